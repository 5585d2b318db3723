/*
 * Sends authentication requests through AuthApi and turns each response into a DataState for the
 * domain layer. Each method builds a JsonObject body and runs the request inside the inherited
 * call wrapper. Error and Loading results pass through unchanged; only the Success branches
 * differ. A Success either becomes a core UserData, collapses to Unit, or forwards the response
 * DTO. The login, Google token, signup OTP and password reset paths also write tokens and profile
 * fields into DataStoreUser, and any code that reads those string keys must use the same literals.
 */
package com.quatarel.tellme.featureAuth.data.repo

import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.core.domain.model.user.RewardCount
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureAuth.data.remote.dto.AuthApi
import com.quatarel.tellme.featureAuth.data.remote.dto.AuthDataDto
import com.quatarel.tellme.featureAuth.data.remote.dto.AuthGoogleDto
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import com.quatarel.tellme.featureBilling.data.remote.dto.DeleteAccountResultDto
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Gets call from ResponseHandler and delegates all network work to api. The only state is
 * persisted through dataStoreUser. Each when expression has no else branch, so it compiles only
 * while DataState has exactly the Error, Loading and Success cases handled here.
 */
class AuthRepoImpl(
    private val api: AuthApi,
    private val dataStoreUser: DataStoreUser,
) : ResponseHandler(),
    AuthRepo {


    override suspend fun createPass(pass: String): DataState<UserData> {


        val args = JsonObject().apply {
            addProperty("password", pass)
        }

        return when (val result = call { api.createPass(args) }) {
            is DataState.Error -> {
                result
            }

            is DataState.Loading -> {
                result
            }

            is DataState.Success -> {
                // If call reports Success with null data, the !! throws a NullPointerException.
                // Nothing here catches it, so it reaches the caller instead of becoming a
                // DataState.Error.
                val userDataDto = result.data!!
                // Unlike login, creating a password maps the user but writes nothing to
                // dataStoreUser.
                val userData = userDataDto.toUserData() // core model
                DataState.Success(userData)
            }
        }

    }

    override suspend fun forgetPass(email: String): DataState<Unit> {

        val args = JsonObject().apply {
            addProperty("email", email)
        }

        return when (val result = call { api.forgetPass(args) }) {
            is DataState.Error -> {
                result
            }

            is DataState.Loading -> {
                result
            }

            is DataState.Success -> {
                // The response body is discarded, so the caller learns only that the request
                // succeeded.
                DataState.Success(Unit)
            }
        }

    }

    override suspend fun login(email: String, pass: String): DataState<UserData> {


        val args = JsonObject().apply {
            // The email is sent under the "username" key, while every other request in this class
            // uses "email".
            addProperty("username", email)
            addProperty("password", pass)
        }

        return when (val result = call { api.login(args) }) {
            is DataState.Error -> {
                result
            }

            is DataState.Loading -> {
                result
            }

            is DataState.Success -> {
                val authData: AuthDataDto = result.data!!
                val userData = authData.userDataDto.toUserData() // core model
                // A null level counts as 0. For example, null or 0 gives false and 3 gives true.
                val assessmentCompleted = (userData.overallLevel ?: 0) > 0
                // Keys are written one after another with no rollback. If a write throws partway
                // through, the keys already written stay set.
                dataStoreUser.setValue("is_authenticated", true)
                dataStoreUser.setValue("is_assessment_completed", assessmentCompleted)
                dataStoreUser.setValue("user_access_token", authData.access)
                dataStoreUser.setValue("user_refresh_token", authData.refresh)
                dataStoreUser.setValue("user_email", userData.email)
                dataStoreUser.setValue("user_date_joined", userData.dateJoined)
                // The four counters are stored together as one JSON string, so a reader must parse
                // "user_reward_count" back with Gson into RewardCount rather than reading separate
                // keys.
                var userRewardCount = RewardCount(
                    heartsCount = userData.heartsCount,
                    coinsCount = userData.coinsCount,
                    pointsCount = userData.pointsCount,
                    diamondsCount = userData.diamondsCount
                )
                dataStoreUser.setValue("user_reward_count", Gson().toJson(userRewardCount))
                // Null avatar or name fields are skipped rather than cleared, so any value already
                // stored under that key is left as it was.
                userData.avatarUrl?.let {
                    dataStoreUser.setValue("user_avatar", it)
                }
                userData.firstName?.let {
                    dataStoreUser.setValue("user_first_name", it)
                }
                userData.lastName?.let {
                    dataStoreUser.setValue("user_last_name", it)
                }
                DataState.Success(userData)
            }
        }

    }

    override suspend fun resendOTP(email: String): DataState<Unit> {

        val args = JsonObject().apply {
            addProperty("email", email)
        }
        return when (val result = call { api.resendOTP(args) }) {
            is DataState.Error -> {
                result
            }

            is DataState.Loading -> {
                result
            }

            is DataState.Success -> {
                DataState.Success(Unit)
            }
        }
    }

    override suspend fun validateForgetPassOTP(email: String, otpCode: String): DataState<Unit> {
        val args = JsonObject().apply {
            addProperty("email", email)
            addProperty("code", otpCode)
        }
        return when (val result = call { api.validateForgetPassOTP(args) }) {
            is DataState.Error -> {
                result
            }

            is DataState.Loading -> {
                result
            }

            is DataState.Success -> {
                DataState.Success(Unit)
            }
        }
    }

    override suspend fun validateSignupOTP(email: String, otpCode: String): DataState<UserData> {

        val args = JsonObject().apply {
            addProperty("email", email)
            // toInt throws NumberFormatException for non-digit or out-of-range input before any
            // request is made. Leading zeros are lost, so "0123" is sent as 123.
            addProperty("otp", otpCode.toInt())
        }

        return when (val result = call { api.validateSignupOTP(args) }) {
            is DataState.Error -> {
                result
            }

            is DataState.Loading -> {
                result
            }

            is DataState.Success -> {
                val authData: AuthDataDto = result.data!!
                val userData = authData.userDataDto.toUserData() // core model
                // This path stores the auth flag, tokens, email, join date and avatar. It does not
                // store the assessment flag, reward count or names, which login does write.
                dataStoreUser.setValue("is_authenticated", true)
                dataStoreUser.setValue("user_access_token", authData.access)
                dataStoreUser.setValue("user_refresh_token", authData.refresh)
                dataStoreUser.setValue("user_email", userData.email)
                dataStoreUser.setValue("user_date_joined", userData.dateJoined)
                userData.avatarUrl?.let {
                    dataStoreUser.setValue("user_avatar", it)
                }
                DataState.Success(userData)
            }
        }

    }

    override suspend fun resetPass(email: String, pass: String): DataState<UserData> {

        val args = JsonObject().apply {
            addProperty("email", email)
            addProperty("password", pass)
        }

        return when (val result = call { api.resetPass(args) }) {
            is DataState.Error -> {
                result
            }

            is DataState.Loading -> {
                result
            }

            is DataState.Success -> {
                val authData: AuthDataDto = result.data!!
                val userData = authData.userDataDto.toUserData() // core model
                // Resetting the password also signs the user in by saving fresh tokens. It
                // additionally stores names, but not the assessment flag or reward count.
                dataStoreUser.setValue("is_authenticated", true)
                dataStoreUser.setValue("user_access_token", authData.access)
                dataStoreUser.setValue("user_refresh_token", authData.refresh)
                dataStoreUser.setValue("user_email", userData.email)
                dataStoreUser.setValue("user_date_joined", userData.dateJoined)
                userData.avatarUrl?.let {
                    dataStoreUser.setValue("user_avatar", it)
                }
                userData.firstName?.let {
                    dataStoreUser.setValue("user_first_name", it)
                }
                userData.lastName?.let {
                    dataStoreUser.setValue("user_last_name", it)
                }
                DataState.Success(userData)
            }
        }

    }

    /**
     * Only starts signup; no tokens are stored here. Among these methods, the session is persisted
     * after signup only when validateSignupOTP succeeds.
     */
    override suspend fun signup(email: String): DataState<Unit> {

        val args = JsonObject().apply {
            addProperty("email", email)
        }

        return when (val result = call { api.signup(args) }) {
            is DataState.Error -> {
                result

            }

            is DataState.Loading -> {
                result
            }

            is DataState.Success -> {
                DataState.Success(Unit)
            }
        }

    }

    override suspend fun googleAuthLoginToken(tokenId: String): DataState<UserData> {

        val args = JsonObject().apply {
            // The Google ID token obtained on the device is sent as "id_token"; the success branch
            // stores the same keys as login.
            addProperty("id_token", tokenId)
        }

        return when (val result = call { api.googleAuthLoginToken(args) }) {
            is DataState.Error -> {
                result
            }

            is DataState.Loading -> {
                result
            }

            is DataState.Success -> {
                val authData: AuthDataDto = result.data!!
                val userData = authData.userDataDto.toUserData() // core model
                // Same rule as in login: for example, overallLevel 0 marks the assessment as not
                // completed.
                val assessmentCompleted = (userData.overallLevel ?: 0) > 0
                dataStoreUser.setValue("is_authenticated", true)
                dataStoreUser.setValue("is_assessment_completed", assessmentCompleted)
                dataStoreUser.setValue("user_access_token", authData.access)
                dataStoreUser.setValue("user_refresh_token", authData.refresh)
                dataStoreUser.setValue("user_email", userData.email)
                dataStoreUser.setValue("user_date_joined", userData.dateJoined)
                var userRewardCount = RewardCount(
                    heartsCount = userData.heartsCount,
                    coinsCount = userData.coinsCount,
                    pointsCount = userData.pointsCount,
                    diamondsCount = userData.diamondsCount
                )
                dataStoreUser.setValue("user_reward_count", Gson().toJson(userRewardCount))
                userData.avatarUrl?.let {
                    dataStoreUser.setValue("user_avatar", it)
                }
                userData.firstName?.let {
                    dataStoreUser.setValue("user_first_name", it)
                }
                userData.lastName?.let {
                    dataStoreUser.setValue("user_last_name", it)
                }
                DataState.Success(userData)
            }
        }

    }

    /**
     * Fetches the Google client configuration and forwards the DTO unchanged. It neither
     * authenticates nor stores anything, and its result is needed before a token can be obtained
     * for googleAuthLoginToken.
     */
    override suspend fun googleAuthLogin(): DataState<AuthGoogleDto> {

        return when (val result = call { api.googleAuthGetClientId() }) {
            is DataState.Error -> {
                result
            }

            is DataState.Loading -> {
                result
            }

            is DataState.Success -> {
                DataState.Success(result.data!!)
            }
        }

    }

    override suspend fun deleteAccount(otpCode: String): DataState<DeleteAccountResultDto> {

        val args = JsonObject().apply {
            // The same toInt conversion as in validateSignupOTP applies, so a malformed code
            // throws here rather than returning an Error. Only the code is sent, with no email.
            addProperty("otp", otpCode.toInt())
        }

        return when (val result = call { api.deleteAccount(args) }) {
            is DataState.Error -> {
                result
            }

            is DataState.Loading -> {
                result
            }

            is DataState.Success -> {
                // The result DTO is returned as is; no stored user keys are removed by this
                // method.
                DataState.Success(result.data!!)
            }
        }

    }

}
