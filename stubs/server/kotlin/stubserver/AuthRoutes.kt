// Stand-in for the app's backend: sign-up, sign-in, one-time codes, password reset, Google
// sign-in, account deletion and the splash (update) check.
// One-time codes have 5 digits (10000-99999), one per email and purpose, and are printed to stdout
// ("OTP for a@b.c (signup): 12345") so that a person can type them.
// Google sign-in, as a stand-in can do it: the id token is read as a JWT whose signature is NOT
// checked (Google's keys can't be had here). It is accepted when its payload names an email, its
// "aud" (if any) is the client id this server hands out and its "exp" (if any) is not past; that
// email then signs in, or gets a new account named from given_name/family_name.
package stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64

private fun Call.email(key: String) = str(key).trim().lowercase().also {
    if (!Regex("[^@\\s]+@[^@\\s]+").matches(it)) throw ApiError(400, "Invalid email address")
}

private fun Call.password() = str("password").also { if (it.isBlank()) throw ApiError(400, "The password must not be empty") }

private fun Call.account(email: String) = store.users[email]?.takeIf { it.active } ?: throw ApiError(404, "No account with this email")

private fun versionParts(v: String) = Regex("\\d+").findAll(v).map { it.value.toInt() }.toList()

private fun older(v: String, than: String): Boolean {
    val a = versionParts(v)
    val b = versionParts(than)
    if (a.isEmpty() || b.isEmpty()) return false
    for (i in 0 until maxOf(a.size, b.size)) {
        val x = a.getOrElse(i) { 0 }
        val y = b.getOrElse(i) { 0 }
        if (x != y) return x < y
    }
    return false
}

private fun Call.googleClaims(token: String): JsonObject {
    val claims = runCatching {
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1].trimEnd('=')))).asJsonObject
    }.getOrNull() ?: throw ApiError(400, "Google sign-in failed: the id token can't be read")
    val aud = claims.get("aud")?.asString
    if (aud != null && aud != seed.app.googleClientId) throw ApiError(400, "Google sign-in failed: the token is for another app")
    val exp = claims.get("exp")?.asLong
    if (exp != null && exp < System.currentTimeMillis() / 1000) throw ApiError(400, "Google sign-in failed: the token has expired")
    return claims
}

fun Router.authRoutes() {
    post("api/accounts/login", auth = false) {
        val u = store.users[email("username")]
        if (u == null || !u.active || u.password == null || u.password != str("password")) throw ApiError(400, "Wrong email or password")
        store.authJson(u)
    }
    post("api/accounts/register", auth = false) {
        val email = email("email")
        val u = store.users[email]
        if (u?.active == true) throw ApiError(400, "This email is already registered")
        if (u == null) store.newUser(email)
        store.issueOtp(email, "signup")
        null
    }
    post("api/accounts/register/resend-otp", auth = false) {
        val email = email("email")
        val purpose = store.otps[email]?.purpose
            ?: if (store.users[email]?.active == false) "signup" else throw ApiError(404, "No code was requested for this email")
        store.issueOtp(email, purpose)
        null
    }
    post("api/accounts/register/verify", auth = false) {
        val email = email("email")
        val u = store.users[email] ?: throw ApiError(404, "No sign-up for this email")
        store.checkOtp(email, "signup", int("otp"))
        u.active = true
        store.authJson(u)
    }
    post("api/accounts/user/setup-password") {
        user.password = password()
        store.userJson(user)
    }
    post("api/accounts/password/reset", auth = false) {
        val email = email("email")
        account(email).resetVerified = false
        store.issueOtp(email, "reset")
        null
    }
    post("api/accounts/password/reset/verify", auth = false) {
        val email = email("email")
        val u = account(email)
        store.checkOtp(email, "reset", int("code"))
        u.resetVerified = true
        null
    }
    post("api/accounts/password/reset/finally", auth = false) {
        val u = account(email("email"))
        if (!u.resetVerified) throw ApiError(400, "Confirm the code sent to your email first")
        u.password = password()
        u.resetVerified = false
        store.authJson(u)
    }
    get("api/accounts/login/google/client_id", auth = false) { mapOf("client_id" to seed.app.googleClientId) }
    post("api/accounts/login/google/token", auth = false) {
        val claims = googleClaims(str("id_token"))
        val email = claims.get("email")?.asString?.trim()?.lowercase()?.takeIf { '@' in it }
            ?: throw ApiError(400, "Google sign-in failed: the token names no email")
        val u = store.users[email] ?: store.newUser(email).apply {
            firstName = claims.get("given_name")?.asString
            lastName = claims.get("family_name")?.asString
        }
        u.active = true
        store.authJson(u)
    }
    post("api/accounts/user/delete-account") {
        val otp = int("otp")
        if (otp == 0) {
            store.issueOtp(user.email, "delete")
            mapOf("detail" to "A deletion code was sent to ${user.email}")
        } else {
            store.checkOtp(user.email, "delete", otp)
            store.deleteUser(user)
            mapOf("detail" to "The account was deleted")
        }
    }
    post("api/accounts/splash", auth = false) { null }
    get("api/accounts/splash", auth = false) {
        val version = q("app_version").orEmpty()
        mapOf("is_update_available" to older(version, seed.app.lastVersion), "is_force_update" to older(version, seed.app.minVersion),
            "last_version" to seed.app.lastVersion, "description" to seed.app.description, "gamification" to emptyList<Any>())
    }
}
