package logging

import android.util.Log

/** Logs errors that don't stop the app. */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
