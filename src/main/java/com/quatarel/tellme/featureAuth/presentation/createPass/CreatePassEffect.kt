/*
 * Two one-off effects built on BaseEffect, one for going back and one for moving on to profile
 * setup.
 */
package com.quatarel.tellme.featureAuth.presentation.createPass

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class CreatePassEffect : BaseEffect() {
    data object NavBack : CreatePassEffect()

    data object NavToSetupProfile : CreatePassEffect()
}
