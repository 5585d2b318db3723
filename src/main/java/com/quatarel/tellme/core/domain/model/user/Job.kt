/*
 * Holds a job entry as a numeric id paired with its title.
 */
package com.quatarel.tellme.core.domain.model.user

data class Job(
    val id: Int,
    val title: String,
)
