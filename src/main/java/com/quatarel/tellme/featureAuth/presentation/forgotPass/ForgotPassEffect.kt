/*
 * One-shot navigation effects of the forgot-password screen; NavToOTP carries an email string.
 */
package com.quatarel.tellme.featureAuth.presentation.forgotPass

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class ForgotPassEffect : BaseEffect() {
    data object NavBack : ForgotPassEffect()
    data class NavToOTP(val email: String) : ForgotPassEffect()
}
