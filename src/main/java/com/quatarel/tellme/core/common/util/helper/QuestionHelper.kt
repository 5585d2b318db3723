/*
 * Converts numeric kind codes and option-type strings into the question enums. Unknown values fall
 * back to a default instead of failing: kind 0 or 7 gives SINGLE_CHOICE, and "Image" gives TEXT
 * because matching is case-sensitive.
 */
package com.quatarel.tellme.core.common.util.helper

fun getQuestionKind(kindNumber: Int): QuestionKind {
    return when (kindNumber) {
        1 -> QuestionKind.SINGLE_CHOICE
        2 -> QuestionKind.MULTIPLE_CHOICE
        3 -> QuestionKind.TRUE_FALSE
        4 -> QuestionKind.BLANK
        5 -> QuestionKind.MATCH_MAKING
        6 -> QuestionKind.ARRANGING

        else -> QuestionKind.SINGLE_CHOICE
    }
}

fun getQuestionOptionType(optionType: String): QuestionOptionType {
    return when (optionType) {
        "text" -> QuestionOptionType.TEXT
        "audio" -> QuestionOptionType.AUDIO
        "image" -> QuestionOptionType.IMAGE
        "video" -> QuestionOptionType.VIDEO
        else -> QuestionOptionType.TEXT
    }
}
