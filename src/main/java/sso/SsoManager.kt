/*
 * Turns the result Intent of a Google sign-in into a Firebase session and reports the outcome to
 * the Listener, either with the token and e-mail or with a localized error message. The Google
 * client asks for the e-mail, and an account without one is reported as a failure.
 */
package sso

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.server.auditor.ssh.client.R
import firebase.FirebaseAuth

/** Google sign-in and the Firebase session it opens; results go to the listener. */
class SsoManager(activity: FragmentActivity, private val listener: Listener) {

    interface Listener {
        fun onGoogleSsoSucceeded(firebaseToken: String, email: String)
        fun onGoogleSsoFailed(message: String)
    }

    private val resources = activity.resources

    val googleSignInClient: GoogleSignInClient? = GoogleSignIn.getClient(
        activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
    )

    /** Ends the Firebase session. */
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    /** Takes the Google sign-in result and opens a Firebase session with the account. */
    fun signInWithGoogle(data: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        // A failed task yields no account, which joins the missing-email case below and reports
        // the same message.
        val account = if (task.isSuccessful) task.result else null
        val email = account?.email
        if (account == null || email.isNullOrEmpty()) {
            listener.onGoogleSsoFailed(resources.getString(R.string.google_sso_failed_error_message))
            return
        }
        // A null token means no Firebase session was opened; both failure paths report one shared
        // message.
        val token = FirebaseAuth.getInstance().signInWithGoogle(account)
        if (token == null) {
            listener.onGoogleSsoFailed(resources.getString(R.string.google_sso_failed_error_message))
        } else {
            listener.onGoogleSsoSucceeded(token, email)
        }
    }
}
