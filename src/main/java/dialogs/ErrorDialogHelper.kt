package dialogs

import android.app.AlertDialog
import com.server.auditor.ssh.client.R

/** Fills error dialogs. */
class ErrorDialogHelper(private val builder: AlertDialog.Builder) {

    /** The account is blocked: the given message, or the general one when there is none. */
    fun setAuthBlockedMessage(messageRes: Int?): AlertDialog.Builder =
        builder.setTitle(R.string.auth_blocked_title)
            .setMessage(messageRes ?: R.string.auth_blocked_message)
}
