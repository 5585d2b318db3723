/*
 * Carries a season's words from getVocabsSeason; words defaults to null.
 */
package com.quatarel.tellme.featureGrammar.domain.model.list.vocab

import com.quatarel.tellme.core.domain.model.word.Word

data class VocabSeasonDataModel (
    val words : List<Word>? = null
    )
