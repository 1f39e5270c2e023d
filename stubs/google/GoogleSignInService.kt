// Stand-in for Google's account picker, the Play services sign-in screen that GoogleSignInClient's
// signInIntent opens (no Play services here). For the account the user picks it gives the result the
// picker returns to the app: the signed-in GoogleSignInAccount, read back by
// GoogleSignIn.getSignedInAccountFromIntent.
package google

import android.accounts.Account
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status

object GoogleSignInService {
    fun pickAccount(email: String): Intent = Intent()
        .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account(email, "com.google")))
        .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
}
