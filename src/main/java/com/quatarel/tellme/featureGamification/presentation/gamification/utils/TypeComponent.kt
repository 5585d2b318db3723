/*
 * Kinds of content component, such as title, bullet, audio and image.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils

enum class TypeComponent {
    BUBBLES, BULLET, BODY, EXAMPLE, TITLE, SUB_TITLE, AUDIO, IMAGE, SPACED, PHONETIC, VOICE
}
