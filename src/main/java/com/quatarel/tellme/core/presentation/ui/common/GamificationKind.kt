/*
 * Maps each gamification kind to a numeric code, a display string and, through a private map keyed
 * by code, a drawable resource id. Lookups by code or description scan entries in declared order,
 * and from() picks one of the two by the runtime type of its argument.
 */
package com.quatarel.tellme.core.presentation.ui.common

import com.quatarel.tellme.R

enum class GamificationKind(val code: Int, val description: String) {
    NOT_SET(0, "Not set"),
    EXAM(1, "Exam"),
    QUESTION(2, "Question"),
    QUIZ(3, "Quiz"),
    LESSON(4, "Lesson"),
    WORD(5, "Word"),
    GRAMMAR(6, "Grammar"),
    SEASON(7, "Season"),
    LEAGUE(8, "League"),
    USER(9, "User"),
    TIME(10, "Time"),
    GAME(11, "Game"),
    EVENT(12, "Event"),
    FEEDBACK(13, "Feedback"),
    COMMUNICATION(14, "Communication");

    companion object {
        /**
         * NOT_SET has no entry here, so code 0 and any unknown code get null from
         * getImageByKindGamification.
         */
        private val kindImageMap = mapOf(
            LEAGUE.code to R.drawable.img_cup,
            SEASON.code to R.drawable.img_season,
            TIME.code to R.drawable.img_next_update_league,
            GAME.code to R.drawable.img_joystick,
            LESSON.code to R.drawable.img_lessons,
            GRAMMAR.code to R.drawable.img_grammar,
            QUIZ.code to R.drawable.img_quize,
            EXAM.code to R.drawable.img_exam,
            WORD.code to R.drawable.img_vocab,
            EVENT.code to R.drawable.ic_audio,
            FEEDBACK.code to R.drawable.img_pin,
            COMMUNICATION.code to R.drawable.img_contacts,
            QUESTION.code to R.drawable.img_book,
            USER.code to R.drawable.img_setup_profile
        )

        /**
         * Codes are distinct, so at most one entry matches: fromCode(3) gives QUIZ and
         * fromCode(99) gives null.
         */
        fun fromCode(code: Int): GamificationKind? = entries.find { it.code == code }
        /**
         * The comparison is exact and case-sensitive: "Quiz" matches QUIZ, but "quiz" gives null.
         */
        fun fromDescription(description: String): GamificationKind? =
            entries.find { it.description == description }

        /**
         * from(3) and from("Quiz") both give QUIZ; a Long such as 3L is neither Int nor String, so
         * it returns null.
         */
        fun from(value: Any): GamificationKind? {
            return when (value) {
                is Int -> fromCode(value)
                is String -> fromDescription(value)
                else -> null
            }
        }

        fun getImageByKindGamification(code: Int): Int? =
            kindImageMap[code]
    }

}
