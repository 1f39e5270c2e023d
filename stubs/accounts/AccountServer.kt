// Stand-in for the account server's sign-up API (no server or network here). It keeps the accounts it
// created (e-mail and a salted hash of the password) and refuses a second sign-up with the same e-mail; it
// checks the reCAPTCHA token with the reCAPTCHA stand-in, refuses disposable e-mail domains, and throttles
// more than five attempts per e-mail in ten minutes, answering with the seconds left. For single sign-on it
// tells, from a Firebase token, whether the token's e-mail already has an account.
package accounts

import firebase.FirebaseAuth
import network.Network
import recaptcha.RecaptchaService
import java.io.IOException
import java.security.MessageDigest
import java.security.SecureRandom

object AccountServer {

    sealed class SignUpResult {
        object Created : SignUpResult()
        object EmailTaken : SignUpResult()
        object InvalidRequest : SignUpResult()
        class Throttled(val retryAfterSeconds: Int) : SignUpResult()
        object BlockedDomain : SignUpResult()
    }

    private const val MAX_ATTEMPTS = 5
    private const val WINDOW_MS = 10 * 60 * 1000L
    private val BLOCKED_DOMAINS = setOf("mailinator.com", "guerrillamail.com", "yopmail.com")
    private val accounts = HashMap<String, ByteArray>()
    private val attempts = HashMap<String, ArrayDeque<Long>>()
    private val random = SecureRandom()

    @Synchronized
    @Throws(IOException::class)
    fun signUp(email: String, password: ByteArray, recaptchaToken: String): SignUpResult {
        Network.requireConnection()
        val key = email.trim().lowercase()
        val now = System.currentTimeMillis()
        val recent = attempts.getOrPut(key) { ArrayDeque() }
        while (recent.isNotEmpty() && recent.first() <= now - WINDOW_MS) recent.removeFirst()
        if (recent.size >= MAX_ATTEMPTS) {
            return SignUpResult.Throttled(((recent.first() + WINDOW_MS - now + 999) / 1000).toInt())
        }
        recent.addLast(now)
        return when {
            !RecaptchaService.siteVerify(recaptchaToken) || password.isEmpty() -> SignUpResult.InvalidRequest
            key.substringAfter('@') in BLOCKED_DOMAINS -> SignUpResult.BlockedDomain
            key in accounts -> SignUpResult.EmailTaken
            else -> {
                val salt = ByteArray(16).also(random::nextBytes)
                accounts[key] = salt + MessageDigest.getInstance("SHA-256").run { update(salt); digest(password) }
                SignUpResult.Created
            }
        }
    }

    /** Whether the e-mail of a Firebase token has an account; null for a token Firebase didn't issue. */
    @Synchronized
    @Throws(IOException::class)
    fun hasAccountForSsoToken(firebaseToken: String): Boolean? {
        Network.requireConnection()
        val email = FirebaseAuth.getInstance().emailFor(firebaseToken) ?: return null
        return email.trim().lowercase() in accounts
    }
}
