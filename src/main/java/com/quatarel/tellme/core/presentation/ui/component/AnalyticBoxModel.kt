/*
 * Holds the four caption, count and image triples that AnalyticBox renders. The digit in each
 * field name ties together the fields of one cell.
 */
package com.quatarel.tellme.core.presentation.ui.component

data class AnalyticBoxModel(
    val value1: String,
    val value2: String,
    val value3: String,
    val value4: String,
    val value1Count: String,
    val value2Count: String,
    val value3Count: String,
    val value4Count: String,
    val value1Image: Int,
    val value2Image: Int,
    val value3Image: Int,
    val value4Image: Int
)
