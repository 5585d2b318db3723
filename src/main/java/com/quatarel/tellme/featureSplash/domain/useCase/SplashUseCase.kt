/*
 * Bundles both splash use cases into one value to be handed over together.
 */
package com.quatarel.tellme.featureSplash.domain.useCase

data class SplashUseCase(
    val getSplashUseCase: GetSplashUseCase ,
    val createSplashUseCase: CreateSplashUseCase)
