/*
 * Builds a prompt with the given title and a cancel button, then starts authentication; the result
 * reaches the callback on the given executor.
 */
package lockscreen

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor

/**
 * Shows the system biometric prompt over an activity.
 */
object BiometricHelper {

    fun authenticate(
        activity: FragmentActivity,
        title: String,
        executor: Executor,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        // Negative button text is required when device credentials are not allowed, and build()
        // throws without it.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setNegativeButtonText(activity.getString(android.R.string.cancel))
            .build()
        BiometricPrompt(activity, executor, callback).authenticate(promptInfo)
    }
}
