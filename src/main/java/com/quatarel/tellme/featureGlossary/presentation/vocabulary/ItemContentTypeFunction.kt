package com.quatarel.tellme.featureGlossary.presentation.vocabulary

class ItemContentTypeFunction(
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * @param it Index of the item; no content type is given
     */
    override fun invoke(it: Int): Any? {
        // The lookup is kept, so an out-of-range index still throws.
        items[it]
        return null
    }
}
