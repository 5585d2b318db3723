/*
 * Wraps a title-and-id callback so it accepts a whole Subcategory, passing its title and id in
 * that order.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import com.quatarel.tellme.featureGlossary.domain.model.Subcategory

internal class SubcategoryClickAction(
    private val onVocabularySubCategoryClick: (title: String, categoryId: Int) -> Unit
) : (Subcategory) -> Unit {

    override fun invoke(subcategory: Subcategory) {
        onVocabularySubCategoryClick(subcategory.title, subcategory.id)
    }
}
