/*
 * Reports a failed silent-share check to the callback as a single error string.
 */
package sharing

import com.server.auditor.ssh.client.R
import com.server.auditor.ssh.client.app.TermiusApplication
import sharing.SharingHelper.ShareResultCallback

internal fun canShareSilentlyErrorNotifier(callback: ShareResultCallback, error: Throwable) {
    // Uses the throwable's message, or a localized generic sharing error when the message is null,
    // so onError still gets text.
    callback.onError(
        error.message
            ?: TermiusApplication.getAppContext().getString(R.string.unknown_error_happened_while_sharing)
    )
}
