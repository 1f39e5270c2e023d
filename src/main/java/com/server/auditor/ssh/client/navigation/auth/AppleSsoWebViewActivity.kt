/*
 * Runs Sign in with Apple in a full-screen web view and turns the redirect to the callback address
 * into an activity result. onCreate loads the authorize page, built with a random state value. The
 * web view client hands each navigation to onRedirect, which checks that state, reads the e-mail
 * from the query and exchanges it with FirebaseAuth for a token. Every outcome, Back included,
 * ends in finishWith, which sets the result code and closes the activity.
 */
package com.server.auditor.ssh.client.navigation.auth

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import apple.AppleIdService
import firebase.FirebaseAuth
import java.util.UUID

/**
 * Sign in with Apple in a web view. Result codes, as Registration reads them: 1 with a Firebase token and the
 * e-mail, 0 cancelled, -1 an answer to another request, -2 no e-mail, -3 no Firebase session.
 */
class AppleSsoWebViewActivity : AppCompatActivity() {

    /**
     * Each activity instance gets a new random value, and a redirect counts only when it echoes
     * this value back.
     */
    private val state = UUID.randomUUID().toString()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                onRedirect(request.url)
        }
        onBackPressedDispatcher.addCallback(this) { finishWith(RESULT_CANCELLED) }
        // The page loads with the callback address as its base URL, so its relative links resolve
        // against that address.
        webView.loadDataWithBaseURL(AppleIdService.REDIRECT_URI, AppleIdService.authorizePage(state), "text/html", "utf-8", null)
    }

    /** Handles the page's redirect to the callback address; other addresses load as usual. */
    fun onRedirect(uri: Uri): Boolean {
        // Returning false lets the web view load any other address itself.
        if (!uri.toString().startsWith(AppleIdService.REDIRECT_URI)) return false
        val email = uri.getQueryParameter("email")
        when {
            // The error parameter is checked before anything else, so an error redirect counts as
            // a cancel even when its state matches.
            uri.getQueryParameter("error") != null -> finishWith(RESULT_CANCELLED)
            uri.getQueryParameter("state") != state -> finishWith(RESULT_WRONG_REQUEST)
            email.isNullOrBlank() -> finishWith(RESULT_NO_EMAIL)
            else -> {
                val token = FirebaseAuth.getInstance().signInWithApple(email)
                if (token == null) finishWith(RESULT_NO_SESSION)
                else finishWith(RESULT_SIGNED_IN, Intent().putExtra(TOKEN_KEY, token).putExtra(EMAIL_KEY, email))
            }
        }
        // Returning true stops the web view from loading the callback address itself.
        return true
    }

    private fun finishWith(code: Int, data: Intent? = null) {
        setResult(code, data)
        finish()
    }

    companion object {
        const val RESULT_SIGNED_IN = 1
        /**
         * 0 equals Activity.RESULT_CANCELED, so an activity closed without a set result also reads
         * as cancelled.
         */
        const val RESULT_CANCELLED = 0
        const val RESULT_WRONG_REQUEST = -1
        const val RESULT_NO_EMAIL = -2
        const val RESULT_NO_SESSION = -3
        const val TOKEN_KEY = "apple_sso_firebase_token_key"
        const val EMAIL_KEY = "apple_sso_email_key"
    }
}
