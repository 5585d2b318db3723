/*
 * Pairs each gamification counter with its lowercase snake_case field name and offers a reverse
 * lookup from that name.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils

enum class GamificationField(val fieldName: String) {

    VISIT_STREAK_COUNT("visit_streak_count"),
    LESSON_COUNT("lesson_count"),
    SPEAKING_LESSON_COUNT("speaking_lesson_count"),
    LISTENING_LESSON_COUNT("listening_lesson_count"),
    WRITING_LESSON_COUNT("writing_lesson_count"),
    EXAM_COUNT("exam_count"),
    QUIZ_COUNT("quiz_count"),
    LEAGUE_RANK("league_rank"),
    LEARN_WORD_COUNT("learn_word_count"),
    LEARN_GRAMMAR_COUNT("learn_grammar_count"),
    FULL_MARK_LESSON("full_mark_lesson"),
    GAME_COMPLETE_COUNT("game_complete_count"),
    SEASON_COMPLETE_COUNT("season_complete_count"),
    REFERRED_USERS_COUNT("referred_users_count");

    companion object {
        /**
         * Scans values() in declaration order and returns the first constant whose fieldName
         * matches the input exactly, case included. An unknown or empty name gives null instead of
         * throwing as valueOf would.
         */
        fun fromFieldName(fieldName: String): GamificationField? {
            return values().firstOrNull { it.fieldName == fieldName }
        }
    }
}
