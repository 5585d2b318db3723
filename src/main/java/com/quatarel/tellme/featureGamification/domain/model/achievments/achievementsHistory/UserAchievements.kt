/*
 * Holds the user's progress counters behind the achievement history, all as non-null Ints.
 */
package com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsHistory

/**
 * None of the eighteen properties has a default, so every counter must be supplied.
 */
data class UserAchievements(
    val keyCount: Int,
    val visitStreakCount: Int,
    val lessonCount: Int,
    val speakingLessonCount: Int,
    val listeningLessonCount: Int,
    val writingLessonCount: Int,
    val examCount: Int,
    val quizCount: Int,
    val leagueRank: Int,
    val learnWordCount: Int,
    val learnGrammarCount: Int,
    val fullMarkLesson: Int,
    val gameCompleteCount: Int,
    val seasonCompleteCount: Int,
    val referredUsersCount: Int,
    val voiceTime: Int,
    val inAppTime: Int,
    val fastInLeagueComplete: Int,
)
