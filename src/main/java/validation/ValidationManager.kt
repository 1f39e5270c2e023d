package validation

import android.widget.EditText
import androidx.annotation.StringRes

/** Checks one input field and shows the error on it when the check fails. */
class ValidationManager(private val field: EditText) {

    fun validate(@StringRes errorRes: Int, predicate: (String) -> Boolean): Boolean {
        val valid = predicate(field.text.toString())
        field.error = if (valid) null else field.context.getString(errorRes)
        return valid
    }
}
