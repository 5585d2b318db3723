/*
 * Runs the level-choice and assessment flows end to end through AppTest's helpers. Each test signs
 * in, writes the local flags that decide the opening screen, then launches the app and waits for
 * that screen's title. Each test then taps through the flow and checks the server's account record
 * through call alongside the values stored in userStore. The vocabulary, grammar and listening
 * steps only work in that order, because each helper starts on the screen the previous one leaves.
 * token is set by the setup step and read by every later server query.
 */
package com.quatarel.tellme.featureAssessment

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** J14-J21: choosing or assessing the level and seeing the result, against the stand-in server. */
class AssessmentJobsTest : AppTest() {

    /**
     * Set only by onOptionStep or onResultStep, and user() throws if it runs before either of
     * them.
     */
    private lateinit var token: String

    /** A learner signed in who has not yet set a level: the app opens on the assessment option. */
    private fun onOptionStep() {
        token = signIn()
        // Written before launch, which is told to wait for the assessment option title.
        userStore.setValue("is_choose_level", false)
        launch(string(R.string.assessment_option_title_screen))
    }

    /**
     * The !! turns a null reply into an immediate test failure.
     */
    private fun user() = call("GET", "api/accounts/user", token = token)!!

    /**
     * The key is built from the skill name, so level("speaking") reads the integer under
     * "speaking_level".
     */
    private fun level(skill: String) = user().get("${skill}_level").asInt

    /** Ticks the A1 words of each of the three vocabulary grids. */
    private fun vocabulary() {
        tap(string(R.string.assessment_option_btn_start_level_assessment))
        // Each pair ticks two words in one grid, then Next moves to the next grid, three grids in
        // all.
        for (words in listOf("apple" to "house", "happy" to "water", "friend" to "school")) {
            tap(words.first); tap(words.second); tap(string(R.string.next))
        }
    }

    private fun grammar() {
        for (answer in listOf("goes", "played", "already")) { tap(answer); tap(string(R.string.next)) }
    }

    /** Ticks the third of the five listening clips (they carry no text, only a play icon). */
    private fun listening() {
        await(string(R.string.assessment_desc_listening))
        // Keeps nodes whose role is Button but drops the Next button, so only the clip options
        // remain, and index 2 is the third clip.
        val options = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasText(string(R.string.next))
        compose.onAllNodes(options)[2].performSemanticsAction(SemanticsActions.OnClick)
        tap(string(R.string.next))
    }

    @Test
    fun j14_assessmentOption_choosingOwnLevelIsStoredAndOpensLevelList() {
        onOptionStep()
        tap(string(R.string.assessment_option_btn_choose_level))
        await(string(R.string.choose_level_title_screen))
        assertEquals("CHOOSE_LEVE", userStore.getString("assessment_option"))
    }

    @Test
    fun j15_chooseLevel_setsAllSkillsOnServerAndShowsResult() {
        onOptionStep()
        tap(string(R.string.assessment_option_btn_choose_level))
        tap(string(R.string.intermediate))
        tap(string(R.string.btn_start))
        await(string(R.string.assessment_result_title_screen))
        await("LV.5")
        assertEquals(5, user().get("overall_level").asInt)
        assertEquals(5, level("speaking"))
        assertEquals(5, userStore.getInt("overal_level"))
        assertEquals(true, userStore.getBoolean("is_choose_level", false))
    }

    @Test
    fun j16_vocabulary_knownWordsSetVocabularyLevelAndGrammarFollows() {
        onOptionStep()
        vocabulary()
        await(string(R.string.assessment_title_grammar))
        await("goes")
        assertEquals("ASSESSMENT_LEVE", userStore.getString("assessment_option"))
        // The vocabulary level is read back from the server rather than from the local store.
        assertEquals(2, level("word"))
    }

    @Test
    fun j17_grammar_eachQuestionsAnswerCountsAndListeningFollows() {
        onOptionStep()
        vocabulary()
        grammar()
        await(string(R.string.assessment_title_listening))
        assertEquals(10, level("grammar"))
    }

    @Test
    fun j18_listening_tickedClipSetsListeningLevelAndSpeakingFollows() {
        onOptionStep()
        vocabulary()
        grammar()
        // listening() begins by waiting for the listening description, which grammar() leaves on
        // screen.
        listening()
        await("I can talk about daily life.")
        assertEquals(6, level("listening"))
    }

    @Test
    fun j19_speaking_finishSetsSpeakingLevelAndOpensResult() {
        onOptionStep()
        vocabulary()
        grammar()
        listening()
        tap("I can talk about daily life.")
        tap(string(R.string.common_finish))
        await(string(R.string.assessment_result_title_screen))
        assertEquals(6, level("speaking"))
        assertEquals(true, userStore.getBoolean("is_assessment_completed", false))
        assertEquals(true, userStore.getBoolean("is_choose_level", false))
    }

    /** A learner whose level the server holds (all skills 3) but who has not seen the result yet. */
    private fun onResultStep() {
        token = signIn()
        // HttpURLConnection (the base call helper) refuses PATCH.
        val levels = """{"listening_level":3,"speaking_level":3,"reading_level":3,"writing_level":3,"grammar_level":3,"word_level":3}"""
        // The body sets all six skill levels to 3, which is the source of the "LV.3" awaited
        // later. The response is discarded and its status is not checked.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI(server.url + "api/accounts/user/levels/update"))
            .header("Authorization", "Bearer $token").header("Content-Type", "application/json")
            .method("PATCH", HttpRequest.BodyPublishers.ofString(levels)).build(), HttpResponse.BodyHandlers.discarding())
        // The stored first and last name are the text that the detail screen is awaited to show.
        userStore.setValue("user_first_name", "Ada")
        userStore.setValue("user_last_name", "Lovelace")
        // A false flag means the result screen has not been seen yet; tapping continue later must
        // set it to true.
        userStore.setValue("is_assessment_completed", false)
        launch(string(R.string.assessment_result_title_screen))
    }

    @Test
    fun j20_assessmentResult_showsServerLevelAndStartOpensProfileInfo() {
        onResultStep()
        await("LV.3")
        tap(string(R.string.btn_continue))
        await(string(R.string.profile_info_title_screen))
        assertEquals(true, userStore.getBoolean("is_assessment_completed", false))
    }

    @Test
    fun j21_resultDetail_showsLearnerAndLevelThenContinuesToProfileInfo() {
        onResultStep()
        tap(string(R.string.assessment_result_btn_more))
        await("Ada Lovelace")
        // The level name appears in upper case on the detail screen, so the resource string is
        // upper-cased before matching.
        await(string(R.string.elementary).uppercase())
        // The level description is A2's, not B2's.
        assertFalse(shows(string(R.string.assessment_result_detail_desc_level_B2)))
        val result = call("GET", "api/assessment/result", token = token)!!
        // The expected hint is built from the server's own figures. For example, 100 words in the
        // level with 40 learned gives the part-one text, then 60, then the part-two text.
        val remaining = result.get("all_word_in_level").asInt - result.get("count_word_learned_in_level").asInt
        await("${string(R.string.assessment_result_detail_hint_word_count_to_next_level_part1)} $remaining " +
            string(R.string.assessment_result_detail_hint_word_count_to_next_level_part2))
        // The button sits below the fold of the scrolling column.
        node(string(R.string.common_continue)).performScrollTo().performClick()
        // Reaching the profile info screen shows that the scrolled-to button continued the flow.
        await(string(R.string.profile_info_title_screen))
    }
}
