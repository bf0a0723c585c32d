/*
 * Open DialogFragment subclass whose only override, onStart, just calls the parent's version.
 */
package app.collector.ua.view.fragment.dialog

import androidx.fragment.app.DialogFragment

open class FadeDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
    }
}
