package com.server.auditor.ssh.client.presenters.auth

import android.app.Activity
import android.content.Intent
import app.auth.ui.SignInView
import com.nulabinc.zxcvbn.Zxcvbn
import encoding.ByteCodec
import moxy.MvpPresenter
import sso.SsoManager
import java.nio.CharBuffer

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
    private var isLoading = false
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
        if (welcomeFlowVariant == VARIANT_CONTINUE_WITHOUT_ACCOUNT) {
            viewState.hidePasswordViewsBeforeAnimation()
        }
        viewState.updatePasswordStrengthScoreVisibility(false)
        if (email.isNotEmpty()) viewState.updateEmailField(email)
        updateRegisterButtonEnabling()
    }

    override fun onDestroy() {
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
        this.password.fill(0)
        this.password = password
        updateRegisterButtonEnabling()
        ratePassword()
    }

    fun onHibpInfoClicked() = viewState.openHowDoWeKnowLink()

    fun onLearnMoreClicked() = viewState.openPasswordRequirementLink()

    fun onWhyCreateAccountClicked(isCardVisible: Boolean) {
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

    fun onRegisterButtonClicked() {}

    fun onReCaptchaPassed(token: String) {}

    fun onReCaptchaFailed() {}

    fun onExistingAccountConfirmed() {}

    fun onCheckPasswordHibpEventsClicked() {}

    fun onGoogleSignInDataReceived(data: Intent?) {}

    fun onAppleSsoSucceeded(firebaseToken: String, email: String) {}

    fun onAppleSsoFailed(message: String) {}

    override fun onGoogleSsoSucceeded(firebaseToken: String, email: String) {}

    override fun onGoogleSsoFailed(message: String) {}

    /** Something typed and nothing running: the screen checks the fields itself on Continue. */
    private fun updateRegisterButtonEnabling() {
        viewState.updateRegisterButtonEnabling(!isLoading && (email.isNotEmpty() || password.isNotEmpty()))
    }

    /** zxcvbn's score drives the meter; its warning and first two suggestions are shown, the rest hidden. */
    private fun ratePassword() {
        val raw = ByteCodec.hexToBytes(password)
        val chars = ByteCodec.bytesToChars(raw)
        raw.fill(0)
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
        suggestions.getOrNull(0)?.let { viewState.setFirstSuggestion(it) }
            ?: viewState.updateFirstSuggestionVisibility(false)
        suggestions.getOrNull(1)?.let { viewState.setSecondSuggestion(it) }
            ?: viewState.updateSecondSuggestionVisibility(false)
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
    }
}
