/*
 * Walks the first-run profile steps through the real UI and then checks the outcome in two places:
 * the server, read back over authenticated HTTP, and the local user store. Each test signs in and
 * sets one completion flag to false so that the launch lands on the step under test. It then taps
 * through by localized string resources. j11 starts at profile setup, while j12 and j13 start from
 * the assessment result screen.
 */
package com.quatarel.tellme.featureProfile

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test

/** J11-J13: the profile steps of the first run, against the stand-in server. */
class ProfileJobsTest : AppTest() {

    /** A learner signed in who has finished the level steps but not yet the profile info. */
    private fun onResultStep(): String = signIn().also { userStore.setValue("is_assessment_completed", false) }

    /** A list reply's `data` (the base helper returns objects only). */
    private fun list(path: String, token: String): JsonArray {
        // list() sends the bearer token on a plain connection and parses the body's data array; an
        // error status makes inputStream throw, which fails the test.
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject.getAsJsonArray("data")
    }

    @Test
    fun j11_setUpProfile_savesNamesOnServerAndOpensLevelChoice() {
        val token = signIn()
        userStore.setValue("is_profile_info_completed", false)
        launch(string(R.string.setup_profile_title_screen))
        // The first name is typed in lower case, but the assertions below expect it capitalised
        // both on the server and in the store.
        type(string(R.string.setup_profile_placeholder_first_name), "ada")
        type(string(R.string.setup_profile_placeholder_last_name), "Lovelace")
        tap(string(R.string.btn_start))
        await(string(R.string.assessment_option_title_screen))
        val user = call("GET", "api/accounts/user", token = token)!!
        assertEquals("Ada Lovelace", user.get("first_name").asString + " " + user.get("last_name").asString)
        assertEquals("Ada", userStore.getString("user_first_name"))
        assertEquals(true, userStore.getBoolean("is_profile_info_completed", false))
    }

    @Test
    fun j12_profileInfo_savesJobAndLifestyleAndCreatesFirstSeason() {
        val token = onResultStep()
        launch(string(R.string.assessment_result_title_screen))
        tap(string(R.string.btn_continue))
        await(string(R.string.profile_info_title_screen))
        tap(string(R.string.profile_info_label_job))
        tap("Engineer")
        tap(string(R.string.profile_info_btn_add_lifestyle))
        // The option's label ends in a bullet, while the server is expected to store the title
        // without it.
        tap("Reader •")
        tap(string(R.string.btn_continue))
        tap(string(R.string.profile_info_btn_save))
        await(string(R.string.ready_for_first_speaking))
        // Waiting for at least one season keeps the exact count below from racing the request that
        // creates it; a second season would still fail that count.
        runUntil { list("api/season/user/season/list", token).size() > 0 }
        val user = call("GET", "api/accounts/user", token = token)!!
        assertEquals("Engineer", user.getAsJsonObject("job").get("title").asString)
        assertEquals("Reader", user.getAsJsonArray("life_style")[0].asJsonObject.get("title").asString)
        assertEquals(1, list("api/season/user/season/list", token).size())
        assertEquals(true, userStore.getBoolean("is_profile_info_completed", false))
    }

    @Test
    fun j13_firstSpeakingLesson_opensTheLessonTheServerCreated() {
        onResultStep()
        launch(string(R.string.assessment_result_title_screen))
        tap(string(R.string.btn_continue))
        tap(string(R.string.common_skip_for_now))
        tap(string(R.string.profile_info_btn_stroke_bottom_sheet_skip))
        tap(string(R.string.yes))
        await("Talk about your morning")
        await(string(R.string.use_the_words_below_and_talk_about_the_topic))
    }
}
