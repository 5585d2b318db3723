/*
 * Holds one user's league profile as Gson reads it, with snake_case keys mapped through the
 * annotations. Every field can be null, and the mapper in the companion file fills in defaults.
 */
package com.quatarel.tellme.featureLeague.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Here badges is a plain list of integers, not a list of badge objects.
 */
data class UserLeagueByIdDataDto(

    val id: Int? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("avatar_url")
    val avatarUrl: String? = null,

    val badges: List<Int>? = null,

    @SerializedName("learned_words")
    val learnedWords: Int? = null,

    @SerializedName("learned_grammars")
    val learnedGrammars: Int? = null,

    @SerializedName("complete_lessons")
    val completeLessons:Int? =null,

    @SerializedName("in_app_time")
    val inAppTime: Int? = null,

    @SerializedName("streak_count")
    val streakCount: Int? = null,

    @SerializedName("complete_seasons")
    val completeSeasons: Int? = null
)
