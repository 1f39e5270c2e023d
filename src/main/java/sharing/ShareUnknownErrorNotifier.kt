/*
 * Reports the localized generic sharing error string to the callback without any caller-supplied
 * message.
 */
package sharing

import com.server.auditor.ssh.client.R
import com.server.auditor.ssh.client.app.TermiusApplication
import sharing.SharingHelper.ShareResultCallback

internal fun shareUnknownErrorNotifier(callback: ShareResultCallback) {
    callback.onError(
        TermiusApplication.getAppContext().getString(R.string.unknown_error_happened_while_sharing)
    )
}
