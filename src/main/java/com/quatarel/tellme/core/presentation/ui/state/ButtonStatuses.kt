/*
 * Tags an annotation with all five ButtonStatus values through ButtonStatusTarget.
 */
package com.quatarel.tellme.core.presentation.ui.state

@ButtonStatusTarget(
    buttonStatus = [
        ButtonStatus.DISABLE,
        ButtonStatus.ENABLE,
        ButtonStatus.WARNING,
        ButtonStatus.SUCCESS,
        ButtonStatus.ERROR
    ]
)
/**
 * SOURCE retention drops ButtonStatuses from compiled code, so only source-level tools see it.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ButtonStatuses
