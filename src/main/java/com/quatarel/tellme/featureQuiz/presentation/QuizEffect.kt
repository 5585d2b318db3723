/*
 * Closed BaseEffect hierarchy with exactly two singleton QuizEffect values: NavBack and
 * NavBilling.
 */
package com.quatarel.tellme.featureQuiz.presentation

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class QuizEffect : BaseEffect() {
    data object NavBack : QuizEffect()
    data object NavBilling : QuizEffect()
}
