/*
 * Open, empty base class that effect types extend so they can be the E of BaseViewModel.
 */
package com.quatarel.tellme.core.presentation.base

open class BaseEffect
