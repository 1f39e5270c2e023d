/*
 * Calls PinScreenViewModel.onCreate and onKeyDown against a proxy PinView that logs only method
 * names. The tests compare that log with what the stored lock settings and the intent action lead
 * to. shownOnCreate clears the log before each onCreate, so each assertion sees a single run.
 */
package com.server.auditor.ssh.client.pincode

import android.view.KeyEvent
import com.server.auditor.ssh.client.app.AppStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pinscreen.PinPresenter
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PinScreenViewModelTest {

    private val calls = mutableListOf<String>()
    /**
     * Every PinView call returns null and its arguments are not logged, so the proxy suits only
     * void methods.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PinPresenter.PinView::class.java)) { _, m, _ ->
        calls += m.name
        null
    } as PinPresenter.PinView

    private fun shownOnCreate(action: String = ""): PinScreenViewModel {
        calls.clear()
        return PinScreenViewModel().also { it.onCreate(view, action) }
    }

    @Test
    fun attackShieldHidesTheLockUntilItEndsAndBiometricsFollowTheSetting() {
        val prefs = AppStorage.getInstance().preferences
        prefs.edit().putString(AppStorage.LOCK_TYPE_KEY, AppStorage.LOCK_TYPE_PIN_6)
            .putBoolean(AppStorage.BIOMETRIC_UNLOCK_KEY, true)
            .putLong(AppStorage.ATTACK_SHIELD_END_KEY, System.currentTimeMillis() + 60_000).commit()
        shownOnCreate()
        // While the shield end lies in the future, only showAttackShield is called: no lock screen
        // and no biometric prompt.
        assertEquals(listOf("showAttackShield"), calls)

        prefs.edit().putLong(AppStorage.ATTACK_SHIELD_END_KEY, System.currentTimeMillis() - 1).commit()
        shownOnCreate()
        // A past end time drops the shield; PIN_6 leads to showPin6, and the biometric setting
        // adds startBiometricAuthentication after it.
        assertEquals(listOf("showPin6", "startBiometricAuthentication"), calls)

        prefs.edit().putString(AppStorage.LOCK_TYPE_KEY, "unknown").putBoolean(AppStorage.BIOMETRIC_UNLOCK_KEY, false).commit()
        shownOnCreate()
        // An unknown lock type falls back to showLock, and with biometrics off no prompt follows.
        assertEquals(listOf("showLock"), calls)
    }

    @Test
    fun backKeyFollowsTheActionAndOtherKeysAreLeftAlone() {
        val guard = shownOnCreate()
        // The log is cleared again after onCreate, so only the key handling is recorded.
        calls.clear()
        // A key other than back returns false and calls nothing on the view.
        assertEquals(false, guard.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        assertEquals(listOf<String>(), calls)
        assertEquals(true, guard.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        // With the default empty action back is consumed and calls performRestart; with
        // ACTION_CONFIRM it calls finishWithResultCancel and then close.
        assertEquals(listOf("performRestart"), calls)

        val check = shownOnCreate(PinPresenter.ACTION_CONFIRM)
        calls.clear()
        assertEquals(true, check.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(listOf("finishWithResultCancel", "close"), calls)
    }
}
