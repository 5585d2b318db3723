package com.quatarel.tellme.featureAuth

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** Account jobs, from the sign-in screen a first run reaches after onboarding. */
class AuthJobsTest : AppTest() {

    private val email = "new@example.com"

    /** Opens the app on the sign-in screen: language picked and onboarding seen, nobody signed in. */
    private fun openLogin() {
        tellMeStore.setValue("language_code", "en")
        userStore.setValue("hasSeenOnboarding", true)
        launch(string(R.string.login_description_screen))
    }

    /** Makes a learner with a password on the server only. */
    private fun learner(password: String) {
        call("POST", "api/accounts/register", """{"email":"$email"}""")
        val auth = call("POST", "api/accounts/register/verify", """{"email":"$email","otp":${server.otpFor(email)}}""")!!
        call("POST", "api/accounts/user/setup-password", """{"password":"$password"}""", auth.get("access").asString)
    }

    private fun login(password: String) = call("POST", "api/accounts/login", """{"username":"$email","password":"$password"}""")

    /** Types [code] into the five one-digit boxes of the code screen (a full code is sent at once). */
    private fun typeCode(code: Int) {
        assertTrue("no code boxes; screen: ${screen()}", runUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 5 })
        code.toString().forEachIndexed { i, c -> compose.onAllNodes(hasSetTextAction())[i].performTextReplacement(c.toString()) }
    }

    /** Scrolls to and taps the last node showing [text] (a button at the foot of a scrolling form). */
    private fun tapLast(text: String) {
        await(text)
        compose.onAllNodes(hasText(text, ignoreCase = true), useUnmergedTree = true).onLast().performScrollTo().performClick()
        runUntil { true }
    }

    /** J06: a wrong password shows the server's refusal; the right one signs in and stores the tokens. */
    @Test
    fun emailLogin() {
        learner("secret123")
        openLogin()
        type(string(R.string.login_placeholder_email), email)
        type(string(R.string.login_placeholder_pass), "wrong")
        tap(string(R.string.btn_start))
        await("Wrong email or password")
        tap(string(R.string.common_got_it))
        type(string(R.string.login_placeholder_pass), "secret123")
        tap(string(R.string.btn_start))
        await(string(R.string.setup_profile_title_screen))
        assertEquals(true, userStore.getBoolean("is_authenticated"))
        assertEquals(email, call("GET", "api/accounts/user", token = userStore.getString("user_access_token"))?.get("username")?.asString)
    }

    /**
     * J07: Google sign-in fetches the server's client id and begins Google's sign-in; with no Google Play
     * services here, Google's client refuses and the screen logs it, which is where the app hands off.
     */
    @Test
    fun googleSignInHandsOff() {
        openLogin()
        tap(string(R.string.signup_btn_continue_with_google))
        assertTrue("Google's sign-in was never begun", runUntil { ShadowLog.getLogsForTag("GoogleSignIn").isNotEmpty() })
        assertNull(userStore.getString("user_access_token")?.ifEmpty { null })
    }

    /** J08 + J09: sign up with an email, type the emailed code, create a password; it then works on the server. */
    @Test
    fun signUpVerifyAndCreatePassword() {
        openLogin()
        tapLast(string(R.string.have_no_account))
        type(string(R.string.signup_placeholder_email), email)
        tap(string(R.string.btn_continue))
        await(string(R.string.otp_title_screen_verify_email))
        typeCode(server.otpFor(email)!!)
        await(string(R.string.create_pass_description_screen))
        assertEquals(true, userStore.getBoolean("is_authenticated"))
        type(string(R.string.create_pass_placeholder_pass), "secret123")
        type(string(R.string.create_pass_placeholder_confirm_pass), "secret123")
        tapLast(string(R.string.create_pass_btn_create))
        await(string(R.string.setup_profile_title_screen))
        assertNotNull(login("secret123"))
    }

    /**
     * J10: forgot password → code → new password; the new password then signs in on the server. A learner with a
     * name who never took the assessment is sent to it.
     */
    @Test
    fun resetForgottenPassword() {
        learner("old-pass1")
        server.store.users.getValue(email).apply { firstName = "Sara"; lastName = "Amini" }
        openLogin()
        tap(string(R.string.login_btn_forgot_pass))
        type(string(R.string.forget_pass_placeholder_email), email)
        tap(string(R.string.forget_pass_btn_continue))
        await(string(R.string.otp_btn_confirmations))
        typeCode(server.otpFor(email)!!)
        type(string(R.string.reset_pass_placeholder_pass), "new-pass1")
        type(string(R.string.reset_pass_placeholder_confirm_pass), "new-pass1")
        tapLast(string(R.string.reset_pass))
        await(string(R.string.reset_pass_title_success_message))
        tap(string(R.string.reset_pass_btn_success_message))
        await(string(R.string.assessment_option_title_screen))
        assertNotNull(login("new-pass1"))
        assertNull(login("old-pass1"))
    }

    /** N6: a session the server no longer knows sends the app to the sign-in screen. */
    @Test
    fun unknownSessionGoesToLogin() {
        signIn()
        userStore.setValue("user_access_token", "expired")
        userStore.setValue("user_refresh_token", "expired")
        launch(string(R.string.login_description_screen))
        assertTrue(screen(), runUntil { shows(string(R.string.login_description_screen)) })
    }

    /** N6: an access token the server let expire is renewed with the refresh token, and the learner stays in the app. */
    @Test
    fun expiredAccessIsRenewedWithoutLogin() {
        val token = signIn()
        synchronized(server.store) { server.store.expireAccess() }
        launch(string(R.string.ready_challenge))
        assertTrue(screen(), runUntil { userStore.getString("user_access_token") != token })
        var ticks = 0
        runUntil { shows(string(R.string.login_description_screen)) || ++ticks == 20 }
        assertFalse(screen(), shows(string(R.string.login_description_screen)))
    }
}
