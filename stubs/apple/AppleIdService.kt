// Stand-in for Sign in with Apple's web authorisation page (no network here). It serves a local page that
// asks for the Apple ID e-mail and redirects to REDIRECT_URI with the request's state and either the
// e-mail or error=user_cancelled_authorize, as the real page redirects after sign-in.
package apple

import android.net.Uri

object AppleIdService {
    const val REDIRECT_URI = "https://localhost/apple-sso/callback"

    fun authorizePage(state: String): String {
        val base = Uri.parse(REDIRECT_URI).buildUpon().appendQueryParameter("state", state)
        val cancel = base.build().buildUpon().appendQueryParameter("error", "user_cancelled_authorize")
        return """<html><body><h3>Sign in with Apple</h3>
            <form action="$REDIRECT_URI" method="get">
            <input type="hidden" name="state" value="$state"/>
            <input type="email" name="email" placeholder="Apple ID"/>
            <button type="submit">Continue</button></form>
            <a href="$cancel">Cancel</a></body></html>"""
    }
}
