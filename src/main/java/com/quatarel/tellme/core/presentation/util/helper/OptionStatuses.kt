/*
 * Declares an annotation with source retention, so it does not exist at runtime.
 */
package com.quatarel.tellme.core.presentation.util.helper

import kotlin.annotation.AnnotationRetention

@Target(optionStatus = [OptionStatus.CORRECT, OptionStatus.INCORRECT, OptionStatus.WARNING])
@Retention(AnnotationRetention.SOURCE)
annotation class OptionStatuses()
