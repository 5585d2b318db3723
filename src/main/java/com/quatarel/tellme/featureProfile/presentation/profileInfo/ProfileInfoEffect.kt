/*
 * One-shot navigation effects for the profile info screen: open a speaking lesson by id, go home,
 * or go back.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class ProfileInfoEffect : BaseEffect() {

    data class NavToSpeakingLesson(val lessonId: Int, val isFirstSetupSign: Boolean = false) : ProfileInfoEffect()
    data object NavToHome : ProfileInfoEffect()
    data object NavBack : ProfileInfoEffect()
}
