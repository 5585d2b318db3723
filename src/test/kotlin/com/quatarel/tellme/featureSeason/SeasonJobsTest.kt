package com.quatarel.tellme.featureSeason

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

class SeasonJobsTest : AppTest() {

    private lateinit var token: String

    /** A learner with the first season, as the app asks for it, on the season path. */
    private fun openSeason() {
        token = signIn()
        call("POST", "api/season/create", null, token)
        call("POST", "api/pricing/decrease/heart", """{"count":1}""", token)
        launch(string(R.string.ready_challenge))
        await(string(R.string.streak_modal_description, 1))
        tap(string(R.string.btn_continue))
        tap(string(R.string.common_get_started))
        await(string(R.string.season_unit, 1))
    }

    /** Taps step [index] of the path (its round buttons carry no text), top to bottom. */
    private fun tapStep(index: Int) {
        var steps = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        val path = { steps.filter { it.boundsInRoot.top > 200 && it.boundsInRoot.bottom < 1160 }.sortedBy { it.boundsInRoot.top } }
        runUntil { steps = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes(); path().size > index }
        compose.onAllNodes(hasClickAction())[steps.indexOf(path()[index])].performClick()
        runUntil { true }
    }

    /**
     * Swipes the card deck up, card by card, until [done] (the last card marks the deck learned). While the app
     * sends that, its loading screen stands in for the deck, so there is nothing to swipe then.
     */
    private fun readUntil(done: () -> Boolean) = assertTrue(runUntil {
        val deck = compose.onAllNodes(hasScrollToIndexAction())
        if (deck.fetchSemanticsNodes().isNotEmpty()) deck.onFirst().performTouchInput { swipeUp() }
        repeat(10) { runUntil { true } }
        done()
    })

    private fun learned(key: String) = call("GET", "api/vocabs/glossary/general", null, token)!!.get(key).asInt

    @Test
    fun seasonPathShowsTheServersSeasonAndOpensAStep() {
        openSeason()
        await(string(R.string.lesson_count, "7"))
        assertTrue(screen(), runUntil { shows("4") }) // hearts after the one spent on the server
        tapStep(0)
        await("ticket")
    }

    @Test
    fun cardDeckDismissesItsSwipeGuidance() {
        openSeason()
        tapStep(0)
        await(string(R.string.swipe_up_and_dow_to_next_word))
        compose.onRoot().performTouchInput { swipeDown() }
        assertTrue(runUntil { !shows(string(R.string.swipe_up_and_dow_to_next_word)) })
        assertEquals(false, userStore.getBoolean("guidance_is_visible", true))
    }

    /** On a tall phone, where the last card fits the screen with room to spare. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun seasonWordsAreMarkedLearned() {
        openSeason()
        tapStep(0)
        await("ticket")
        readUntil { learned("count_word_learned") == 3 }
    }

    @Test
    fun seasonGrammarIsMarkedLearned() {
        openSeason()
        tapStep(1)
        await("Present simple")
        readUntil { learned("count_grammar_learned") == 2 }
    }

    @Test
    fun aWordAndARuleAreBookmarked() {
        openSeason()
        tapStep(0)
        await("ticket")
        tapSave()
        assertTrue(runUntil { saved("api/vocabs/vocabs/word/list?is_saved=true") == 1 })
        tapSave()
        assertTrue(runUntil { saved("api/vocabs/vocabs/word/list?is_saved=true") == 0 })
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        tapStep(1)
        await("Present simple")
        tapSave()
        assertTrue(runUntil { saved("api/grammar/grammar/list?cefr_level=A1") == 1 })
    }

    /** Taps the first card's save button (an icon), below the card's slides. */
    private fun tapSave() {
        compose.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
            .onFirst().performScrollTo().performClick()
    }

    private fun saved(list: String) = call("GET", list, null, token)!!.getAsJsonArray("items").count { it.asJsonObject.get("is_saved").asBoolean }
}
