/*
 * Small Compose helpers for checking the back stack, hiding the keyboard and testing whether an
 * OptionStatus has been set.
 */
package com.quatarel.tellme.core.presentation.util.helper

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController

/**
 * True when the controller has no current back stack entry.
 */
fun isLastScreen(navController: NavController) =
    navController.currentBackStackEntry == null

fun hideKeyboard(keyboardController: SoftwareKeyboardController?) =
    keyboardController?.hide()

/**
 * Null means no status has been set yet.
 */
val OptionStatus?.isNotOptionStatusSeated
    get() = this == null
