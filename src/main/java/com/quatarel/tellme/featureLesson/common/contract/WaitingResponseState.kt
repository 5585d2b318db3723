/*
 * State for waiting on a response, holding only a loading flag that defaults to false.
 */
package com.quatarel.tellme.featureLesson.common.contract

import com.quatarel.tellme.core.presentation.base.BaseState

data class WaitingResponseState(
    val isLoading: Boolean = false,
) : BaseState
