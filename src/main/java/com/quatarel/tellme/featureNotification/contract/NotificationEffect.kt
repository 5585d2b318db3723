/*
 * One-off notification screen effects; NavBack is currently the only one.
 */
package com.quatarel.tellme.featureNotification.contract

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class NotificationEffect : BaseEffect() {
    data object NavBack : NotificationEffect()

}
