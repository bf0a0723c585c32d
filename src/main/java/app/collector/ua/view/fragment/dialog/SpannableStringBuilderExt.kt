/*
 * Wraps whatever builderAction appends in a span that is bold and colored and runs action on tap,
 * then returns the same builder for chaining.
 */
package app.collector.ua.view.fragment.dialog

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

inline fun SpannableStringBuilder.clickable(
    builderAction: (SpannableStringBuilder) -> Unit,
    crossinline action: () -> Unit,
    color: Int = Color.parseColor("#B6B6B6")
): SpannableStringBuilder {
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isFakeBoldText = true
            ds.color = color
        }
    }
    // The span covers only what builderAction appended, from the old length to the new one.
    val start = this.length
    builderAction(this)
    this.setSpan(span, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
