/*
 * Runs the sign-up screen as a Moxy view: it turns user input into calls on RegistrationPresenter
 * and carries out the presenter's SignInView callbacks by changing views, opening dialogs or
 * navigating. The presenter is built from the navigation arguments and reached through the Moxy
 * delegate. Once initView runs, it wires every listener and fills the lateinit validation managers
 * and progress dialog helper that later callbacks depend on. Password text never reaches the
 * presenter as a String; each edit is re-encoded into a fresh hex byte array. Google and Apple
 * sign-in start through activity-result launchers, and their results flow back into the presenter.
 */
package com.server.auditor.ssh.client.navigation.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.material.snackbar.Snackbar
import com.nulabinc.zxcvbn.Strength
import com.server.auditor.ssh.client.R
import com.server.auditor.ssh.client.app.App
import com.server.auditor.ssh.client.presenters.auth.RegistrationPresenter
import databinding.RegistrationBinding
import dialogs.ErrorDialogHelper
import dialogs.ProgressDialogHelper
import encoding.ByteCodec
import extensions.launchOnLifecycle
import logging.ErrorLogger
import moxy.MvpAppCompatFragment
import moxy.ktx.MoxyKtxDelegate
import registration.RegistrationFragmentArgs
import registration.RegistrationFragmentDirections
import singlesignon.PassphraseExplanationArgs
import singlesignon.SingleSignOnSignInArgs
import spans.applySpanToSubstring
import sso.SsoManager
import utils.EmailValidator
import utils.SnackBarHelper
import utils.ThemeUtils
import utils.formatAsMmSs
import validation.ValidationManager
import app.auth.ui.SignInView
import java.util.Arrays
import java.util.Locale

class Registration : MvpAppCompatFragment(), SignInView {

    /**
     * Navigation arguments; their featureType, email, welcomeFlowVariant and trialDays are read
     * only when the presenter factory below runs.
     */
    private val args: RegistrationFragmentArgs by navArgs()
    /**
     * The tag string is how the Moxy delegate identifies this presenter, so changing it changes
     * which stored presenter instance this fragment is matched with.
     */
    private val presenter: RegistrationPresenter by MoxyKtxDelegate(
        mvpDelegate,
        RegistrationPresenter::class.java.name + ".presenter"
    ) {
        RegistrationPresenter(
            args.featureType,
            args.email,
            args.welcomeFlowVariant,
            args.trialDays
        )
    }
    /**
     * Backing field for binding: assigned in onCreateView and set back to null in onDestroyView,
     * so binding throws IllegalStateException if read outside the view's lifetime.
     */
    private var _binding: RegistrationBinding? = null
    /**
     * Assigned only by initProgressDialogBuilder, the last step of initView; showProgressDialog
     * and hideProgressDialog read it.
     */
    private lateinit var progressDialogBuilder: ProgressDialogHelper
    /**
     * Both managers are bound to their EditText in initValidationManagers and are used by the
     * continue button's click handler.
     */
    private lateinit var emailValidationManager: ValidationManager
    private lateinit var passwordValidationManager: ValidationManager
    /**
     * Stays null until initSso runs; every use goes through ?. so Google and SSO calls made
     * earlier do nothing.
     */
    private var ssoManager: SsoManager? = null
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Registered in onAttach and removed in onDetach; it sends system back presses to the
     * presenter instead of the default back handling.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    private val binding: RegistrationBinding get() = _binding ?: throw IllegalStateException()

    /**
     * Activity Result API launchers must be registered before the fragment reaches STARTED, which
     * is why both are created as field initializers rather than inside a callback.
     */
    private val googleSignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result Intent may be null (for example when the user backs out), and it is passed to
        // the presenter unchanged.
        presenter.onGoogleSignInDataReceived(it.data)
    }

    private val appleSsoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Apple results are decoded here rather than in the presenter because the result codes and
        // extra keys belong to AppleSsoWebViewActivity.
        handleAppleSsoResult(result = it)
    }

    /**
     * FLAG_SECURE keeps the window out of screenshots and screen recordings; it is set only when
     * the app's screen protection setting is on.
     */
    private fun setSecureWindowFlag() {
        if (App.getInstance().isScreenProtectionEnabled()) {
            requireActivity().window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    /**
     * Runs from onDestroy whether or not the flag was set, so the host activity's window does not
     * stay secured after this screen goes away.
     */
    private fun clearSecureWindowFlag() {
        requireActivity().window?.clearFlags(
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    private fun initProgressDialogBuilder() {
        progressDialogBuilder = ProgressDialogHelper(
            resources.getString(R.string.progressdialog_login)
        )
    }

    private fun initValidationManagers() {
        emailValidationManager = ValidationManager(binding.editTextLogin)
        passwordValidationManager = ValidationManager(binding.editTextPassword)
    }

    /**
     * The predicate rejects empty text and anything EmailValidator refuses; on failure the manager
     * shows R.string.error_incorrect_format on the email field.
     */
    private fun validateEmail(): Boolean {
        return emailValidationManager.validate(R.string.error_incorrect_format) { email ->
            !TextUtils.isEmpty(email) && EmailValidator.isValid(email)
        }
    }

    /**
     * Only emptiness is checked here; password strength is reported separately through the
     * presenter's strength and HIBP callbacks.
     */
    private fun validatePassword(): Boolean {
        return passwordValidationManager.validate(R.string.error_empty_password) { password ->
            !TextUtils.isEmpty(password)
        }
    }

    // Turns the typed password into hex-encoded bytes, wiping every intermediate buffer.
    private fun encodePasswordBytes(editable: Editable?): ByteArray {
        // Null or empty input gives a zero-length array, so the presenter still gets an array and
        // never null.
        return if (editable.isNullOrEmpty()) {
            ByteArray(0)
        } else {
            // Copying into a CharArray instead of calling toString lets the plaintext be
            // overwritten afterwards; a String could not be cleared.
            val password = CharArray(editable.length)
            editable.getChars(0, editable.length, password, 0)
            val raw = ByteCodec.charsToBytes(password)
            // Each buffer is zeroed as soon as the next form has been derived from it, so only
            // hexBytes survives, and the caller owns it.
            Arrays.fill(password, '\u0000')
            val chars = ByteCodec.bytesToHexChars(raw)
            Arrays.fill(raw, 0.toByte())
            val hexBytes = ByteCodec.charsToBytes(chars)
            Arrays.fill(chars, '\u0000')
            hexBytes
        }
    }

    private fun initContinueButton() {
        // Validation short-circuits: if the email is invalid the password is never checked, so
        // only the email error shows on that tap.
        binding.loginButton.setOnClickListener {
            if (validateEmail() && validatePassword()) {
                // The password is masked again (in case it was shown in plain text) before the
                // presenter starts registration.
                binding.editTextPassword.transformationMethod = PasswordTransformationMethod()
                presenter.onRegisterButtonClicked()
            }
        }
    }

    private fun initPasswordEditorAction() {
        // Returning false leaves the event to the default IME handling; returning true marks the
        // action as consumed after the button click.
        binding.editTextPassword.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                return@setOnEditorActionListener false
            }
            // This is a bit mask, not an equality test: any actionId sharing a bit with
            // IME_ACTION_DONE (6) passes, for example IME_ACTION_GO (2), since 2 and 6 is 2.
            // IME_NULL is let through because it is what a hardware Enter key reports.
            if ((actionId and EditorInfo.IME_ACTION_DONE) == 0 && actionId != EditorInfo.IME_NULL) {
                return@setOnEditorActionListener false
            }

            // The button's enabled state is driven by updateRegisterButtonEnabling and
            // updateLoadingState, so the keyboard action is blocked whenever the presenter has
            // disabled registration.
            if (!binding.loginButton.isEnabled) {
                return@setOnEditorActionListener false
            }

            binding.loginButton.performClick()
            return@setOnEditorActionListener true
        }
    }

    private fun initEmailInput() {
        // Only gaining focus is reported; losing focus is ignored.
        binding.editTextLogin.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) presenter.onEmailFieldFocused()
        }
        binding.editTextLogin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires after every edit, including programmatic ones such as updateEmailField,
                // and sends the full current text each time.
                presenter.onEmailChanged(s.toString())
            }
        })
    }

    private fun initPasswordInput() {
        binding.editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each keystroke re-encodes the whole password and hands the presenter a new
                // array.
                presenter.onPasswordChanged(encodePasswordBytes(s))
            }
        })
    }

    private fun initHibpInfoButton() {
        binding.passphraseStrengthSection.hibpInfo.setOnClickListener {
            presenter.onHibpInfoClicked()
        }
    }

    private fun initCreateAccountButton() {
        binding.createAnAccountButton.setOnClickListener {
            presenter.onCreateAnAccountButtonClicked()
        }
    }

    private fun initLoginButton() {
        binding.authentication.loginButton.setOnClickListener {
            presenter.onLoginButtonClicked()
        }
    }

    private fun initSignUpAction() {
        binding.authentication.signUpButton.setOnClickListener {
            presenter.onSignUpButtonClicked()
        }
    }

    private fun initSecondaryButton() {
        binding.remindMeLater.setOnClickListener {
            presenter.onRemindMeLaterClicked()
        }
    }

    private fun initPasswordRequirementNote() {
        // The highlight text is found inside the note text, and only that substring becomes
        // clickable.
        val builder = SpannableStringBuilder(getString(R.string.password_requirement_note))
        val highlight = getString(R.string.learn_more_highlight)
        applySpanToSubstring(builder, highlight, object : ClickableSpan() {
            override fun onClick(widget: View) {
                presenter.onLearnMoreClicked()
            }
        })
        // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        binding.passwordRequirementNote.movementMethod = LinkMovementMethod.getInstance()
        binding.passwordRequirementNote.setText(builder, TextView.BufferType.SPANNABLE)
        binding.passwordRequirementNote.visibility = View.VISIBLE
    }

    private fun initPasswordStrengthView() {
        // Only the strength meter view is shown here; the surrounding section's visibility is
        // handled by updatePasswordStrengthScoreVisibility.
        launchOnLifecycle(this) {
            binding.passphraseStrengthSection.passwordStrength.visibility = View.VISIBLE
        }
    }

    override fun tryToAuthenticateWithGoogle() {
        launchOnLifecycle(this) {
            // googleSignInClient exists only after initSso, so calling this earlier launches
            // nothing.
            googleSignInClient?.let {
                googleSignInLauncher.launch(it.signInIntent)
            }
        }
    }

    override fun tryToAuthenticateWithApple() {
        launchOnLifecycle(this) {
            // AppleSsoWebViewActivity reports through the result codes that handleAppleSsoResult
            // switches on.
            val signInIntent = Intent(requireActivity(), AppleSsoWebViewActivity::class.java)
            appleSsoLauncher.launch(signInIntent)
        }
    }

    override fun initSso() {
        launchOnLifecycle(this) {
            // The presenter is passed as SsoManager's callback target. Both SSO and Google clients
            // are then signed out, so each visit begins signed out instead of reusing an earlier
            // Google session.
            ssoManager = SsoManager(requireActivity(), presenter)
            ssoManager?.signOut()
            googleSignInClient = ssoManager?.googleSignInClient
            googleSignInClient?.signOut()
        }
    }

    override fun makeGoogleClientSignedOut() {
        launchOnLifecycle(this) {
            googleSignInClient?.signOut()
        }
    }

    override fun startGoogleSignOnProcess(intent: Intent?) {
        launchOnLifecycle(this) {
            // Hands the Google result Intent to SsoManager, which reports back to the presenter it
            // was built with.
            ssoManager?.signInWithGoogle(intent)
        }
    }

    override fun showSingleSignOnSignUpScreen(
        email: String,
        firebaseToken: String,
        featureType: Int,
        flowType: Int,
        isFree: Boolean
    ) {
        launchOnLifecycle(this) {
            val navController = findNavController()
            // The nested single_sign_on_flow graph is shared with showSingleSignOnSignInScreen;
            // each call overwrites the start destination the other set. If the node is missing or
            // is not a NavGraph, the start destination stays as it was.
            val graph = navController.graph.findNode(R.id.single_sign_on_flow)
            if (graph is NavGraph) {
                graph.setStartDestination(R.id.passphraseExplanation)
            }
            // Only the action id is taken from the generated direction; navigating by id with a
            // hand-built bundle lets the arguments match PassphraseExplanation, the newly chosen
            // start destination.
            val actionId = RegistrationFragmentDirections.actionRegistrationToSingleSignOnFlow().actionId
            // All five values go through as arguments of the passphrase explanation screen.
            val bundle = PassphraseExplanationArgs.Builder(email, firebaseToken, featureType, flowType, isFree)
                .build()
                .toBundle()
            navController.navigate(actionId, bundle)
        }
    }

    override fun showSingleSignOnSignInScreen(
        firebaseToken: String,
        flowType: Int,
        isSso: Boolean
    ) {
        // Works like showSingleSignOnSignUpScreen but makes singleSignOnSignIn the start
        // destination. Unlike most callbacks here, it runs directly instead of inside
        // launchOnLifecycle.
        val navController = findNavController()
        val graph = navController.graph.findNode(R.id.single_sign_on_flow)
        if (graph is NavGraph) {
            graph.setStartDestination(R.id.singleSignOnSignIn)
        }
        val actionId = RegistrationFragmentDirections.actionRegistrationToSingleSignOnFlow().actionId
        // Email is passed as an empty string and the third builder argument as null; isSso is not
        // put into the bundle.
        val bundle = SingleSignOnSignInArgs.Builder("", firebaseToken, null, flowType).build().toBundle()
        navController.navigate(actionId, bundle)
    }

    // Result codes come from AppleSsoWebViewActivity.
    private fun handleAppleSsoResult(result: ActivityResult) {
        // Any result code not listed here is ignored and the presenter gets no callback. A
        // signed-in result with a blank token or email counts as a failure, not a success.
        when (result.resultCode) {
            AppleSsoWebViewActivity.RESULT_SIGNED_IN -> {
                val firebaseToken: String? =
                    result.data?.getStringExtra(AppleSsoWebViewActivity.TOKEN_KEY)
                val email: String? =
                    result.data?.getStringExtra(AppleSsoWebViewActivity.EMAIL_KEY)
                if (!firebaseToken.isNullOrBlank() && !email.isNullOrBlank()) {
                    presenter.onAppleSsoSucceeded(firebaseToken, email)
                } else {
                    val error =
                        getString(R.string.apple_sso_cannot_get_user_info_error_message)
                    presenter.onAppleSsoFailed(error)
                }
            }
            AppleSsoWebViewActivity.RESULT_CANCELLED -> {
                val error = getString(R.string.apple_sso_was_canceled_error_message)
                presenter.onAppleSsoFailed(error)
            }
            AppleSsoWebViewActivity.RESULT_WRONG_REQUEST -> {
                val error = getString(R.string.apple_sso_wrong_request_id)
                presenter.onAppleSsoFailed(error)
            }
            // Both codes, like a signed-in result with blank data, show the same
            // cannot-get-user-info message.
            AppleSsoWebViewActivity.RESULT_NO_SESSION, AppleSsoWebViewActivity.RESULT_NO_EMAIL -> {
                val error = getString(R.string.apple_sso_cannot_get_user_info_error_message)
                presenter.onAppleSsoFailed(error)
            }
        }
    }

    /**
     * Wires the sign-up and login buttons of the authentication section, which sit apart from the
     * main continue button.
     */
    private fun initSsoAndLoginButtons() {
        initSignUpAction()
        initLoginButton()
    }

    private fun setupTitleAndBackButton() {
        val title = getString(R.string.sign_up_title)
        setTitle(title)
        // The toolbar back button goes to the same presenter.onBackPressed as the system back
        // callback in onAttach.
        binding.title.backButton.setOnClickListener {
            presenter.onBackPressed()
        }
    }

    private fun setTitle(title: String) {
        binding.title.tittle.text = title
    }

    /**
     * Each step only attaches listeners; none reads the validation managers until a click, but
     * initView still creates the managers first.
     */
    private fun initAllViews() {
        initPasswordEditorAction()
        initContinueButton()
        initEmailInput()
        initPasswordInput()
        initHibpInfoButton()
        initCreateAccountButton()
        initSecondaryButton()
    }

    private fun finishWithCanceledResult() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    /**
     * The reCAPTCHA site key comes from a string resource. A success passes only tokenResult to
     * the presenter. A failure logs the exception message, or the fallback
     * R.string.recaptcha_error when the message is null, and the presenter gets no error details.
     */
    override fun showReCaptcha() {
        launchOnLifecycle(this) {
            val recaptchaClient = SafetyNet.getClient(requireActivity())
            val recaptchaKey = getString(R.string.recaptcha_key)
            val recaptchaTask = recaptchaClient.verifyWithRecaptcha(recaptchaKey)
            recaptchaTask.addOnSuccessListener { response ->
                presenter.onReCaptchaPassed(response.tokenResult)
            }
            recaptchaTask.addOnFailureListener { exception: Exception ->
                val errorMessage = exception.message ?: getString(R.string.recaptcha_error)
                ErrorLogger.logError(errorMessage)
                presenter.onReCaptchaFailed()
            }
        }
    }

    private fun showBrowserError(link: String) {
        // Shows the unopened link as the dialog message so the user can still see the address.
        AlertDialog.Builder(context)
            .setTitle(R.string.message_could_not_open_browser)
            .setMessage(link)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun makeFirebaseAuthManagerSignedOut() {
        launchOnLifecycle(this) {
            ssoManager?.signOut()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this as the lifecycle owner means the dispatcher calls the callback only while
        // this fragment is at least STARTED.
        onBackPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            presenter.onBackPressed()
        }
        onBackPressedCallback.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass view is discarded; the inflated binding root is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = RegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the view tree; later
        // binding reads throw.
        _binding = null
    }

    override fun onDestroy() {
        // Removes the secure flag and hides any open progress dialog before the fragment is
        // destroyed.
        clearSecureWindowFlag()
        hideProgressDialog()
        super.onDestroy()
    }

    override fun onDetach() {
        onBackPressedCallback.remove()
        super.onDetach()
    }

    override fun navigateUp() {
        launchOnLifecycle(this) {
            // popBackStack returns false when this is the last destination; then the whole host
            // activity finishes with RESULT_CANCELED.
            if (!findNavController().popBackStack()) {
                finishWithCanceledResult()
            }
        }
    }

    override fun openPasswordRequirementLink() {
        launchOnLifecycle(this) {
            val url = getString(R.string.learn_more_about_encryption_link)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val packageManager = activity?.packageManager
            // resolveActivity checks that some app can handle ACTION_VIEW for the URL; if none
            // can, or there is no activity, the URL is shown in an error dialog instead.
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                showBrowserError(url)
            }
        }
    }

    override fun openHowDoWeKnowLink() {
        launchOnLifecycle(this) {
            val url = getString(R.string.how_we_check_passwords)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Same browser check as openPasswordRequirementLink, but this one uses requireActivity
            // and builds its fallback dialog inline.
            if (intent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(intent)
            } else {
                AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.message_could_not_open_browser)
                    .setMessage(url)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }

    override fun showReCaptchaError() {
        launchOnLifecycle(this) {
            showErrorSnackBar(getString(R.string.login_registration_unexpected_error))
        }
    }

    override fun finishWithResult(result: Int) {
        launchOnLifecycle(this) {
            // The result goes to the host activity, which then finishes, so the whole activity
            // closes, not just this fragment.
            with(requireActivity()) {
                setResult(result)
                finish()
            }
        }
    }

    override fun showInvalidCredentialsError(message: String) {
        launchOnLifecycle(this) {
            showEmailFieldError(message)
        }
    }

    override fun setFirstSuggestion(suggestion: String) {
        launchOnLifecycle(this) {
            updateFirstSuggestionVisibility(true)
            // Setting the text only when it differs avoids reassigning it and relaying out on
            // every password keystroke; visibility is forced on first.
            if (binding.passphraseStrengthSection.passwordStrengthSuggestion1.text.toString() != suggestion) {
                binding.passphraseStrengthSection.passwordStrengthSuggestion1.text = suggestion
            }
        }
    }

    override fun setSecondSuggestion(suggestion: String) {
        launchOnLifecycle(this) {
            updateSecondSuggestionVisibility(true)
            if (binding.passphraseStrengthSection.passwordStrengthSuggestion2.text.toString() != suggestion) {
                binding.passphraseStrengthSection.passwordStrengthSuggestion2.text = suggestion
            }
        }
    }

    override fun setPasswordWarning(warning: String) {
        launchOnLifecycle(this) {
            updatePasswordWarningVisibility(true)
            if (binding.passphraseStrengthSection.passwordStrengthWarning.text.toString() != warning) {
                binding.passphraseStrengthSection.passwordStrengthWarning.text = warning
            }
        }
    }

    override fun showHibpCheckingError() {
        launchOnLifecycle(this) {
            showPasswordFieldError(getString(R.string.hibp_checking_something_went_wrong))
        }
    }

    override fun showHibpCheckingSuggestion() {
        launchOnLifecycle(this) {
            updateHibpButtonVisibility(true)
            // The click listener is attached again on every call; each call replaces the previous
            // one.
            binding.passphraseStrengthSection.checkPasswordHibpEvents.setOnClickListener {
                presenter.onCheckPasswordHibpEventsClicked()
            }
        }
    }

    override fun showNetworkError() {
        launchOnLifecycle(this) {
            showErrorSnackBar(getString(R.string.toast_internet_available))
        }
    }

    override fun showThrottlingError(remainingTime: Int) {
        launchOnLifecycle(this) {
            // The remaining time is formatted by formatAsMmSs and put into the throttling message.
            val error = getString(
                R.string.new_crypto_migration_security_token_throttled_mm_ss,
                remainingTime.formatAsMmSs()
            )
            showErrorSnackBar(error)
        }
    }

    override fun showUnexpectedError() {
        launchOnLifecycle(this) {
            showEmailFieldError(getString(R.string.login_registration_unexpected_error))
        }
    }

    override fun showTrialAccountSuccessfullyCreatedScreen() {
        launchOnLifecycle(this) {
            val direction = RegistrationFragmentDirections.actionRegistrationToProTrialAccountSuccessfullyRegistered()
            findNavController().navigate(direction)
        }
    }

    override fun showFreeSuccessScreen() {
        launchOnLifecycle(this) {
            val navController = findNavController()
            val direction = RegistrationFragmentDirections.actionRegistrationToFreeSuccessScreen()
            navController.navigate(direction)
        }
    }

    override fun showLoginScreen(
        email: String,
        featureType: Int,
        isSso: Boolean
    ) {
        launchOnLifecycle(this) {
            val navController = findNavController()
            val direction = RegistrationFragmentDirections
                .actionRegistrationToLogin(isSso)
                .setEmail(email)
                .setFeatureType(featureType)
            val navOptionsBuilder = NavOptions.Builder()
            // popUpTo the current destination with inclusive true takes Registration off the back
            // stack, so back from Login does not come here. The !! throws if there is no current
            // destination.
            navController.navigate(
                direction,
                navOptionsBuilder.setPopUpTo(
                    navController.currentDestination!!.id,
                    true
                ).build()
            )
        }
    }

    override fun showSubtitleForBackUpAndSyncRequest() {
        launchOnLifecycle(this) {
            binding.subtitle.text =
                getString(R.string.create_account_back_up_and_sync_request_description)
            binding.subtitle.visibility = View.VISIBLE
        }
    }

    override fun showSubtitleForQuickImportRequest() {
        launchOnLifecycle(this) {
            binding.subtitle.text =
                getString(R.string.create_account_quick_import_request_description)
            binding.subtitle.visibility = View.VISIBLE
        }
    }

    fun updateLoadingState(isLoading: Boolean) {
        launchOnLifecycle(this) {
            // This writes the same isEnabled flag as updateRegisterButtonEnabling; whichever runs
            // last wins.
            binding.loginButton.isEnabled = !isLoading
        }
    }

    override fun showProgressDialog() {
        launchOnLifecycle(this) {
            // The isShowing check keeps repeated calls from stacking a second dialog.
            if (!progressDialogBuilder.isShowing()) {
                progressDialogBuilder.show(context)
            }
        }
    }

    override fun hideProgressDialog() {
        launchOnLifecycle(this) {
            if (progressDialogBuilder.isShowing()) {
                progressDialogBuilder.dismiss()
            }
        }
    }

    override fun clearPasswordInputField() {
        launchOnLifecycle(this) {
            // Clearing the text fires the password TextWatcher, so the presenter gets an empty
            // byte array through onPasswordChanged.
            binding.editTextPassword.setText("")
        }
    }

    fun showPasswordFieldError(message: String) {
        launchOnLifecycle(this) {
            binding.editTextPassword.error = message
        }
    }

    override fun showEmailFieldError(message: String) {
        launchOnLifecycle(this) {
            binding.editTextLogin.error = message
        }
    }

    override fun hidePasswordViewsBeforeAnimation() {
        launchOnLifecycle(this) {
            // Shows the SSO buttons and hides the password-related views.
            // updatePasswordViewsVisibility later restores only the button, input layout and note;
            // the strength section comes back through updatePasswordStrengthScoreVisibility.
            binding.ssoButtonsSection.visibility = View.VISIBLE
            binding.loginButton.visibility = View.GONE
            binding.passphraseStrengthSection.root.visibility = View.GONE
            binding.passwordInputLayout.visibility = View.GONE
            binding.passwordRequirementNote.visibility = View.GONE
        }
    }

    override fun updatePasswordViewsVisibility(visible: Boolean) {
        launchOnLifecycle(this) {
            val visibility = if (visible) View.VISIBLE else View.GONE
            binding.loginButton.visibility = visibility
            binding.passwordInputLayout.visibility = visibility
            binding.passwordRequirementNote.visibility = visibility
        }
    }

    override fun updateRegisterButtonEnabling(isEnabled: Boolean) {
        launchOnLifecycle(this) {
            binding.loginButton.isEnabled = isEnabled
        }
    }

    override fun updateInputFieldsEnabling(isEnabled: Boolean) {
        launchOnLifecycle(this) {
            // Enables or disables both fields together; the continue button is controlled
            // separately.
            binding.editTextLogin.isEnabled = isEnabled
            binding.editTextPassword.isEnabled = isEnabled
        }
    }

    override fun updatePasswordStrengthScore(strength: Strength) {
        launchOnLifecycle(this) {
            binding.passphraseStrengthSection.passwordStrength.setStrength(strength)
        }
    }

    override fun updateEmailField(email: String) {
        launchOnLifecycle(this) {
            // setText fires the email TextWatcher, so the presenter gets onEmailChanged with the
            // same value it just supplied.
            binding.editTextLogin.setText(email)
        }
    }

    override fun updatePasswordWarningVisibility(isVisible: Boolean) {
        launchOnLifecycle(this) {
            // Returning early when the view is already in the requested state avoids starting a
            // transition for nothing. The same pattern repeats in the visibility methods below.
            if (binding.passphraseStrengthSection.passwordStrengthWarning.isVisible == isVisible) return@launchOnLifecycle
            // beginDelayedTransition does nothing while a transition is already pending on the
            // same scene root, so any running one is ended first to make sure this change
            // animates.
            TransitionManager.endTransitions(binding.scMainRoot)
            TransitionManager.beginDelayedTransition(binding.scMainRoot)
            binding.passphraseStrengthSection.passwordStrengthWarning.isVisible = isVisible
        }
    }

    override fun updateFirstSuggestionVisibility(isVisible: Boolean) {
        launchOnLifecycle(this) {
            if (binding.passphraseStrengthSection.passwordStrengthSuggestion1.isVisible == isVisible) return@launchOnLifecycle
            TransitionManager.endTransitions(binding.scMainRoot)
            TransitionManager.beginDelayedTransition(binding.scMainRoot)
            binding.passphraseStrengthSection.passwordStrengthSuggestion1.isVisible = isVisible
        }
    }

    override fun updateSecondSuggestionVisibility(isVisible: Boolean) {
        launchOnLifecycle(this) {
            if (binding.passphraseStrengthSection.passwordStrengthSuggestion2.isVisible == isVisible) return@launchOnLifecycle
            TransitionManager.endTransitions(binding.scMainRoot)
            TransitionManager.beginDelayedTransition(binding.scMainRoot)
            binding.passphraseStrengthSection.passwordStrengthSuggestion2.isVisible = isVisible
        }
    }

    override fun updateHowDoWeKnowVisibility(isVisible: Boolean) {
        launchOnLifecycle(this) {
            if (binding.passphraseStrengthSection.hibpInfo.isVisible == isVisible) return@launchOnLifecycle
            TransitionManager.endTransitions(binding.scMainRoot)
            TransitionManager.beginDelayedTransition(binding.scMainRoot)
            binding.passphraseStrengthSection.hibpInfo.isVisible = isVisible
        }
    }

    override fun updateHibpButtonVisibility(isVisible: Boolean) {
        launchOnLifecycle(this) {
            if (binding.passphraseStrengthSection.checkPasswordHibpEvents.isVisible == isVisible) return@launchOnLifecycle
            TransitionManager.endTransitions(binding.scMainRoot)
            TransitionManager.beginDelayedTransition(binding.scMainRoot)
            binding.passphraseStrengthSection.checkPasswordHibpEvents.isVisible = isVisible
        }
    }

    override fun updateHibpCheckingProgressVisibility(isVisible: Boolean) {
        launchOnLifecycle(this) {
            if (binding.passphraseStrengthSection.hibpCheckingProgress.isVisible == isVisible) return@launchOnLifecycle
            TransitionManager.endTransitions(binding.scMainRoot)
            TransitionManager.beginDelayedTransition(binding.scMainRoot)
            binding.passphraseStrengthSection.hibpCheckingProgress.isVisible = isVisible
        }
    }

    override fun updatePasswordStrengthScoreVisibility(isVisible: Boolean) {
        launchOnLifecycle(this) {
            if (binding.passphraseStrengthSection.root.isVisible == isVisible) return@launchOnLifecycle
            TransitionManager.endTransitions(binding.scMainRoot)
            TransitionManager.beginDelayedTransition(binding.scMainRoot)
            binding.passphraseStrengthSection.root.isVisible = isVisible
        }
    }

    override fun updateWhyCreateAccountCardVisibility(isVisible: Boolean) {
        launchOnLifecycle(this) {
            // Uses a 150 ms AutoTransition on binding.root rather than the scMainRoot pattern
            // above, without ending earlier transitions; the chevron points up while the card is
            // open.
            val transition: Transition = AutoTransition()
            transition.setDuration(150L)
            TransitionManager.beginDelayedTransition(binding.root, transition)
            binding.welcomeFlowExperimentALayout.whyCreateAccountCard.isVisible = isVisible
            binding.welcomeFlowExperimentALayout.icon.setImageResource(
                if (isVisible) R.drawable.ic_chevron_up_white
                else R.drawable.ic_chevron_down_white
            )

            // Opening the card hides the soft keyboard and clears focus from whichever view held
            // it, so the keyboard does not cover the card.
            if (isVisible) {
                val view = requireActivity().currentFocus
                if (view != null) {
                    val inputMethodManager =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    view.clearFocus()
                }
            }
        }

    }

    override fun updateWhyCreateAccountSectionVisibility(isVisible: Boolean) {
        launchOnLifecycle(this) {
            // Listeners are attached only when the section is shown; hiding it leaves earlier
            // listeners in place.
            binding.welcomeFlowExperimentALayout.root.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                val listener = View.OnClickListener {
                    // The card's current visibility is read at click time, so the presenter learns
                    // the state before any toggle: an open card passes true.
                    presenter.onWhyCreateAccountClicked(
                        binding.welcomeFlowExperimentALayout.whyCreateAccountCard.visibility == View.VISIBLE
                    )
                }
                binding.welcomeFlowExperimentALayout.getStarted.setOnClickListener(listener)
                binding.welcomeFlowExperimentALayout.icon.setOnClickListener(listener)
            }
        }
    }

    override fun updateContinueWithoutAccountVisibility(isVisible: Boolean) {
        launchOnLifecycle(this) {
            // The two views change in opposite directions: isVisible true hides orHint and shows
            // welcomeFlowExperimentBLayout, and false does the reverse.
            binding.orHint.visibility =
                if (isVisible) View.GONE else View.VISIBLE
            binding.welcomeFlowExperimentBLayout.visibility = if (!isVisible) View.GONE else View.VISIBLE
        }
    }

    override fun initView() {
        launchOnLifecycle(this) {
            // Screen protection is applied first; the progress dialog helper is created last, so
            // showProgressDialog and hideProgressDialog work only after this block has run.
            setSecureWindowFlag()
            setupTitleAndBackButton()
            initValidationManagers()
            initAllViews()
            initSsoAndLoginButtons()
            initPasswordRequirementNote()
            initPasswordStrengthView()
            initProgressDialogBuilder()
        }
    }

    override fun showInfoSnackBar(message: String) {
        launchOnLifecycle(this) {
            // Does nothing if the fragment currently has no view.
            view?.let {
                val snackbar = SnackBarHelper.makeInfoSnackbar(it.context, it, message, Snackbar.LENGTH_LONG)
                snackbar.show()
            }
        }
    }

    override fun showErrorSnackBar(message: String) {
        launchOnLifecycle(this) {
            view?.let {
                val snackbar = SnackBarHelper.makeErrorSnackbar(it.context, it, message, Snackbar.LENGTH_LONG)
                snackbar.show()
            }
        }
    }

    override fun showAuthBlockedDialog(messageRes: Int?) {
        launchOnLifecycle(this) {
            val builder = AlertDialog.Builder(activity)
            // The positive button both cancels and dismisses; no presenter callback follows.
            ErrorDialogHelper(builder)
                .setAuthBlockedMessage(messageRes)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.cancel()
                    dialog.dismiss()
                }.show()
        }
    }

    override fun showExistingAccountDialog() {
        launchOnLifecycle(this) {
            val activity: FragmentActivity? = activity
            // Returns without showing anything when the fragment is not attached to an activity.
            if (activity == null) return@launchOnLifecycle
            val builder = AlertDialog.Builder(activity)

            builder.setTitle(R.string.existing_account)
            builder.setMessage(R.string.existing_account_dialog_text)
            builder.setPositiveButton(
                resources.getText(R.string.ok)
            ) { _: DialogInterface?, _: Int ->
                presenter.onExistingAccountConfirmed()
            }

            val negativeButtonTitle = resources
                .getText(R.string.cancel).toString().uppercase(Locale.ENGLISH)

            builder.setNegativeButton(
                negativeButtonTitle
            ) { dialog: DialogInterface, _: Int ->
                dialog.cancel()
            }

            val dialog = builder.create()
            // AlertDialog.getButton returns null until the dialog is shown, so button colours are
            // set inside the show listener.
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ThemeUtils.getColorFromAttr(activity, R.attr.colorAccent)
                )
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(activity, R.color.palette_black_3)
                )
            }
            dialog.show()
        }
    }
}
