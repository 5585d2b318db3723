/*
 * Holds the Google client id, which Gson reads from the client_id key.
 */
package com.quatarel.tellme.featureAuth.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AuthGoogleDto(
	@SerializedName("client_id")
	val clientId: String
)
