/*
 * Declares the Retrofit endpoints for account login, signup, OTP checks, password setup and reset,
 * Google sign-in and account deletion. Each call is a suspend function, and where it takes a body,
 * that body is a Gson JsonObject built by the caller, so field names are not checked at compile
 * time. Each result comes wrapped in Retrofit's Response, which gives the HTTP status alongside a
 * BaseResponse envelope whose payload type differs per call.
 */
package com.quatarel.tellme.featureAuth.data.remote.dto

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.core.data.remote.dto.user.UserDataDto
import com.quatarel.tellme.featureBilling.data.remote.dto.DeleteAccountResultDto
import com.google.gson.JsonObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {
  /**
   * Returns AuthDataDto, which carries access and refresh tokens plus user data.
   */
  @POST(value = "api/accounts/login/")
  public abstract suspend fun login(
    @Body
    jsonObject: JsonObject
  ): Response<BaseResponse<AuthDataDto>>

  /**
   * The payload is Unit, so a success here carries no data.
   */
  @POST(value = "api/accounts/register/")
  public abstract suspend fun signup(
    @Body
    jsonObject: JsonObject
  ): Response<BaseResponse<Unit>>

  @POST(value = "api/accounts/register/resend-otp")
  public abstract suspend fun resendOTP(
    @Body
    jsonObject: JsonObject
  ): Response<BaseResponse<Unit>>

  @POST(value = "api/accounts/register/verify")
  public abstract suspend fun validateSignupOTP(
    @Body
    jsonObject: JsonObject
  ): Response<BaseResponse<AuthDataDto>>

  /**
   * Unlike the reset calls, this returns UserDataDto alone, without tokens.
   */
  @POST(value = "api/accounts/user/setup-password/")
  public abstract suspend fun createPass(
    @Body
    jsonObject: JsonObject
  ): Response<BaseResponse<UserDataDto>>

  @POST(value = "api/accounts/password/reset/")
  public abstract suspend fun forgetPass(
    @Body
    jsonObject: JsonObject
  ): Response<BaseResponse<Unit>>

  @POST(value = "api/accounts/password/reset/verify/")
  public abstract suspend fun validateForgetPassOTP(
    @Body
    jsonObject: JsonObject
  ): Response<BaseResponse<Unit>>

  @POST(value = "api/accounts/password/reset/finally/")
  public abstract suspend fun resetPass(
    @Body
    jsonObject: JsonObject
  ): Response<BaseResponse<AuthDataDto>>

  /**
   * This is the only GET here and the only call without a request body.
   */
  @GET(value = "api/accounts/login/google/client_id")
  public abstract suspend fun googleAuthGetClientId(): Response<BaseResponse<AuthGoogleDto>>

  @POST(value = "api/accounts/login/google/token")
  public abstract suspend fun googleAuthLoginToken(
    @Body
    jsonObject: JsonObject
  ): Response<BaseResponse<AuthDataDto>>

  @POST(value = "api/accounts/user/delete-account")
  public abstract suspend fun deleteAccount(
    @Body
    jsonObject: JsonObject
  ): Response<BaseResponse<DeleteAccountResultDto>>
}
