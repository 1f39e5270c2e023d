/*
 * Resolves a theme attribute against the context's theme and returns the raw data word as a colour
 * int.
 */
package utils

import android.content.Context
import android.util.TypedValue

/** Theme attribute look-ups. */
object ThemeUtils {
    fun getColorFromAttr(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }
}
