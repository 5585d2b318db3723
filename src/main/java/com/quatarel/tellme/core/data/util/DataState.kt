/*
 * Result of a data call: a value, an error with code and message, or loading.
 */
package com.quatarel.tellme.core.data.util

sealed class DataState<out T> {
    class Success<T>(val data: T) : DataState<T> ()
    class Error (
        val code: Int,
        val message: String,
    ) : DataState<Nothing> ()
    data object Loading : DataState<Nothing>()
}
