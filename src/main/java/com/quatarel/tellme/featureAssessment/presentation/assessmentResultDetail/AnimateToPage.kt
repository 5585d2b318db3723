/*
 * Suspends until the pager finishes an animated scroll to the given page index.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail

import androidx.compose.foundation.pager.PagerState

internal suspend fun animateToPage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
