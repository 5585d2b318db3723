/*
 * Two named stacking options, Bottom and Top, with no attached data.
 */
package com.quatarel.tellme.featureSeason.presentation.season.components

enum class StackType {
    Bottom, Top
}
