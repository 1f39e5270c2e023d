/*
 * Passes a host-move failure to the callback as an error message.
 */
package sharing

import com.server.auditor.ssh.client.R
import com.server.auditor.ssh.client.app.TermiusApplication
import sharing.SharingHelper.ShareResultCallback

internal fun moveHostsErrorNotifier(callback: ShareResultCallback, exception: Exception) {
    // Uses the exception message, or a localized generic sharing error when that message is null.
    callback.onError(
        exception.message
            ?: TermiusApplication.getAppContext().getString(R.string.unknown_error_happened_while_sharing)
    )
}
