/*
 * Base dialog that sets a window animation style when the dialog starts and clears pending
 * main-thread handler messages when its view is destroyed. Subclasses such as
 * SuccessDialogFragment inherit both.
 */
package app.collector.ua.view.fragment.dialog

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.DialogFragment

import app.collector.ua.R

open class SupportFadeDialogFragment : DialogFragment() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onStart() {
        try {
            dialog?.window?.attributes?.windowAnimations = R.style.BlurDialogFragment_Default_Animation
        } catch (ex: Exception) {
        }
        super.onStart()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
