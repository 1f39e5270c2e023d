package gestures

import android.content.Context
import android.view.MotionEvent
import android.view.View

/**
 * Watches the touches on a view without consuming them, and calls [onTouchEnd] when a touch
 * ends (the finger is lifted or the gesture is cancelled).
 */
open class TouchListener(context: Context) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchEnd()
        }
        return false
    }

    open fun onTouchEnd() = Unit
}
