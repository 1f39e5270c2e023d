/*
 * Builds a Snackbar with an info or error background colour from resources and white text; both
 * public methods pass through one private builder.
 */
package utils

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.server.auditor.ssh.client.R

/** Info and error snackbars; the duration is Snackbar's. */
object SnackBarHelper {

    /**
     * The returned Snackbar is not shown yet; the caller has to show it.
     */
    fun makeInfoSnackbar(context: Context, view: View, message: String, duration: Int): Snackbar =
        make(view, message, duration, ContextCompat.getColor(context, R.color.snackbar_info))

    fun makeErrorSnackbar(context: Context, view: View, message: String, duration: Int): Snackbar =
        make(view, message, duration, ContextCompat.getColor(context, R.color.snackbar_error))

    private fun make(view: View, message: String, duration: Int, background: Int): Snackbar =
        Snackbar.make(view, message, duration)
            .setBackgroundTint(background)
            .setTextColor(Color.WHITE)
}
