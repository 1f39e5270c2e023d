/*
 * Null, or any text that does not match Android's e-mail pattern, counts as invalid.
 */
package utils

import android.util.Patterns

/** E-mail address syntax check. */
object EmailValidator {
    fun isValid(email: String?): Boolean =
        email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
