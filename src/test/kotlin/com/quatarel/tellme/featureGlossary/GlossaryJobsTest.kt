package com.quatarel.tellme.featureGlossary

import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** J41-J47: the glossary, from Home's glossary card. */
class GlossaryJobsTest : AppTest() {

    private lateinit var token: String

    @Before
    fun learner() {
        token = signIn()
    }

    private fun coins() = call("GET", "api/accounts/user", token = token)!!.get("coins_count").asInt

    /** Launches on Home (its streak days show), closing the day's rewards modal that Home opens first. */
    private fun home() {
        launch("Sunday")
        runUntil { shows("Continue") }
        if (shows("Continue")) tap("Continue")
        await(string(R.string.home_btn_glossary))
    }

    private fun openVocabulary() {
        home()
        tap(string(R.string.home_btn_glossary))
        tap(string(R.string.glossary_label_option_vocabulary))
        await("Everyday life")
    }

    private fun back() {
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        runUntil { true }
    }

    /** PATCH as the app sends it (HttpURLConnection has no PATCH). */
    private fun patch(path: String, body: String) {
        OkHttpClient().newCall(Request.Builder().url(server.url + path).header("Authorization", "Bearer $token")
            .patch(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /** Taps the icon button at the top right of the screen (the header's bookmark). */
    private fun tapTopRightButton() {
        val nodes = compose.onAllNodes(hasClickAction(), useUnmergedTree = true)
        val all = nodes.fetchSemanticsNodes()
        val i = all.indices.filter { all[it].boundsInRoot.top < 300f }.maxBy { all[it].boundsInRoot.right }
        nodes[i].performSemanticsAction(SemanticsActions.OnClick)
        runUntil { true }
    }

    private fun openGrammarLevels() {
        home()
        tap(string(R.string.home_btn_glossary))
        tap(string(R.string.glossary_label_option_grammar))
        await("A1")
        // The server's refresh follows the cached list; its loading view covers the list until it ends.
        assertTrue(screen(), runUntil { !shows(string(R.string.grammar_level_loading_title)) })
    }

    @Test
    fun j41_glossaryHubShowsSectionsWithLockState() {
        home()
        tap(string(R.string.home_btn_glossary))
        await(string(R.string.glossary_label_words_learned))
        assertTrue(screen(), runUntil { shows("3" + string(R.string.glossary_option_title)) })
        tap(string(R.string.glossary_label_option_speaking))
        await(string(R.string.glossary_option_lock_toast))
        tap(string(R.string.glossary_label_option_grammar))
        await("A1")
    }

    @Test
    fun j42_unlockPaidCategoryWithCoinsRefusedWhenShort() {
        // 90 of the 100 coins spent on hearts: 10 left for a 30-coin category.
        call("POST", "api/pricing/exchange", """{"exchange_id":1,"count":3}""", token)
        openVocabulary()
        tap("Food")
        tap(string(R.string.unlock_price_dialog, 30))
        await(string(R.string.uh_oh_not_enough_coins_to_purchase_this_section))
        assertEquals(10, coins())
        // A learner with 100 coins takes over the app.
        token = signIn("second@example.com")
        back()
        tap(string(R.string.glossary_label_option_vocabulary))
        tap("Food")
        tap(string(R.string.unlock_price_dialog, 30))
        assertTrue(screen(), runUntil { coins() == 70 })
        back()
        tap(string(R.string.glossary_label_option_vocabulary))
        tap("Food")
        await("In the kitchen")
    }

    @Test
    fun j43_categoryWordsOpenWordCards() {
        openVocabulary()
        tap("Travel")
        tap("At the airport")
        await("passport")
        assertTrue(screen(), runUntil { shows("luggage") && !shows("bread") })
        tap("ticket")
        await("A paper or code that lets you travel or go in somewhere.")
    }

    @Test
    fun j45_bookmarkedWordsList() {
        // "passport" was bookmarked on another device; the word list brings the mark into the app.
        patch("api/vocabs/vocabs/word/save/2", """{"is_save":true}""")
        openVocabulary()
        tap("Travel")
        tap("At the airport")
        await("luggage")
        back()
        await("Everyday life")
        tapTopRightButton()
        await("passport")
        assertFalse(screen(), shows("ticket"))
    }

    @Test
    fun j44_grammarLevelsUnlockWithCoins() {
        openGrammarLevels()
        openUnlockSheet("Level A2")
        tap(string(R.string.unlock_price_dialog, 100))
        assertTrue(screen(), runUntil { coins() == 0 })
        openUnlockSheet("Level B1")
        tap(string(R.string.unlock_price_dialog, 100))
        await(string(R.string.uh_oh_not_enough_coins_to_purchase_this_section))
        assertEquals(0, coins())
    }

    /** Taps [level] until its unlock sheet shows: a tap while the list is being redrawn from the server is lost. */
    private fun openUnlockSheet(level: String) {
        await(level)
        val unlock = string(R.string.unlock_price_dialog, 100)
        assertTrue(screen(), runUntil { shows(unlock) || run { node(level).performClick(); false } })
    }

    @Test
    fun j46_levelGrammarRulesOpenRuleCards() {
        openGrammarLevels()
        tap("A1")
        await("Present simple")
        assertFalse(screen(), shows("Past simple"))
        tap("Present simple")
        await("Use it for habits and facts.")
    }

    @Test
    fun j47_bookmarkedGrammarRules() {
        // "Present simple" was bookmarked on another device; the level's list brings the mark into the app.
        patch("api/grammar/grammar/save/1", """{"is_save":true}""")
        openGrammarLevels()
        tap("A1")
        await("Present simple")
        back()
        await("A2")
        tapTopRightButton()
        await("Present simple")
    }
}
