/*
 * Groups every auth use case into one value, so a caller gets them all through a single
 * constructor parameter. As a data class, it also gets equals and copy over these references.
 */
package com.quatarel.tellme.featureAuth.domain.useCase

data class AuthUseCase(
    val createPassUseCase: CreatePassUseCase,
    val forgotPassUseCase: ForgotPassUseCase,
    val loginUseCase: LoginUseCase,
    val resendOTPUseCase: ResendOTPUseCase,
    val validateForgetPassOTPUseCase: ValidateForgotPassOTPUseCase,
    val validateSignupOTPUseCase: ValidateSignupOTPUseCase,
    val resetPassUseCase: ResetPassUseCase,
    val signupUseCase: SignupUseCase,
    val googleAuthLoginUseCase: GoogleAuthLoginUseCase,
    val googleAuthLoginTokenUseCase: GoogleAuthLoginTokenUseCase,
    val deleteAccountUseCase: DeleteAccountUseCase
)
