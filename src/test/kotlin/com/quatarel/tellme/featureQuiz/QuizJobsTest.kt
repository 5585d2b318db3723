/*
 * Plays the first season's quiz through the UI and checks the points, coins and hearts the server
 * keeps. openQuiz creates the season, spends hearts if asked, launches the app and clicks the
 * fifth node of the path. answerQuiz then answers the questions in a fixed order, so its option
 * texts must match the server's quiz. The wrong-answer tests take the retry offer through
 * checkQuestions.
 */
package com.quatarel.tellme.featureQuiz

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QuizJobsTest : AppTest() {

    /**
     * Set only by openQuiz and read by user(), so every test must call openQuiz before user().
     */
    private lateinit var token: String

    /** A learner with the first season opens its quiz step (the fifth on the path). */
    private fun openQuiz(hearts: Int = 5) {
        token = signIn()
        call("POST", "api/season/create", null, token)
        // The code counts down from five hearts: hearts = 0 sends a decrease of 5, and the default
        // of 5 sends no request.
        if (hearts < 5) call("POST", "api/pricing/decrease/heart", """{"count":${5 - hearts}}""", token)
        launch(string(R.string.ready_challenge))
        await(string(R.string.streak_modal_description, 1))
        tap(string(R.string.btn_continue))
        tap(string(R.string.common_get_started))
        var steps = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val path = { steps.filter { it.boundsInRoot.top > 200 && it.boundsInRoot.bottom < 1160 }.sortedBy { it.boundsInRoot.top } }
        runUntil { steps = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes(); path().size > 4 }
        // Path nodes are clickable ones lying between 200 and 1160 px from the top, ordered top to
        // bottom, so index 4 is the fifth. steps is refreshed inside runUntil so that indexOf
        // finds the node in the latest full list, whose order matches onAllNodes.
        compose.onAllNodes(hasClickAction())[steps.indexOf(path()[4])].performClick()
        await("I ______ coffee every morning.")
    }

    /** Picks [choices] on the current question, then checks it and goes on (the button reads Continue both times). */
    private fun answer(vararg choices: String) {
        choices.forEach { tap(it) }
        tap(string(R.string.continue_btn))
        tap(string(R.string.continue_btn))
    }

    /** Answers the season quiz's six questions, the first with [first] and the travel words with [travel]. */
    private fun answerQuiz(first: String, vararg travel: String = arrayOf("ticket", "passport")) {
        answer(first)
        answer(*travel)
        answer(string(R.string.falseValue))
        answer(string(R.string.trueValue))
        answer("went")
        answer("this", "is", "my", "passport")
        // The last question takes four picks. Only the final pick goes through answer, which adds
        // the two continue taps.
        tap("bread"); tap("food"); tap("ticket")
        answer("travel")
    }

    /** Takes the end-of-quiz offer to retry the wrong answers, once its sheet has slid in. */
    private fun checkQuestions() {
        await(string(R.string.quiz_message_check_questions_button))
        repeat(5) { runUntil { true } }
        tap(string(R.string.quiz_message_check_questions_button))
    }

    private fun user(key: String) = call("GET", "api/accounts/user", null, token)!!.get(key).asInt

    @Test
    fun quizAnswersAreScoredByTheServer() {
        openQuiz()
        val points = user("points_count")
        val coins = user("coins_count")
        answerQuiz("drink")
        await(string(R.string.season_unit, 1))
        // The baseline is read before answering, so only the gain is checked: 30 points and 10
        // coins for the all-correct run.
        assertEquals(points + 30, user("points_count"))
        assertEquals(coins + 10, user("coins_count"))
    }

    @Test
    fun wrongAnswersAreRetriedForAHeart() {
        openQuiz()
        val points = user("points_count")
        answerQuiz("drinks")
        checkQuestions()
        // A retry costs one heart, so the five hearts held at the start drop to four.
        assertTrue(screen(), runUntil { user("hearts_count") == 4 })
        await("I ______ coffee every morning.")
        answer("drink")
        await(string(R.string.season_unit, 1))
        assertEquals(points + 30, user("points_count"))
    }

    @Test
    fun aMissedOptionMakesTheAnswerWrong() {
        openQuiz()
        answerQuiz("drink", "ticket")
        checkQuestions()
        await("Which words are about travel?")
    }

    @Test
    fun retryIsRefusedWithoutHearts() {
        openQuiz(hearts = 0)
        answerQuiz("drinks")
        checkQuestions()
        await(string(R.string.uh_oh_not_enough_heart_to_purchase_quiz))
        // With no hearts the retry is refused, and the count stays at zero.
        assertEquals(0, user("hearts_count"))
    }
}
