/*
 * Launches PinScreenActivity with a chosen intent action and stored preferences, then checks three
 * things: which fragment fills pin_container, whether FLAG_SECURE is set on the window, and how
 * the activity ends. start builds the intent, sets up the activity and drains the main looper;
 * screenOf returns the class of the fragment in pin_container. Preferences are written with commit
 * before each start, so the new activity reads the values on create.
 */
package com.server.auditor.ssh.client.pincode

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import com.server.auditor.ssh.client.R
import com.server.auditor.ssh.client.app.AppStorage
import lockscreen.LockFragment
import lockscreen.PatternFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import pinscreen.AttackShieldFragment
import pinscreen.MasterPasswordFragment
import pinscreen.PinCodeFragment
import pinscreen.PinPresenter

@RunWith(RobolectricTestRunner::class)
class PinScreenActivityTest {

    private val prefs get() = AppStorage.getInstance().preferences

    private fun start(action: String? = null): PinScreenActivity {
        // With the default null action the screen acts as a guard whose back sends the user home;
        // PinPresenter.ACTION_CONFIRM makes back cancel with a result instead.
        val intent = Intent(RuntimeEnvironment.getApplication(), PinScreenActivity::class.java).setAction(action)
        val activity = Robolectric.buildActivity(PinScreenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun screenOf(activity: PinScreenActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.pin_container)!!.javaClass

    @Test
    fun eachStoredLockTypeShowsItsScreen() {
        mapOf(
            AppStorage.LOCK_TYPE_PIN_4 to PinCodeFragment::class.java,
            AppStorage.LOCK_TYPE_PIN_6 to PinCodeFragment::class.java,
            AppStorage.LOCK_TYPE_PATTERN to PatternFragment::class.java,
            AppStorage.LOCK_TYPE_MASTER_PASSWORD to MasterPasswordFragment::class.java,
            AppStorage.LOCK_TYPE_LOCK to LockFragment::class.java,
        ).forEach { (type, screen) ->
            prefs.edit().putString(AppStorage.LOCK_TYPE_KEY, type).commit()
            val activity = start()
            // type is the assertion message, so a failure names the lock type that showed the
            // wrong screen.
            assertEquals(type, screen, screenOf(activity))
            // Screenshot protection is not set in this test, so FLAG_SECURE must stay off for each
            // lock type.
            assertEquals(0, activity.window.attributes.flags and FLAG_SECURE)
        }
        // A shield end one minute ahead overrides the stored lock type, which is still the last
        // one written.
        prefs.edit().putLong(AppStorage.ATTACK_SHIELD_END_KEY, System.currentTimeMillis() + 60_000).commit()
        assertEquals(AttackShieldFragment::class.java, screenOf(start()))
    }

    @Test
    fun biometricSuccessEndsWithResultOkUnderFlagSecure() {
        // With screenshot protection on, FLAG_SECURE is set on the window at start; biometric
        // unlock opens the prompt that the test then completes.
        prefs.edit().putBoolean(AppStorage.SCREENSHOT_PROTECTION_KEY, true)
            .putBoolean(AppStorage.BIOMETRIC_UNLOCK_KEY, true).commit()
        val activity = start(PinPresenter.ACTION_CONFIRM)
        assertEquals(FLAG_SECURE, activity.window.attributes.flags and FLAG_SECURE)

        // Completing the biometric prompt finishes the activity with RESULT_OK, without any code
        // entered.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backEndsAsTheActionSays() {
        val guard = start()
        guard.onBackPressed()
        assertTrue(guard.isFinishing)
        // Back on the guard finishes and starts the home screen, an intent with CATEGORY_HOME
        // only.
        assertEquals(setOf(Intent.CATEGORY_HOME), shadowOf(guard).nextStartedActivity.categories)

        val check = start(PinPresenter.ACTION_CONFIRM)
        check.onBackPressed()
        assertTrue(check.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(check).resultCode)
        // Back on a confirmation finishes with RESULT_CANCELED and starts no activity.
        assertNull(shadowOf(check).nextStartedActivity)
    }
}
