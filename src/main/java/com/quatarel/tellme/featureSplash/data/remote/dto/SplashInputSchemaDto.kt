/*
 * Describes the device and app details for the splash POST, with Gson names for each field. Four
 * fields are required: agent id, agent type, platform and app version. The other nine default to
 * null and may be left out when building an instance. toSplashInputSchemaModel copies every field
 * into SplashInputSchemaModel, which is the type SplashApi.createSplash takes as its body.
 */
package com.quatarel.tellme.featureSplash.data.remote.dto

import com.quatarel.tellme.featureSplash.domain.model.SplashInputSchemaModel
import com.google.gson.annotations.SerializedName

data class SplashInputSchemaDto(
    @SerializedName("agent_id")
    val agentId: Int,
    @SerializedName("agent_type")
    val agentType: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("android_id")
    val androidId: String? = null,
    @SerializedName("manufacturer")
    val manufacturer: String? = null,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("sdk")
    val sdk: String? = null,
    @SerializedName("appstore")
    val appstore: String? = null,
    @SerializedName("db_version")
    val dbVersion: Int? = null,
    @SerializedName("fcm_token")
    val fcmToken: String? = null,
    @SerializedName("time_zone")
    val timeZone: String? = null
) {
    /**
     * Maps each field one-to-one onto the model's snake_case constructor parameters, with nulls
     * kept as they are. When a field is added here, it has to be added to this mapping too, or it
     * will not reach the request.
     */
    fun toSplashInputSchemaModel(): SplashInputSchemaModel {
        return SplashInputSchemaModel(
            agent_id = agentId,
            agent_type = agentType,
            platform = platform,
            app_version = appVersion,
            android_id = androidId,
            manufacturer = manufacturer,
            model = model,
            language = language,
            sdk = sdk,
            appstore = appstore,
            db_version = dbVersion,
            fcm_token = fcmToken,
            time_zone = timeZone
        )
    }
}
