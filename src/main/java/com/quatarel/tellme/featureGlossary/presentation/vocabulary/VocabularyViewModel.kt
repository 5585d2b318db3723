/*
 * Drives the vocabulary screen by loading categories through the glossary use case and deriving
 * the filter options and visible category list into the screen state. UI events enter through
 * onEvent, which updates state, sends one-off effects for navigation, or opens a bottom sheet.
 * Buying a locked category runs the purchase use case; success reloads categories with a forced
 * refresh, while an error with code 400 offers a bottom sheet that leads to billing. Loading and
 * bottom-sheet flags live in the same state object and change only through updateState.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureGlossary.domain.model.Category
import com.quatarel.tellme.featureGlossary.domain.model.toFilterOption
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase
import com.quatarel.tellme.featureGlossary.presentation.components.Option
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VocabularyViewModel @Inject constructor(
    app: App,
    private val glossaryUseCase: GlossaryUseCase
) : BaseViewModel<VocabularyState, VocabularyEffect>(app, VocabularyState()) {

    /**
     * Full category list from the last successful load, null before that. Filtering always starts
     * from this list rather than from state.categories, so picking the first filter again restores
     * every category.
     */
    private var _allCategories: List<Category>? = null

    fun onEvent(event: VocabularyEvent) {
        when (event) {
            VocabularyEvent.Start -> getCategories()

            VocabularyEvent.BottomSheetDismiss -> hideBottomSheet()

            is VocabularyEvent.FilterClick -> {
                // Index 0 is the "all categories" option that getCategories puts first, so it
                // shows the whole cache. Any other index keeps only categories whose title equals
                // the clicked name. Before the first load, both cases give an empty list.
                updateState {
                    copy(
                        selectedFilterIndex = event.index,
                        categories = if (event.index == 0) _allCategories ?: ArrayList()
                        else _allCategories?.filter { it.title == event.categoryName }
                            ?: ArrayList()
                    )
                }
            }

            VocabularyEvent.BackClick -> sendEffect(VocabularyEffect.NavBack)

            VocabularyEvent.SearchClick -> Toast.makeText(app, "SearchClick", Toast.LENGTH_SHORT)
                .show()

            VocabularyEvent.BookmarkClick -> sendEffect(VocabularyEffect.BookmarkClick)

            is VocabularyEvent.VocabularyCategoryClick -> {// opens bottomsheet

                val category = event.category
                // Only locked categories open the unlock sheet; clicking an available category
                // does nothing here. The solid button starts a purchase of this category's id.
                if (event.category.isAvailable.not()) {// is a paid category
                    showBottomSheet(
                        BottomSheetState(
                            imageId = R.drawable.img_key,
                            title = getString(R.string.unlock_this_category),
                            description = getString(
                                R.string.unlock_category_desc,
                                event.category.price
                            ),
                            solidButtonText = getString(
                                R.string.unlock_price_dialog,
                                event.category.price
                            ),
                            strokeButtonText = getString(R.string.maybe_later),
                            onSolidClick = {
                                Log.e("PURCHASE", "execute: categoryId: ${category}")
                                purchaseCategory(event.category.id)
                            },
                        )
                    )
                }
            }

            is VocabularyEvent.VocabularySubCategoryClick -> sendEffect(
                VocabularyEffect.NavToWordList(
                    screenTitle = event.title,
                    categoryId = event.categoryId
                )
            )
        }
    }

    private fun getCategories(isForceRefresh: Boolean = false) {
        // Each call starts a new collection in viewModelScope, so a forced refresh after a
        // purchase runs alongside any earlier collection.
        glossaryUseCase.getCategoriesUseCase.execute(isForceRefresh).onEach { dataState ->
            when (dataState) {
                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    _allCategories = dataState.data
                    // The options list is the "all" entry followed by one option per category. For
                    // example, categories [Food, Travel] give options [All, Food, Travel], so
                    // selectedFilterIndex 2 keeps only Travel.
                    val categoriesOptions: ArrayList<Option> =
                        arrayListOf(Option(getString(R.string.vocabulary_screen_all_categories)))
                    categoriesOptions.addAll(_allCategories!!.map { it.toFilterOption() })
                    updateState {
                        copy(
                            categoryFilterOptions = categoriesOptions,
                            categories = if (selectedFilterIndex == 0) _allCategories
                                ?: ArrayList() else _allCategories?.filter { category ->
                                category.title == try {
                                    // Inside copy, this name resolves to the current state's
                                    // option list, not to the new categoriesOptions passed above.
                                    // An index outside that list throws, and the catch supplies a
                                    // fallback name so the reload does not crash.
                                    categoryFilterOptions[selectedFilterIndex].name ?: ""
                                } catch (e: Exception) {
                                    ""
                                }
                            } ?: ArrayList()
                        )
                    }
                    // Loading is cleared only after the new list and options are in state.
                    hideLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(dataState.message))
                }

            }
        }.launchIn(viewModelScope)
    }

    private fun purchaseCategory(categoryId: Int) {
        glossaryUseCase.purchaseCategoryUseCase.execute(categoryId).onEach { dataState ->
            when (dataState) {
                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    // Reloads past any cache so the bought category now reports itself as
                    // available.
                    getCategories(true)
                    hideLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    // The sheet's solid button sends the NavBilling effect; every other error code
                    // gets the generic error sheet built from the message.
                    if (dataState.code == 400) {//coin isnt enough
                        showBottomSheet(
                            BottomSheetState(
                                imageId = R.drawable.img_art_coin,
                                title = "",
                                description = getString(R.string.uh_oh_not_enough_coins_to_purchase_this_section),
                                solidButtonText = getString(R.string.buy),
                                onSolidClick = {
                                    sendEffect(VocabularyEffect.NavBilling)
                                }
                            )
                        )
                    } else {
                        showBottomSheet(createResErrorBSS(dataState.message))
                    }

                }

            }
        }.launchIn(viewModelScope)
    }

    /**
     * The base class's loading hooks are implemented as a flag in the screen state.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    /**
     * Replaces whatever sheet content was set before.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState { copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState) }
    }

    private fun hideBottomSheet() {
        // Only the open flag is cleared; the last bottomSheetState stays in state until the next
        // showBottomSheet.
        updateState { copy(isBottomSheetOpen = false) }
    }
}
