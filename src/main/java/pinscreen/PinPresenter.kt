package pinscreen

import android.view.KeyEvent

/**
 * The lock screen's logic: PinScreenActivity hands it its events, and it answers through [PinView].
 */
interface PinPresenter {

    fun onCreate(view: PinView, action: String)

    fun onBackPressed()

    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean

    fun onSuccessBiometricAuthentication()

    interface PinView {
        fun showPin4()
        fun showPin6()
        fun showPattern()
        fun showLock()
        fun showEnterMasterPassword()
        fun showAttackShield()
        fun startBiometricAuthentication()
        fun finishWithResultOk()
        fun finishWithResultCancel()
        fun performRestart()
        fun close()
    }

    companion object {
        /** Intent action of a check that the user may cancel; with any other action the screen guards the whole app. */
        const val ACTION_CONFIRM = "com.server.auditor.ssh.client.pincode.ACTION_CONFIRM"
    }
}
