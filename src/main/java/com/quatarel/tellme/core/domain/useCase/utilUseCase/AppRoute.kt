/*
 * Lists the screens the app can start on, in the order GetNextAppRouteUseCase checks them.
 */
package com.quatarel.tellme.core.domain.useCase.utilUseCase

enum class AppRoute {
    LANGUAGE_PICKER,
    ONBOARDING,
    AUTH_GRAPH,
    SETUP_PROFILE,
    ASSESSMENT_OPTION,
    ASSESSMENT_GRAPH,
    PROFILE_INFO,
    HOME
}
