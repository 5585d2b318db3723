/*
 * Original and corrected sentence; tooltip is a mutable var defaulting to null, since conversion
 * never supplies it.
 */
package com.quatarel.tellme.featureLesson.speaking.data.remote.dto

import com.quatarel.tellme.featureLesson.speaking.domain.model.TooltipModel

data class SentencePair(
    val original: String?,
    val corrected: String?,
    var tooltip: TooltipModel?=null
)
