/*
 * One-off effects for the billing shop screen, with NavBack as the only case.
 */
package com.quatarel.tellme.featureBilling.presentation.shop

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class BillingEffect: BaseEffect() {
    data object NavBack : BillingEffect()
}
