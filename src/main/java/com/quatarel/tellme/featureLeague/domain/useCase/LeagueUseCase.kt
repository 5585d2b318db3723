/*
 * Groups four use cases into one object, so a consumer can take them as a single dependency; it
 * adds no behavior of its own.
 */
package com.quatarel.tellme.featureLeague.domain.useCase

import com.quatarel.tellme.featureLesson.listening.domain.useCase.GetUserDataUseCase

class LeagueUseCase(
    val getActiveLeagueUseCase: GetActiveLeagueUseCase,
    val leaderboardUseCase: LeagueLeaderboardUseCase,
    val userLeagueByIdUseCase: UserLeagueByIdUseCase,
    val getUserDataUseCase: GetUserDataUseCase,
)
