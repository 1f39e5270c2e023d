package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A single progress dialog with a fixed message, shown and dismissed on demand. */
class ProgressDialogHelper(private val message: String) {

    private var dialog: AlertDialog? = null

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun show(context: Context?) {
        dialog = AlertDialog.Builder(context ?: return)
            .setMessage(message)
            .setCancelable(false)
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}

/** The welcome screen's name for the same dialog. */
typealias ProgressDialog = ProgressDialogHelper
