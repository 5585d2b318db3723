/*
 * Sealed effect type for the bookmarked word list, with NavBack as its only case.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class BookmarkedWordListEffect : BaseEffect() {
    data object NavBack : BookmarkedWordListEffect()
}
