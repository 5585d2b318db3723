/*
 * Turns a decoded VocabularyDto into the domain Vocabulary, converting each CategoryDto in order
 * and leaving categoryCount behind.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.quatarel.tellme.featureGlossary.domain.model.Vocabulary

fun VocabularyDto.toVocabulary() = Vocabulary(
    id = id,
    title = title,
    wordCount = wordCount,
    price = price,
    categoryList = categoryDtoList.map { it.toCategory() }
)
