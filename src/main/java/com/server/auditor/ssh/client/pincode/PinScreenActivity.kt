/*
 * Hosts an unlock screen that shows one fragment at a time in the pin container, as the presenter
 * directs through the PinView callbacks. In onCreate the activity passes itself and the intent
 * action to the presenter, and back and key presses are forwarded to it. Every view call that
 * swaps fragments or finishes runs inside launchWhenStarted, so it waits until the activity is at
 * least started. Result codes are set separately from finishing.
 */
package com.server.auditor.ssh.client.pincode

import pinscreen.AttackShieldFragment
import pinscreen.MasterPasswordFragment
import pinscreen.PinCodeFragment
import pinscreen.PinPresenter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.WindowManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import lockscreen.BiometricHelper
import lockscreen.LockFragment
import lockscreen.PatternFragment
import com.server.auditor.ssh.client.R
import com.server.auditor.ssh.client.app.AppStorage
import com.server.auditor.ssh.client.navigation.TransparentStatusBarActivity

class PinScreenActivity : TransparentStatusBarActivity(),
    PinPresenter.PinView {

    /**
     * Assigned in onCreate from ViewModelProvider, so it outlives configuration changes; being
     * lateinit, any use before onCreate throws.
     */
    private lateinit var presenter: PinPresenter

    /**
     * Only records the result; finishing is left to close or performRestart.
     */
    override fun finishWithResultOk() {
        setResult(Activity.RESULT_OK)
    }

    // Leaves the app by finishing this screen and opening the launcher home screen.
    override fun performRestart() {
        lifecycleScope.launchWhenStarted {
            finish()
            val home = Intent(Intent.ACTION_MAIN)
            home.addCategory(Intent.CATEGORY_HOME)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(home)
        }
    }

    override fun finishWithResultCancel() {
        setResult(Activity.RESULT_CANCELED)
    }

    /**
     * Same transaction as showPin4; both insert a fresh PinCodeFragment with no arguments.
     */
    override fun showPin6() {
        lifecycleScope.launchWhenStarted {
            // replace drops whatever fragment is in pin_container, so only one unlock step is
            // visible; the fade animations apply to the entering and leaving fragments.
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fadein, R.anim.fadeout)
                .replace(R.id.pin_container, PinCodeFragment())
                .commit()
        }
    }

    override fun close() {
        lifecycleScope.launchWhenStarted {
            finish()
        }
    }

    override fun showPin4() {
        lifecycleScope.launchWhenStarted {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fadein, R.anim.fadeout)
                .replace(R.id.pin_container, PinCodeFragment())
                .commit()
        }
    }

    override fun showLock() {
        lifecycleScope.launchWhenStarted {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fadein, R.anim.fadeout)
                .replace(R.id.pin_container, LockFragment())
                .commit()
        }
    }

    override fun showEnterMasterPassword() {
        lifecycleScope.launchWhenStarted {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fadein, R.anim.fadeout)
                .replace(R.id.pin_container, MasterPasswordFragment())
                .commit()
        }
    }

    override fun showPattern() {
        lifecycleScope.launchWhenStarted {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fadein, R.anim.fadeout)
                .replace(R.id.pin_container, PatternFragment())
                .commit()
        }
    }

    /**
     * super is not called, so Back never finishes the activity by itself; the presenter decides
     * what happens.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, and cast to the PinPresenter field type.
        presenter = ViewModelProvider(this).get(PinScreenViewModel::class.java)
        // A null intent or missing action becomes an empty string, so the presenter always gets a
        // non-null action.
        val action = intent?.action ?: ""
        setContentView(R.layout.ssh_pin_code)
        // FLAG_SECURE blocks screenshots and screen capture while the setting is on; the setting
        // is read only at creation.
        if (AppStorage.getInstance().isScreenshotProtectionEnabled()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Runs after setContentView, so pin_container already exists for any fragment the
        // presenter requests.
        presenter.onCreate(this,action)
    }

    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroy()
    }

    /**
     * The presenter's return value decides whether the key is consumed; super is never called for
     * unhandled keys.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return presenter.onKeyDown(keyCode, event)
    }

    override fun showAttackShield() {
        lifecycleScope.launchWhenStarted {
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fadein, R.anim.fadeout)
                .replace(R.id.pin_container, AttackShieldFragment())
                .commit()
        }
    }

    override fun startBiometricAuthentication() {
        val activity = this
        lifecycleScope.launchWhenStarted {
            // Posting to the main looper defers showing the prompt until the current main-thread
            // message finishes.
            Handler(Looper.getMainLooper()).post {
                BiometricHelper.authenticate(
                    activity,
                    activity.getString(R.string.app_name),
                    ContextCompat.getMainExecutor(activity),
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            // The prompt can report success after the screen has closed, so the
                            // presenter is only told while the activity is alive; errors and
                            // failures use the callback's default empty handlers.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                activity.presenter.onSuccessBiometricAuthentication()
                            }
                        }
                    }
                )
            }
        }
    }
}
