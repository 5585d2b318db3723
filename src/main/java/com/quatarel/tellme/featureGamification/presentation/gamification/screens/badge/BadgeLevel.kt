/*
 * Decides whether a badge tier counts as reached from the user's achievement counters. isOnOrOff
 * asks findGamificationFiled for the value of the named counter, turns it into a number of
 * completed tiers, and compares that with userIteration.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge

import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsHistory.UserAchievements
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.GamificationField
import kotlin.math.min

fun isOnOrOff(
    count: Int,
    iteration: Int,
    userIteration: Int,
    gamificationFiled: String,
    userAchievements: UserAchievements
): Boolean {
    // Integer division: a value of 25 with count 10 gives 2. A count of 0 throws
    // ArithmeticException.
    val b = (findGamificationFiled(gamificationFiled, userAchievements) / count)
    // Capped at iteration. With iteration 5 and b 2, userIteration 3 gives true and userIteration
    // 1 gives false.
    return userIteration >= min(b, iteration)
}

fun findGamificationFiled(
    gamificationFiled: String,
    userAchievements: UserAchievements
): Int {
    // The name is lowercased before the lookup. An unknown name returns 0, which makes b 0 in
    // isOnOrOff.
    val field = GamificationField.fromFieldName(gamificationFiled.lowercase())
        ?: return 0
    // The when is used as an expression, so it must cover every GamificationField constant: a new
    // constant needs a branch here before this compiles.
    return when (field) {
        GamificationField.VISIT_STREAK_COUNT -> userAchievements.visitStreakCount
        GamificationField.LESSON_COUNT -> userAchievements.lessonCount
        GamificationField.SPEAKING_LESSON_COUNT -> userAchievements.speakingLessonCount
        GamificationField.LISTENING_LESSON_COUNT -> userAchievements.listeningLessonCount
        GamificationField.WRITING_LESSON_COUNT -> userAchievements.writingLessonCount
        GamificationField.EXAM_COUNT -> userAchievements.examCount
        GamificationField.QUIZ_COUNT -> userAchievements.quizCount
        GamificationField.LEAGUE_RANK -> userAchievements.leagueRank
        GamificationField.LEARN_WORD_COUNT -> userAchievements.learnWordCount
        GamificationField.LEARN_GRAMMAR_COUNT -> userAchievements.learnGrammarCount
        GamificationField.FULL_MARK_LESSON -> userAchievements.fullMarkLesson
        GamificationField.GAME_COMPLETE_COUNT -> userAchievements.gameCompleteCount
        GamificationField.SEASON_COMPLETE_COUNT -> userAchievements.seasonCompleteCount
        GamificationField.REFERRED_USERS_COUNT -> userAchievements.referredUsersCount
    }
}
