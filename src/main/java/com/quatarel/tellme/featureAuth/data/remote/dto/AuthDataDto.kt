/*
 * Gson maps the JSON keys access, refresh and user_data onto this token-and-user payload.
 */
package com.quatarel.tellme.featureAuth.data.remote.dto

import com.quatarel.tellme.core.data.remote.dto.user.UserDataDto
import com.google.gson.annotations.SerializedName

data class AuthDataDto(
	@SerializedName("access")
	val access: String,

	@SerializedName("refresh")
	val refresh: String,

	@SerializedName("user_data")
	val userDataDto: UserDataDto
)
