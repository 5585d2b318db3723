package com.quatarel.tellme.featureGlossary.presentation.vocabulary

/**
 * Reads items[it] itself, so a bad index throws before key runs.
 */
class ItemKeyFunction(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * @param it Index of the item whose key is returned
     */
    override fun invoke(it: Int): Any =
        key(
            it,
            items[it]
        )
}
