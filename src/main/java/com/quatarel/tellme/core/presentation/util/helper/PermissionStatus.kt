/*
 * Three outcomes returned by getPermissionStatus for one permission.
 */
package com.quatarel.tellme.core.presentation.util.helper

enum class PermissionStatus() {
    GRANTED,
    NOT_GRANTED,
    DO_NOT_ASK_AGAIN
}
