/*
 * Question formats; getQuestionKind maps codes 1 to 6 onto them in declaration order.
 */
package com.quatarel.tellme.core.common.util.helper

enum class QuestionKind {
    SINGLE_CHOICE,
    MULTIPLE_CHOICE,
    TRUE_FALSE,
    BLANK,
    MATCH_MAKING,
    ARRANGING
}
