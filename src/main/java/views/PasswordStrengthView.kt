/*
 * Lays out four equal bars with three gaps across the width and redraws whenever setStrength
 * stores a new score.
 */
package views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.nulabinc.zxcvbn.Strength

/** Password-strength meter: zxcvbn's score (0-4) fills that many of four bars, coloured red to green. */
class PasswordStrengthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The score last set, 0 (weakest) to 4. */
    var score: Int = 0
        private set

    fun setStrength(strength: Strength) {
        score = strength.score
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A gap is a fortieth of the width and the four bars share the rest; at width 400 the gap
        // is 10, each bar 92.5, the bars start at 0, 102.5, 205 and 307.5, and the last ends at
        // 400.
        val gap = width / 40f
        val bar = (width - 3 * gap) / 4
        for (i in 0 until 4) {
            // At score 0 no bar is filled.
            paint.color = if (i < score) COLORS[score] else Color.LTGRAY
            val left = i * (bar + gap)
            canvas.drawRect(left, 0f, left + bar, height.toFloat(), paint)
        }
    }

    private companion object {
        val COLORS = intArrayOf(
            Color.LTGRAY, Color.rgb(211, 47, 47), Color.rgb(245, 124, 0),
            Color.rgb(251, 192, 45), Color.rgb(56, 142, 60)
        )
    }
}
