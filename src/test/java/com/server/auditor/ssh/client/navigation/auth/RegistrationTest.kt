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
import views.PasswordStrengthView

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var navController: NavController

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the sign-up screen the way the app does. */
    private fun openRegistration() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        navController = host.navController
        navController.setGraph(navController.navInflater.inflate(R.navigation.nav_graph).apply {
            setStartDestination(R.id.registration)
        }, null)
        idle()
        assertEquals(R.id.registration, navController.currentDestination?.id)
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun type(id: Int, value: String) { view<EditText>(id).setText(value); idle() }
    private fun click(id: Int) { view<View>(id).performClick(); idle() }
    private val continueButton get() = view<View>(R.id.sc_main_root).findViewById<Button>(R.id.login_button)
    private fun tapContinue() { continueButton.performClick(); idle() }
    private fun error(id: Int) = view<EditText>(id).error?.toString()
    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    @Test
    fun signUpFormChecksRatesLinksAndNavigates() {
        openRegistration()
        assertEquals("Create account", text(R.id.tittle))
        assertTrue(shown(R.id.edit_text_login) && shown(R.id.edit_text_password) && shown(R.id.sign_up_button))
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
        assertNull(error(R.id.edit_text_password))
        type(R.id.edit_text_login, "user@example.com")
        tapContinue()
        assertNull(error(R.id.edit_text_login))
        assertEquals("Enter a password", error(R.id.edit_text_password))
        assertEquals(R.id.registration, navController.currentDestination?.id)

        // zxcvbn rates what is typed: a weak password gets the meter low, a warning and suggestions.
        type(R.id.edit_text_password, "password")
        assertTrue(shown(R.id.passphrase_strength_section))
        assertEquals(0, view<PasswordStrengthView>(R.id.password_strength).score)
        assertEquals("This is a top-10 common password.", text(R.id.password_strength_warning))
        assertTrue(shown(R.id.password_strength_warning) && shown(R.id.password_strength_suggestion_1))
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
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, learnMore),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        val note = view<TextView>(R.id.password_requirement_note).text as Spanned
        note.getSpans(0, note.length, ClickableSpan::class.java).single().onClick(view(R.id.password_requirement_note))
        idle()
        assertEquals(learnMore, shadowOf(activity).nextStartedActivity.data)
        click(R.id.hibp_info)
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Could not open the browser", dialog.title)

        // Log in carries the typed e-mail and leaves sign-up off the back stack; Back on the only screen
        // finishes with RESULT_CANCELED.
        view<View>(R.id.authentication).findViewById<View>(R.id.login_button).performClick()
        idle()
        assertEquals(R.id.login, navController.currentDestination?.id)
        assertEquals("user@example.com", navController.currentBackStackEntry?.arguments?.getString("email"))
        assertFalse(navController.currentBackStackEntry?.arguments?.getBoolean("isSso") ?: true)
        assertNull(navController.previousBackStackEntry)
        openRegistration()
        click(R.id.back_button)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun keyboardActionSubmitsOnlyForDoneLikeActionsWhileContinueIsEnabled() {
        openRegistration()
        val password = view<EditText>(R.id.edit_text_password)
        type(R.id.edit_text_login, "not-an-email")
        password.onEditorAction(EditorInfo.IME_ACTION_NONE)
        assertNull(error(R.id.edit_text_login))
        continueButton.isEnabled = false
        password.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertNull(error(R.id.edit_text_login))
        continueButton.isEnabled = true
        for (action in listOf(EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE)) {
            view<EditText>(R.id.edit_text_login).error = null
            password.onEditorAction(action)
            idle()
            assertEquals("Enter a valid e-mail address", error(R.id.edit_text_login))
        }
    }
}
