/*
 * Bundles agent and device details as splash input; only agent id, agent type, platform and app
 * version are required, and every other field defaults to null when omitted.
 */
package com.quatarel.tellme.featureSplash.domain.model

data class SplashInputSchemaModel(
    val agent_id: Int,
    val agent_type: String,
    val platform: String,
    val app_version: String,
    val android_id: String? = null,
    val manufacturer: String? = null,
    val model: String? = null,
    val language: String? = null,
    val sdk: String? = null,
    val appstore: String? = null,
    val db_version: Int? = null,
    val fcm_token: String? = null,
    val time_zone: String? = null
)
