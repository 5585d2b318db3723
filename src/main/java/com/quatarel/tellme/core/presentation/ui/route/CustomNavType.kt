/*
 * Defines a navigation type that passes an AssessmentResult between screens as JSON, using one
 * shared parser. Bundles store the raw JSON string, while route string values are also
 * URI-encoded, so serializeAsValue and parseValue must stay paired.
 */
package com.quatarel.tellme.core.presentation.ui.route

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object CustomNavType {
    /**
     * Decoding skips JSON keys the model lacks instead of throwing, and encoding writes
     * default-valued fields too.
     */
    val jsonParser = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    val assessmentResult = object : NavType<AssessmentResult>(isNullableAllowed = false) {
        @Suppress("DEPRECATION")
        override fun get(
            bundle: Bundle, key: String
        ): AssessmentResult? {
            // A key absent from the bundle yields null rather than an exception.
            return bundle.getString(key)?.let {
                jsonParser.decodeFromString(AssessmentResult.serializer().nullable, it)
            }
        }

        override fun parseValue(value: String): AssessmentResult {
            // Uri.decode undoes the Uri.encode applied in serializeAsValue before the JSON is
            // parsed.
            return jsonParser.decodeFromString(AssessmentResult.serializer(), Uri.decode(value))
        }

        override fun serializeAsValue(value: AssessmentResult): String {
            return Uri.encode(jsonParser.encodeToString(AssessmentResult.serializer(), value))
        }

        override fun put(bundle: Bundle, key: String, value: AssessmentResult) {
            bundle.putString(key, jsonParser.encodeToString(AssessmentResult.serializer(), value))
        }
    }
}
