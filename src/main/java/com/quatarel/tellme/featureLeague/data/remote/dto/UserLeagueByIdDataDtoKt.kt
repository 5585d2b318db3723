/*
 * Maps league profile and badge DTOs to domain models, replacing nulls with fixed defaults so the
 * screens above get non-null counters.
 */
package com.quatarel.tellme.featureLeague.data.remote.dto

import com.quatarel.tellme.featureLeague.domain.model.BadgeModel
import com.quatarel.tellme.featureLeague.domain.model.UserLeagueByIdDataModel

/**
 * A missing id becomes -1 and a missing name becomes "Guest". Each counter falls back to 0, while
 * avatar and badges stay nullable.
 */
fun UserLeagueByIdDataDto.toDomainModel(): UserLeagueByIdDataModel {
    return UserLeagueByIdDataModel(
        id = id ?: -1,
        firstName = firstName ?: "Guest",
        avatarUrl = avatarUrl,
        badges = badges,
        learnedWords = learnedWords ?: 0,
        learnedGrammars = learnedGrammars ?: 0,
        completeLessons = completeLessons ?: 0,
        inAppTime = inAppTime ?: 0,
        streakCount = streakCount ?: 0,
        completeSeasons = completeSeasons ?: 0
    )
}

/**
 * An absent achievement or iteration becomes 0, and an absent claim date becomes an empty string.
 */
fun BadgeDto.toDomainModel(): BadgeModel {
    return BadgeModel(
        achievement = achievement ?: 0,
        userIteration = userIteration ?:0,
        claimDate = claimDate ?:""
    )
}
