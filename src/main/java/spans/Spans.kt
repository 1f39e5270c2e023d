package spans

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Sets the span over the first occurrence of the substring; the text stays as it is when it has none. */
fun applySpanToSubstring(text: SpannableStringBuilder, substring: String, span: Any) {
    val start = text.indexOf(substring)
    if (start < 0) return
    text.setSpan(span, start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
