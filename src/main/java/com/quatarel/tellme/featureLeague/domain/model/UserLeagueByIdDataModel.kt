/*
 * Holds a user's name, avatar, badge integers and progress counters; all fields are nullable, but
 * none has a default.
 */
package com.quatarel.tellme.featureLeague.domain.model

data class UserLeagueByIdDataModel(
    val id: Int?,
    val firstName: String?,
    val avatarUrl: String?,
    val badges: List<Int?>?,
    val learnedWords: Int?,
    val learnedGrammars: Int?,
    val completeLessons: Int?,
    val inAppTime: Int?,
    val streakCount: Int?,
    val completeSeasons: Int?
)
