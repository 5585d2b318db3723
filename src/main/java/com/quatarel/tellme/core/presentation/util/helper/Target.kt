/*
 * Runtime-retained annotation carrying an array of OptionStatus values for reflection.
 */
package com.quatarel.tellme.core.presentation.util.helper

@Retention(AnnotationRetention.RUNTIME)
annotation class Target(val optionStatus: Array<OptionStatus>)
