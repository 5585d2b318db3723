/*
 * Holds a lifestyle entry as a numeric id paired with its title.
 */
package com.quatarel.tellme.core.domain.model.user

data class Lifestyle(
    val id: Int,
    val title: String,
)
