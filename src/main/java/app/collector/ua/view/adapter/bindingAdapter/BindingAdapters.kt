/*
 * Lets layouts set isGone on any view: true sets GONE, false sets VISIBLE.
 */
package app.collector.ua.view.adapter.bindingAdapter

import android.view.View

import androidx.databinding.BindingAdapter

@BindingAdapter("isGone")
fun bindIsGone(view: View, isGone: Boolean) {
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}
