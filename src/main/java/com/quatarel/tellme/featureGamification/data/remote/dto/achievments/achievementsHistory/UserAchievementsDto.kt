/*
 * Carries a user's achievement counters between the remote API's JSON and the domain layer. Gson
 * fills the DTO from snake_case keys, and toUserAchievements then copies every value unchanged
 * into the domain UserAchievements model. Nothing is shared between calls.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.achievments.achievementsHistory

import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsHistory.UserAchievements
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName ties a field to its JSON key, so renaming a Kotlin property doesn't change
 * the wire format. All fields are non-null Int with no defaults.
 */
data class UserAchievementsDto(
    @SerializedName("key_count") val keyCount: Int,
    @SerializedName("visit_streak_count") val visitStreakCount: Int,
    @SerializedName("lesson_count") val lessonCount: Int,
    @SerializedName("speaking_lesson_count") val speakingLessonCount: Int,
    @SerializedName("listening_lesson_count") val listeningLessonCount: Int,
    @SerializedName("writing_lesson_count") val writingLessonCount: Int,
    @SerializedName("exam_count") val examCount: Int,
    @SerializedName("quiz_count") val quizCount: Int,
    @SerializedName("league_rank") val leagueRank: Int,
    @SerializedName("learn_word_count") val learnWordCount: Int,
    @SerializedName("learn_grammar_count") val learnGrammarCount: Int,
    @SerializedName("full_mark_lesson") val fullMarkLesson: Int,
    @SerializedName("game_complete_count") val gameCompleteCount: Int,
    @SerializedName("season_complete_count") val seasonCompleteCount: Int,
    @SerializedName("referred_users_count") val referredUsersCount: Int,
    @SerializedName("voice_time") val voiceTime: Int,
    @SerializedName("in_app_time") val inAppTime: Int,
    @SerializedName("fast_in_league_complete") val fastInLeagueComplete: Int
) {
    /**
     * Maps field by field with no scaling or validation, so a voiceTime of 120 stays 120 in the
     * domain model.
     */
    fun toUserAchievements(): UserAchievements {
        // Named arguments matter here because all eighteen values are Int, so a positional mix-up
        // between constructor parameters would still compile.
        return UserAchievements(
            keyCount = keyCount,
            visitStreakCount = visitStreakCount,
            lessonCount = lessonCount,
            speakingLessonCount = speakingLessonCount,
            listeningLessonCount = listeningLessonCount,
            writingLessonCount = writingLessonCount,
            examCount = examCount,
            quizCount = quizCount,
            leagueRank = leagueRank,
            learnWordCount = learnWordCount,
            learnGrammarCount = learnGrammarCount,
            fullMarkLesson = fullMarkLesson,
            gameCompleteCount = gameCompleteCount,
            seasonCompleteCount = seasonCompleteCount,
            referredUsersCount = referredUsersCount,
            voiceTime = voiceTime,
            inAppTime = inAppTime,
            fastInLeagueComplete = fastInLeagueComplete
        )
    }
}
