/*
 * Declares the suspend operations for email login, signup, OTP checks, password recovery, Google
 * sign-in and account deletion. Every call returns a DataState that wraps its result.
 */
package com.quatarel.tellme.featureAuth.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureAuth.data.remote.dto.AuthGoogleDto
import com.quatarel.tellme.featureBilling.data.remote.dto.DeleteAccountResultDto

interface AuthRepo {

    suspend fun login(
        email: String,
        pass: String
    ): DataState<UserData>

    /**
     * Signup yields no user. In this interface a UserData comes from login, validateSignupOTP,
     * resetPass, createPass and googleAuthLoginToken.
     */
    suspend fun signup(email: String): DataState<Unit>

    suspend fun validateSignupOTP(
        email: String,
        otpCode: String
    ): DataState<UserData>

    suspend fun resendOTP(email: String): DataState<Unit>

    suspend fun forgetPass(email: String): DataState<Unit>

    suspend fun validateForgetPassOTP(
        email: String,
        otpCode: String
    ): DataState<Unit>

    suspend fun resetPass(
        email: String,
        pass: String
    ): DataState<UserData>

    /**
     * Unlike resetPass, this takes no email, so the implementation decides which account it
     * applies to.
     */
    suspend fun createPass(
        pass: String
    ): DataState<UserData>

    /**
     * Returns a Google auth DTO rather than a user. UserData comes from googleAuthLoginToken,
     * given a token id.
     */
    suspend fun googleAuthLogin(): DataState<AuthGoogleDto>

    suspend fun googleAuthLoginToken(
        tokenId: String
    ): DataState<UserData>

    suspend fun deleteAccount(otpCode: String): DataState<DeleteAccountResultDto>
}
