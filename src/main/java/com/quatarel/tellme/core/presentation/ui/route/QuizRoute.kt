/*
 * Serializable BaseRoute carrying a list of question ids and an integer quiz type.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class QuizRoute(val questionIds: List<Int>, val quizType: Int) : BaseRoute
