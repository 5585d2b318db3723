/*
 * One-shot effects the bookmarked grammar view model emits; back navigation is the only one.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class BookmarkedGrammarListEffect: BaseEffect() {
    data object NavBack : BookmarkedGrammarListEffect()
}
