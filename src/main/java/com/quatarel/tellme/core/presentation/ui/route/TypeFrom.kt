/*
 * Enum with constants SPLASH and NONE; unlike the routes here, it is neither serializable nor a
 * BaseRoute.
 */
package com.quatarel.tellme.core.presentation.ui.route

enum class TypeFrom {
    SPLASH,
    NONE
}
