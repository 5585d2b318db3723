/*
 * Billing package states; Add is the only value.
 */
package com.quatarel.tellme.featureBilling.domain.model

enum class PackageStatus {
    Add
}
