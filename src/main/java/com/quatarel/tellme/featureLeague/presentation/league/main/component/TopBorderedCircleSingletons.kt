/*
 * Holds one composable lambda, created once with the object, that renders TopBorderedCircle.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.component

import androidx.compose.runtime.Composable

internal object TopBorderedCircleSingletons {
  val lambda1: @Composable (() -> Unit) = @Composable {
    TopBorderedCircle()
  }
}
