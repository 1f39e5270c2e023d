/*
 * Drives the sign-up screen of the running app under Robolectric. openRegistration launches
 * MainActivity and taps Sign up on the welcome screen. The tests then type into fields and tap
 * buttons, and they read field errors, visibility, the navigation destination and its arguments,
 * dialogs and snackbars. Every helper resolves views through the current activity and idles the
 * main looper after each input, so the assertions see work that was posted. Account creation,
 * breach checks and Google or Apple sign-in finish asynchronously, so those tests poll with
 * idleUntil. Addresses include System.nanoTime, which keeps each run's address unused unless a
 * test reuses it.
 */
package com.server.auditor.ssh.client.navigation.auth

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.server.auditor.ssh.client.navigation.MainActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.server.auditor.ssh.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import firebase.FirebaseAuth
import google.GoogleSignInService
import views.PasswordStrengthView

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    /**
     * These are set by openRegistration and read by every helper, so each test must call it first;
     * calling it again replaces both with a new activity.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var navController: NavController

    /**
     * Runs every task on the main looper that is due now; without it, effects of clicks and text
     * changes that are posted would not be visible to the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the app and taps Sign up on the welcome screen. */
    private fun openRegistration() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The nav controller comes from the NavHostFragment in nav_host; the tests compare its
        // destination ids and back stack entries.
        navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        click(R.id.sign_up_button)
        assertEquals(R.id.registration, navController.currentDestination?.id)
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun type(id: Int, value: String) { view<EditText>(id).setText(value); idle() }
    private fun click(id: Int) { view<View>(id).performClick(); idle() }
    /**
     * Continue is looked up inside sc_main_root because another login_button, the Log in link
     * under authentication, also exists, and a plain findViewById could return that one.
     */
    private val continueButton get() = view<View>(R.id.sc_main_root).findViewById<Button>(R.id.login_button)
    private fun tapContinue() { continueButton.performClick(); idle() }
    private fun error(id: Int) = view<EditText>(id).error?.toString()
    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE
    private fun idleUntil(done: () -> Boolean) {
        // Polls up to 500 times with a 10 ms sleep between rounds, about five seconds plus idle
        // time; when time runs out it returns quietly and leaves the next assertion to fail.
        repeat(500) { idle(); if (done()) return; Thread.sleep(10) }
    }
    private fun at(destination: Int) = navController.currentDestination?.id == destination
    /**
     * The entry and its arguments are both asserted non-null, so this throws at a destination
     * without arguments.
     */
    private fun args() = navController.currentBackStackEntry!!.arguments!!
    private fun snackbar() = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    /**
     * Clearing the active network info makes connectivity checks on this activity report no
     * connection for the rest of the test.
     */
    private fun goOffline() = shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    private fun fillForm(email: String, password: String) {
        type(R.id.edit_text_login, email)
        type(R.id.edit_text_password, password)
    }
    /**
     * A long phrase of common words that the strength meter rates at its top score of 4, as the
     * first test asserts.
     */
    private val goodPassword = "violet kettle drifts under seventeen quiet lanterns"

    @Test
    fun signUpFormChecksRatesLinksAndNavigates() {
        openRegistration()
        assertEquals("Create account", text(R.id.tittle))
        assertTrue(shown(R.id.edit_text_login) && shown(R.id.edit_text_password) && shown(R.id.sign_up_button))
        // With both fields empty, Continue starts disabled; any password enables it, even when the
        // e-mail is empty.
        assertFalse(continueButton.isEnabled)

        // An empty e-mail, then (validation order) a malformed one with an empty password, then an empty password.
        type(R.id.edit_text_password, "x")
        assertTrue(continueButton.isEnabled)
        tapContinue()
        assertEquals("Enter a valid e-mail address", error(R.id.edit_text_login))
        type(R.id.edit_text_password, "")
        type(R.id.edit_text_login, "user@")
        tapContinue()
        assertEquals("Enter a valid e-mail address", error(R.id.edit_text_login))
        // While the e-mail is invalid no password error is set, so the errors are reported one
        // field at a time, e-mail first.
        assertNull(error(R.id.edit_text_password))
        type(R.id.edit_text_login, "user@example.com")
        tapContinue()
        assertNull(error(R.id.edit_text_login))
        assertEquals("Enter a password", error(R.id.edit_text_password))
        assertEquals(R.id.registration, navController.currentDestination?.id)

        // zxcvbn rates what is typed: a weak password gets the meter low, a warning and suggestions.
        type(R.id.edit_text_password, "password")
        assertTrue(shown(R.id.passphrase_strength_section))
        // The zxcvbn score runs from 0 to 4; the word password gets 0.
        assertEquals(0, view<PasswordStrengthView>(R.id.password_strength).score)
        assertEquals("This is a top-10 common password.", text(R.id.password_strength_warning))
        assertTrue(shown(R.id.password_strength_warning) && shown(R.id.password_strength_suggestion_1))
        // The breach-check link shows alongside the meter while the field has text, and it hides
        // with the meter when the field is cleared.
        assertTrue(shown(R.id.check_password_hibp_events))
        type(R.id.edit_text_password, "violet kettle drifts under seventeen quiet lanterns")
        assertEquals(4, view<PasswordStrengthView>(R.id.password_strength).score)
        assertFalse(shown(R.id.password_strength_warning))
        assertFalse(shown(R.id.password_strength_suggestion_1))
        // Clearing the field hides the meter and its feedback.
        type(R.id.edit_text_password, "")
        assertFalse(shown(R.id.passphrase_strength_section) || shown(R.id.check_password_hibp_events))

        // Learn more opens the browser when one is installed; how-do-we-know falls back to the dialog.
        val learnMore = Uri.parse(activity.getString(R.string.learn_more_about_encryption_link))
        // Registers a browser activity for the learn-more link so that its view intent resolves;
        // the how-do-we-know link gets no such entry, so its click below ends in the
        // could-not-open dialog.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, learnMore),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        val note = view<TextView>(R.id.password_requirement_note).text as Spanned
        // The note must hold exactly one ClickableSpan, or single() fails the test; the span is
        // clicked directly because a click on the TextView would not reach it.
        note.getSpans(0, note.length, ClickableSpan::class.java).single().onClick(view(R.id.password_requirement_note))
        idle()
        assertEquals(learnMore, shadowOf(activity).nextStartedActivity.data)
        click(R.id.hibp_info)
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Could not open the browser", dialog.title)

        // Log in carries the typed e-mail and leaves sign-up off the back stack.
        view<View>(R.id.authentication).findViewById<View>(R.id.login_button).performClick()
        idle()
        assertEquals(R.id.login, navController.currentDestination?.id)
        assertEquals("user@example.com", navController.currentBackStackEntry?.arguments?.getString("email"))
        // The elvis default is true, so the assertion passes only when isSso is present and false.
        assertFalse(navController.currentBackStackEntry?.arguments?.getBoolean("isSso") ?: true)
        assertEquals(R.id.welcomeScreen, navController.previousBackStackEntry?.destination?.id)

        // In the why-create-an-account variant the card opens and closes.
        navController.navigate(R.id.registration, androidx.core.os.bundleOf("welcomeFlowVariant" to 1))
        idle()
        // Variant 1 shows the experiment layout, with the why-create-an-account card hidden until
        // get_started is tapped; the icon closes it.
        assertTrue(shown(R.id.welcome_flow_experiment_a_layout) && !shown(R.id.why_create_account_card))
        click(R.id.get_started)
        assertTrue(shown(R.id.why_create_account_card))
        click(R.id.icon)
        assertFalse(shown(R.id.why_create_account_card))
        // Back returns to the welcome screen; with nothing left behind sign-up it finishes with RESULT_CANCELED.
        openRegistration()
        // openRegistration built a new activity over the welcome screen, so back has a destination
        // to return to.
        click(R.id.back_button)
        assertEquals(R.id.welcomeScreen, navController.currentDestination?.id)
        // Popping the whole graph inclusively leaves registration alone on the back stack, so the
        // next back finishes the activity.
        navController.navigate(R.id.registration, null, androidx.navigation.NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
        idle()
        click(R.id.back_button)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun keyboardActionSubmitsOnlyForDoneLikeActionsWhileContinueIsEnabled() {
        openRegistration()
        val password = view<EditText>(R.id.edit_text_password)
        // not-an-email sets the e-mail error whenever the form is submitted, so each editor action
        // below shows whether it submitted.
        type(R.id.edit_text_login, "not-an-email")
        // IME_ACTION_NONE does not submit, so no error appears.
        password.onEditorAction(EditorInfo.IME_ACTION_NONE)
        assertNull(error(R.id.edit_text_login))
        // Disabling Continue by hand stops even DONE from submitting, so the editor action follows
        // the button's enabled state.
        continueButton.isEnabled = false
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertNull(error(R.id.edit_text_login))
        continueButton.isEnabled = true
        for (action in listOf(EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE)) {
            // The error is cleared before each action, so each assertion sees only an error set by
            // that action.
            view<EditText>(R.id.edit_text_login).error = null
            password.onEditorAction(action)
            idle()
            assertEquals("Enter a valid e-mail address", error(R.id.edit_text_login))
        }
    }

    @Test
    fun newEmailSignsUpAndTheSameEmailAgainLeadsToLogin() {
        // The second half of the test reuses this address to reach the existing-account path.
        val email = "new-${System.nanoTime()}@example.com"
        openRegistration()
        fillForm(email, goodPassword)
        tapContinue()
        idleUntil { at(R.id.freeSuccessScreen) }
        assertEquals(R.id.freeSuccessScreen, navController.currentDestination?.id)

        openRegistration()
        fillForm(email, goodPassword)
        tapContinue()
        // A duplicate address is reported in a dialog, not by navigation; its positive button
        // opens login and passes on the e-mail.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Existing account", shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.login, navController.currentDestination?.id)
        assertEquals(email, args().getString("email"))
    }

    @Test
    fun signUpErrorsShowTheirMessages() {
        // A disposable domain is blocked; the sixth attempt within ten minutes is throttled, in mm:ss.
        openRegistration()
        fillForm("someone-${System.nanoTime()}@mailinator.com", goodPassword)
        // The first five submits each get the blocked-domain dialog. Each dialog is dismissed so
        // that the next dialog's isShowing can be awaited; the sixth submit is throttled.
        repeat(5) {
            tapContinue()
            idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("Accounts can't be created with this e-mail domain.", shadowOf(dialog).message)
            dialog.dismiss()
        }
        tapContinue()
        idleUntil { snackbar() != null }
        // The remaining time is shown as mm:ss counting down from ten minutes, so anything from
        // 10:00 to 09:50 passes; the message doubles as the failure text, so a mismatch shows what
        // appeared.
        assertTrue(snackbar()!!, snackbar()!!.matches(Regex("Too many attempts, try again in (10:00|09:5\\d)")))
        // Throttling leaves the e-mail field and Continue enabled.
        assertTrue(view<EditText>(R.id.edit_text_login).isEnabled && continueButton.isEnabled)

        openRegistration()
        fillForm("offline-${System.nanoTime()}@example.com", goodPassword)
        // Going offline after filling the form means only the submit meets the missing network,
        // and the screen stays on registration.
        goOffline()
        tapContinue()
        idleUntil { snackbar() != null }
        assertEquals("No internet connection", snackbar())
        assertTrue(at(R.id.registration))
    }

    @Test
    fun breachCheckFlagsAKnownPasswordAndReportsWhenItCannotCheck() {
        openRegistration()
        type(R.id.edit_text_password, "letmein")
        click(R.id.check_password_hibp_events)
        // The wait keys on hibp_info, which appears once a breach is found; the warning and first
        // suggestion then carry the breach text.
        idleUntil { shown(R.id.hibp_info) }
        assertEquals("This password appeared in a data breach.", text(R.id.password_strength_warning))
        assertEquals("Choose a password that has not been exposed.", text(R.id.password_strength_suggestion_1))
        // After a positive result the check link hides; after a failed check it stays shown, so
        // the check can be run again.
        assertFalse(shown(R.id.check_password_hibp_events))

        type(R.id.edit_text_password, goodPassword)
        goOffline()
        click(R.id.check_password_hibp_events)
        // When the check cannot run, the failure goes to the password field's error, not to the
        // warning text.
        idleUntil { error(R.id.edit_text_password) != null }
        assertEquals("Could not check the password, try again later", error(R.id.edit_text_password))
        assertTrue(shown(R.id.check_password_hibp_events))
    }

    @Test
    fun googleAndAppleSignInLeadToSingleSignOnOrShowTheirFailure() {
        val googleEmail = "g-${System.nanoTime()}@gmail.com"
        openRegistration()
        // On registration, sign_up_button starts Google sign-in. The account picker is started for
        // a result, and the test answers it with the data that GoogleSignInService.pickAccount
        // builds for the address.
        click(R.id.sign_up_button)
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, GoogleSignInService.pickAccount(googleEmail))
        idleUntil { at(R.id.passphraseExplanation) }
        assertEquals(R.id.passphraseExplanation, navController.currentDestination?.id)
        assertEquals(googleEmail, args().getString("email"))
        // The firebaseToken argument must resolve back to the same address through FirebaseAuth.
        assertEquals(googleEmail, FirebaseAuth.getInstance().emailFor(args().getString("firebaseToken")!!))
        // The Google path passes flowType 1 and isFree true; the Apple path below passes flowType
        // 2.
        assertEquals(1, args().getInt("flowType"))
        assertTrue(args().getBoolean("isFree"))

        val appleEmail = "a-${System.nanoTime()}@icloud.com"
        openRegistration()
        // Registration is the primary navigation fragment of the NavHostFragment, which is itself
        // primary in the activity; the let only wraps this lookup and ignores navController.
        val registration = navController.let { activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as Registration }
        registration.tryToAuthenticateWithApple()
        idle()
        var apple = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AppleSsoWebViewActivity::class.java.name, apple.intent.component?.className)
        // Result code 0, RESULT_CANCELED, with no data ends in the cancellation snackbar.
        shadowOf(activity).receiveResult(apple.intent, 0, null)
        idle()
        assertEquals("Sign in with Apple was cancelled", snackbar())

        registration.tryToAuthenticateWithApple()
        idle()
        apple = shadowOf(activity).nextStartedActivityForResult
        val token = FirebaseAuth.getInstance().signInWithApple(appleEmail)!!
        // Result code 1 with the token and address as extras completes the Apple sign-in; the same
        // token must reach the navigation arguments unchanged.
        shadowOf(activity).receiveResult(apple.intent, 1, Intent()
            .putExtra(AppleSsoWebViewActivity.TOKEN_KEY, token).putExtra(AppleSsoWebViewActivity.EMAIL_KEY, appleEmail))
        idleUntil { at(R.id.passphraseExplanation) }
        assertEquals(appleEmail, args().getString("email"))
        assertEquals(token, args().getString("firebaseToken"))
        assertEquals(2, args().getInt("flowType"))
    }
}
