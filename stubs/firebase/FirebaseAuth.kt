// Stand-in for Firebase Authentication, the sign-in service behind single sign-on (no Firebase project or
// network here). It issues an ID token for a Google account or an Apple identity, keeps which e-mail each
// token was issued for, and ends the session on signOut.
package firebase

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.security.SecureRandom
import java.util.Base64

class FirebaseAuth private constructor() {

    private val random = SecureRandom()
    private val emailsByToken = HashMap<String, String>()

    /** E-mail of the signed-in user, or null. */
    var currentUserEmail: String? = null
        private set

    fun signInWithGoogle(account: GoogleSignInAccount): String? = signIn(account.email)

    fun signInWithApple(email: String?): String? = signIn(email)

    /** The e-mail a token was issued for, or null for a token this service never issued. */
    fun emailFor(token: String): String? = synchronized(this) { emailsByToken[token] }

    fun signOut() {
        currentUserEmail = null
    }

    private fun signIn(email: String?): String? {
        if (email.isNullOrBlank()) return null
        val bytes = ByteArray(24).also(random::nextBytes)
        val token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        synchronized(this) { emailsByToken[token] = email }
        currentUserEmail = email
        return token
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
