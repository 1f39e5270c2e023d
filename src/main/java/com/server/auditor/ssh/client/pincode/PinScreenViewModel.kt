/*
 * Chooses which unlock input the pin screen shows and handles Back and biometric success. onCreate
 * must run first: it stores the view and the action that later calls read. It then shows a
 * blocking shield while the stored attackShieldEndTime is still ahead. Otherwise it shows the
 * input for the stored lock type and, when enabled, a biometric prompt.
 */
package com.server.auditor.ssh.client.pincode

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import com.server.auditor.ssh.client.app.AppStorage
import pinscreen.PinPresenter

/**
 * The [PinPresenter] of PinScreenActivity, kept as a ViewModel across configuration changes.
 */
class PinScreenViewModel : ViewModel(), PinPresenter {

    private var view: PinPresenter.PinView? = null
    private var action = ""

    override fun onCreate(view: PinPresenter.PinView, action: String) {
        this.view = view
        this.action = action
        val storage = AppStorage.getInstance()
        // While this end time is in the future, no lock input and no biometric prompt are offered.
        if (System.currentTimeMillis() < storage.attackShieldEndTime) {
            view.showAttackShield()
            return
        }
        when (storage.lockType) {
            AppStorage.LOCK_TYPE_PIN_4 -> view.showPin4()
            AppStorage.LOCK_TYPE_PIN_6 -> view.showPin6()
            AppStorage.LOCK_TYPE_PATTERN -> view.showPattern()
            AppStorage.LOCK_TYPE_MASTER_PASSWORD -> view.showEnterMasterPassword()
            else -> view.showLock()
        }
        if (storage.isBiometricUnlockEnabled) {
            view.startBiometricAuthentication()
        }
    }

    override fun onBackPressed() {
        // Before onCreate, and after onCleared, there is no view, so Back does nothing.
        val view = view ?: return
        // In confirm mode Back cancels the result and closes; in any other action it restarts the
        // screen instead.
        if (action == PinPresenter.ACTION_CONFIRM) {
            view.finishWithResultCancel()
            view.close()
        } else {
            view.performRestart()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the Back key is consumed; returning false leaves every other key to default
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        onBackPressed()
        return true
    }

    override fun onSuccessBiometricAuthentication() {
        view?.finishWithResultOk()
        view?.close()
    }

    override fun onCleared() {
        view = null
    }
}
