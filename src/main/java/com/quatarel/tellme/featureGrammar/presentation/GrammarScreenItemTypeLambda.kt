package com.quatarel.tellme.featureGrammar.presentation

private class GrammarScreenItemTypeLambda(
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Every item gets the same (null) content type.
        this.items[index]
        return null
    }
}
