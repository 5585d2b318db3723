/*
 * Implements AuthRepo without any network call. In signup, forgetPass and resendOTP,
 * isFakeRequestSuccessful decides whether to fail. On failure they return DataState.Error with
 * DataConstant.ERROR_CODE_UNKNOWN at once. Otherwise they suspend for DataConstant.FAKE_REPO_DELAY
 * and then return DataState.Success(Unit). The arguments passed in never affect the outcome, and
 * the methods share no state or call order.
 */
package com.quatarel.tellme.featureAuth.data.repo

import com.quatarel.tellme.core.common.util.helper.isFakeRequestSuccessful
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureAuth.data.remote.dto.AuthGoogleDto
import com.quatarel.tellme.featureAuth.domain.repo.AuthRepo
import com.quatarel.tellme.featureBilling.data.remote.dto.DeleteAccountResultDto

import kotlinx.coroutines.delay

class FakeAuthRepoImpl(
  private val dataStoreUser: DataStoreUser
): AuthRepo {
  override suspend fun signup(email: String): DataState<Unit> {
    // The check runs before the delay, so a simulated failure returns immediately rather than
    // after FAKE_REPO_DELAY.
    if (!isFakeRequestSuccessful(100)) {
      // The message is just the constant's name as text, since there is no server response to
      // quote.
      return DataState.Error(
        DataConstant.ERROR_CODE_UNKNOWN,
        "ERROR_CODE_UNKNOWN"
      )
    }
    // delay suspends the coroutine without blocking its thread, which stands in for network
    // latency before success is reported.
    delay(DataConstant.FAKE_REPO_DELAY)
    return DataState.Success(Unit)
  }

  override suspend fun validateSignupOTP(email: String, otpCode: String): DataState<UserData> {
    if (!isFakeRequestSuccessful(100)) {
      return DataState.Error(
        DataConstant.ERROR_CODE_UNKNOWN,
        "ERROR_CODE_UNKNOWN"
      )
    }

    delay(DataConstant.FAKE_REPO_DELAY)

    TODO()
  }

  override suspend fun createPass(pass: String): DataState<UserData> {
    TODO()
  }

  override suspend fun login(email: String, pass: String): DataState<UserData> {
    TODO()
  }

  /**
   * Follows the same fail-first, then-delay pattern as signup, and the email argument is never
   * read.
   */
  override suspend fun forgetPass(email: String): DataState<Unit> {
    if (!isFakeRequestSuccessful(100)) {
      return DataState.Error(
        DataConstant.ERROR_CODE_UNKNOWN,
        "ERROR_CODE_UNKNOWN"
      )
    }
    delay(DataConstant.FAKE_REPO_DELAY)
    return DataState.Success(Unit)
  }

  override suspend fun validateForgetPassOTP(email: String, otpCode: String): DataState<Unit> {
    TODO("Not yet implemented")
  }

  override suspend fun resetPass(email: String, pass: String): DataState<UserData> {
    TODO()
  }

  override suspend fun googleAuthLogin(): DataState<AuthGoogleDto> {
    TODO("Not yet implemented")
  }

  override suspend fun googleAuthLoginToken(tokenId: String): DataState<UserData> {
    TODO("Not yet implemented")
  }

  /**
   * Follows the same pattern as signup and forgetPass, and the email is ignored, so repeated calls
   * behave independently.
   */
  override suspend fun resendOTP(email: String): DataState<Unit> {
    if (!isFakeRequestSuccessful(100)) {
      return DataState.Error(
        DataConstant.ERROR_CODE_UNKNOWN,
        "ERROR_CODE_UNKNOWN"
      )
    }
    delay(DataConstant.FAKE_REPO_DELAY)
    return DataState.Success(Unit)
  }

  override suspend fun deleteAccount(otpCode: String): DataState<DeleteAccountResultDto> {
    TODO("Not yet implemented")
  }
}
