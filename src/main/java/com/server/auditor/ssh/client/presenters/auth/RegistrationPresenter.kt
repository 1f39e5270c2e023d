/*
 * Holds the sign-up form's state and turns screen events into moxy view-state commands. The
 * password arrives from the screen as hex-encoded bytes. It is zeroed when replaced and when the
 * presenter is destroyed, and each decoded or copied form is zeroed after use. Sign-up, the breach
 * check and the single-sign-on account lookup run their network calls on the IO dispatcher inside
 * presenterScope, and setLoading disables input and the register button while they run. Google and
 * Apple sign-on both end in onSsoSucceeded or onSsoFailed; the two paths differ only in the flow
 * type passed on.
 */
package com.server.auditor.ssh.client.presenters.auth

import accounts.AccountServer
import accounts.AccountServer.SignUpResult
import android.app.Activity
import android.content.Intent
import app.auth.ui.SignInView
import com.nulabinc.zxcvbn.Zxcvbn
import com.server.auditor.ssh.client.R
import com.server.auditor.ssh.client.app.TermiusApplication
import encoding.ByteCodec
import hibp.PwnedPasswords
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.MvpPresenter
import moxy.presenterScope
import sso.SsoManager
import java.io.IOException
import java.nio.CharBuffer
import java.security.MessageDigest

/**
 * The sign-up screen's logic.
 *
 * @param featureType what the sign-up was asked for: [FEATURE_BACK_UP_AND_SYNC] or [FEATURE_QUICK_IMPORT]
 * pick the subtitle; it is handed on to login.
 * @param email the e-mail the form starts with.
 * @param welcomeFlowVariant [VARIANT_WHY_CREATE_ACCOUNT] adds the why-create-an-account card,
 * [VARIANT_CONTINUE_WITHOUT_ACCOUNT] asks first whether to create an account at all; 0 shows the plain form.
 * @param trialDays the trial a new account gets; 0 makes a free account.
 */
class RegistrationPresenter(
    private val featureType: Int,
    private var email: String,
    private val welcomeFlowVariant: Int,
    private val trialDays: Int
) : MvpPresenter<SignInView>(), SsoManager.Listener {

    /** The typed password as the screen hands it: the hex digits of its UTF-8 bytes. */
    private var password = ByteArray(0)
    /**
     * While true, the register button stays disabled whatever the fields hold.
     */
    private var isLoading = false
    /**
     * Tracks whether the breach-check offer is shown, so ratePassword offers it only once until
     * the password is cleared.
     */
    private var isHibpButtonShown = false
    private var isWhyCreateAccountCardShown = false

    override fun onFirstViewAttach() {
        viewState.initView()
        viewState.initSso()
        when (featureType) {
            FEATURE_BACK_UP_AND_SYNC -> viewState.showSubtitleForBackUpAndSyncRequest()
            FEATURE_QUICK_IMPORT -> viewState.showSubtitleForQuickImportRequest()
        }
        viewState.updateWhyCreateAccountSectionVisibility(welcomeFlowVariant == VARIANT_WHY_CREATE_ACCOUNT)
        viewState.updateWhyCreateAccountCardVisibility(false)
        viewState.updateContinueWithoutAccountVisibility(welcomeFlowVariant == VARIANT_CONTINUE_WITHOUT_ACCOUNT)
        // In this variant the password fields stay hidden until onCreateAnAccountButtonClicked
        // shows them.
        if (welcomeFlowVariant == VARIANT_CONTINUE_WITHOUT_ACCOUNT) {
            viewState.hidePasswordViewsBeforeAnimation()
        }
        viewState.updatePasswordStrengthScoreVisibility(false)
        if (email.isNotEmpty()) viewState.updateEmailField(email)
        updateRegisterButtonEnabling()
    }

    override fun onDestroy() {
        // Zeroes the stored password bytes before the presenter goes away.
        password.fill(0)
        super.onDestroy()
    }

    fun onEmailFieldFocused() {
        // The open card and the keyboard don't share the screen: opening the card hides the keyboard.
        if (isWhyCreateAccountCardShown) onWhyCreateAccountClicked(true)
    }

    fun onEmailChanged(email: String) {
        this.email = email
        updateRegisterButtonEnabling()
    }

    fun onPasswordChanged(password: ByteArray) {
        // The old array is zeroed before its reference is dropped. The new array is kept by
        // reference, so a later zeroing here also clears the caller's array.
        this.password.fill(0)
        this.password = password
        updateRegisterButtonEnabling()
        ratePassword()
    }

    fun onHibpInfoClicked() = viewState.openHowDoWeKnowLink()

    fun onLearnMoreClicked() = viewState.openPasswordRequirementLink()

    fun onWhyCreateAccountClicked(isCardVisible: Boolean) {
        // The argument is the card's visibility before the click, so the stored state becomes its
        // opposite; onEmailFieldFocused passes true to close an open card.
        isWhyCreateAccountCardShown = !isCardVisible
        viewState.updateWhyCreateAccountCardVisibility(isWhyCreateAccountCardShown)
    }

    fun onCreateAnAccountButtonClicked() {
        viewState.updateContinueWithoutAccountVisibility(false)
        viewState.updatePasswordViewsVisibility(true)
    }

    fun onRemindMeLaterClicked() = viewState.finishWithResult(Activity.RESULT_CANCELED)

    fun onBackPressed() = viewState.navigateUp()

    fun onLoginButtonClicked() = viewState.showLoginScreen(email, featureType, false)

    fun onSignUpButtonClicked() = viewState.tryToAuthenticateWithGoogle()

    fun onRegisterButtonClicked() = viewState.showReCaptcha()

    fun onReCaptchaFailed() = viewState.showReCaptchaError()

    /** Signs up on the account server with the typed e-mail and password. */
    fun onReCaptchaPassed(token: String) {
        val email = email
        // A copy is sent so that onPasswordChanged, which zeroes the stored array, cannot clear
        // the bytes mid-request; the copy is zeroed in finally whether sign-up returns or throws.
        val password = password.copyOf()
        presenterScope.launch {
            setLoading(true)
            val result = try {
                withContext(Dispatchers.IO) { AccountServer.signUp(email, password, token) }
            } catch (e: IOException) {
                null
            } finally {
                password.fill(0)
            }
            setLoading(false)
            when (result) {
                null -> viewState.showNetworkError()
                SignUpResult.Created ->
                    if (trialDays > 0) viewState.showTrialAccountSuccessfullyCreatedScreen()
                    else viewState.showFreeSuccessScreen()
                SignUpResult.EmailTaken -> viewState.showExistingAccountDialog()
                is SignUpResult.Throttled -> viewState.showThrottlingError(result.retryAfterSeconds)
                SignUpResult.BlockedDomain -> viewState.showAuthBlockedDialog(R.string.auth_blocked_domain_message)
                SignUpResult.InvalidRequest -> viewState.showUnexpectedError()
            }
        }
    }

    fun onExistingAccountConfirmed() = viewState.showLoginScreen(email, featureType, false)

    /** Looks the password up in the breach service by the first five digits of its SHA-1. */
    fun onCheckPasswordHibpEventsClicked() {
        // The hex form is decoded into the raw password bytes, which are hashed off the main
        // thread and zeroed in finally.
        val raw = ByteCodec.hexToBytes(password)
        presenterScope.launch {
            // The button stays hidden while the check runs and returns only after a network
            // failure, so the check can be retried.
            isHibpButtonShown = false
            viewState.updateHibpButtonVisibility(false)
            viewState.updateHibpCheckingProgressVisibility(true)
            val breached = try {
                withContext(Dispatchers.IO) { isBreached(raw) }
            } catch (e: IOException) {
                null
            } finally {
                raw.fill(0)
            }
            viewState.updateHibpCheckingProgressVisibility(false)
            when (breached) {
                null -> {
                    viewState.showHibpCheckingError()
                    isHibpButtonShown = true
                    viewState.updateHibpButtonVisibility(true)
                }
                true -> {
                    // A breached result reuses the warning and first-suggestion slots that
                    // ratePassword fills, so the next password change overwrites them.
                    viewState.setPasswordWarning(string(R.string.hibp_password_breached))
                    viewState.setFirstSuggestion(string(R.string.hibp_password_breached_suggestion))
                    viewState.updateHowDoWeKnowVisibility(true)
                }
                false -> viewState.showInfoSnackBar(string(R.string.hibp_password_not_breached))
            }
        }
    }

    fun onGoogleSignInDataReceived(data: Intent?) = viewState.startGoogleSignOnProcess(data)

    override fun onGoogleSsoSucceeded(firebaseToken: String, email: String) =
        onSsoSucceeded(firebaseToken, email, FLOW_GOOGLE)

    override fun onGoogleSsoFailed(message: String) = onSsoFailed(message)

    fun onAppleSsoSucceeded(firebaseToken: String, email: String) = onSsoSucceeded(firebaseToken, email, FLOW_APPLE)

    fun onAppleSsoFailed(message: String) = onSsoFailed(message)

    /** An existing account continues to single-sign-on sign-in, a new e-mail to single-sign-on sign-up. */
    private fun onSsoSucceeded(firebaseToken: String, email: String, flowType: Int) {
        presenterScope.launch {
            setLoading(true)
            val hasAccount = try {
                withContext(Dispatchers.IO) { AccountServer.hasAccountForSsoToken(firebaseToken) }
            } catch (e: IOException) {
                // Loading is ended here because return@launch skips the setLoading(false) below.
                setLoading(false)
                viewState.showNetworkError()
                return@launch
            }
            setLoading(false)
            // The lookup has three answers: null takes the failure path, true goes to sign-in,
            // false goes to sign-up.
            when (hasAccount) {
                null -> onSsoFailed(string(R.string.login_registration_unexpected_error))
                true -> viewState.showSingleSignOnSignInScreen(firebaseToken, flowType, true)
                // The last argument is true only when trialDays is 0, that is, for a free account.
                false -> viewState.showSingleSignOnSignUpScreen(email, firebaseToken, featureType, flowType, trialDays == 0)
            }
        }
    }

    private fun onSsoFailed(message: String) {
        // Both the Google and Firebase sessions are signed out on every failure, the Apple flow
        // included.
        viewState.makeGoogleClientSignedOut()
        viewState.makeFirebaseAuthManagerSignedOut()
        viewState.showErrorSnackBar(message)
    }

    private fun isBreached(password: ByteArray): Boolean {
        // The SHA-1 digest of the password as 40 uppercase hex digits.
        val hash = ByteCodec.bytesToHexChars(MessageDigest.getInstance("SHA-1").digest(password))
            .concatToString().uppercase()
        // Only the first 5 digits are sent. The range answer lists the other 35 digits of each
        // known hash as "SUFFIX:count" lines, and a line matches when the text before its colon
        // equals this suffix. For example, a hash starting ABCDE queries range ABCDE and compares
        // its remaining 35 digits.
        val suffix = hash.substring(5)
        return PwnedPasswords.range(hash.substring(0, 5)).lineSequence()
            .any { it.substringBefore(':').equals(suffix, ignoreCase = true) }
    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading
        if (loading) viewState.showProgressDialog() else viewState.hideProgressDialog()
        viewState.updateInputFieldsEnabling(!loading)
        updateRegisterButtonEnabling()
    }

    private fun string(id: Int) = TermiusApplication.getAppContext().getString(id)

    /** Something typed and nothing running: the screen checks the fields itself on Continue. */
    private fun updateRegisterButtonEnabling() {
        // Enabled when nothing is loading and at least one field is non-empty; a typed password
        // with an empty e-mail still enables it.
        viewState.updateRegisterButtonEnabling(!isLoading && (email.isNotEmpty() || password.isNotEmpty()))
    }

    /** zxcvbn's score drives the meter; its warning and first two suggestions are shown, the rest hidden. */
    private fun ratePassword() {
        // The raw bytes are zeroed as soon as they become chars, and the chars are zeroed once
        // zxcvbn has measured them.
        val raw = ByteCodec.hexToBytes(password)
        val chars = ByteCodec.bytesToChars(raw)
        raw.fill(0)
        // An empty password hides all strength feedback and resets the breach offer, so the offer
        // appears again when typing resumes.
        if (chars.isEmpty()) {
            viewState.updatePasswordStrengthScoreVisibility(false)
            viewState.updatePasswordWarningVisibility(false)
            viewState.updateFirstSuggestionVisibility(false)
            viewState.updateSecondSuggestionVisibility(false)
            viewState.updateHowDoWeKnowVisibility(false)
            viewState.updateHibpButtonVisibility(false)
            isHibpButtonShown = false
            return
        }
        val strength = Zxcvbn().measure(CharBuffer.wrap(chars))
        val warning = strength.feedback.warning
        val suggestions = strength.feedback.suggestions
        chars.fill('\u0000')
        viewState.updatePasswordStrengthScoreVisibility(true)
        viewState.updatePasswordStrengthScore(strength)
        if (warning.isNullOrEmpty()) viewState.updatePasswordWarningVisibility(false)
        else viewState.setPasswordWarning(warning)
        // A missing suggestion hides its slot, so text left from a longer earlier list does not
        // stay on screen.
        suggestions.getOrNull(0)?.let { viewState.setFirstSuggestion(it) }
            ?: viewState.updateFirstSuggestionVisibility(false)
        suggestions.getOrNull(1)?.let { viewState.setSecondSuggestion(it) }
            ?: viewState.updateSecondSuggestionVisibility(false)
        // Hides any breach note left from an earlier check each time the password changes.
        viewState.updateHowDoWeKnowVisibility(false)
        if (!isHibpButtonShown) {
            isHibpButtonShown = true
            viewState.showHibpCheckingSuggestion()
        }
    }

    companion object {
        const val FEATURE_BACK_UP_AND_SYNC = 1
        const val FEATURE_QUICK_IMPORT = 2
        const val VARIANT_WHY_CREATE_ACCOUNT = 1
        const val VARIANT_CONTINUE_WITHOUT_ACCOUNT = 2
        const val FLOW_GOOGLE = 1
        const val FLOW_APPLE = 2
    }
}
