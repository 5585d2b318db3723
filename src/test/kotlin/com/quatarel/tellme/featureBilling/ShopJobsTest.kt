package com.quatarel.tellme.featureBilling

import androidx.compose.ui.test.performClick
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ShopJobsTest : AppTest() {

    /** Signs in and opens the shop from the coin count in the season header. */
    private fun shop(): String {
        val token = signIn()
        launch("CONTINUE")
        // The reward modal shows a page per reward (streak, goal progress), each with its own Continue.
        assertTrue(screen(), runUntil { if (shows("CONTINUE")) node("CONTINUE").performClick(); shows("GET STARTED") })
        tab(0)
        tap("100")
        await(string(R.string.shop_coin_packages))
        return token
    }

    private fun wallet(token: String) = call("GET", "api/accounts/user", null, token)!!

    @Test
    fun `J56 N7 a coin package purchase ends unpaid`() {
        val token = shop()
        await("Bag of coins")
        await("199000 Rial")
        tap("49000 Rial")
        tap("49000 Rial ")
        await(string(R.string.common_error_message_something_went_wrong))
        assertTrue(screen(), runUntil { !shows(string(R.string.billing_loading_title)) })
        assertEquals(100, wallet(token).get("coins_count").asInt)
    }

    @Test
    fun `J57 coins buy a heart, a diamond is refused when short`() {
        val token = shop()
        tap("30")
        tap(" 30 ")
        await(string(R.string.explore_pack))
        assertEquals(70, wallet(token).get("coins_count").asInt)
        assertEquals(6, wallet(token).get("hearts_count").asInt)
        assertTrue(userStore.getString("user_reward_count")!!.contains("\"coinsCount\":70"))
        tap(string(R.string.btn_start))
        // The diamond offer's price is the last "100" on the shop (after a package's coin amount).
        val diamonds = compose.onAllNodes(androidx.compose.ui.test.hasText("100"), useUnmergedTree = true)
        diamonds[diamonds.fetchSemanticsNodes().size - 1].performClick()
        tap(" 100 ")
        await("Not enough coins: 100 needed")
        assertEquals(70, wallet(token).get("coins_count").asInt)
        assertEquals(0, wallet(token).get("diamonds_count").asInt)
    }
}
