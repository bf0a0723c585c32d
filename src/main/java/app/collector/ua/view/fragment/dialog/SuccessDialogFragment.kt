/*
 * Shows a fade-animated success dialog with a fixed title and a body that reports a count fetched
 * from the phone-numbers repository, with the count in bold. Callers use initSuccessDialog to add
 * it under a fixed tag only when no fragment already holds that tag, and removeProgress to dismiss
 * it by the same tag. The count request is kept in a field from view creation until onDestroyView
 * disposes it, so no result reaches a destroyed view.
 */
package app.collector.ua.view.fragment.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.collector.ua.R
import app.collector.ua.view.injection.InjectorUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SuccessDialogFragment : SupportFadeDialogFragment() {

    /**
     * Holds the count subscription started in onCreateView. It is null until the view is first
     * created.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val mainLay = inflater.inflate(R.layout.fragment_success_progress_dialog, container, false)
        val textView1: TextView = mainLay.findViewById(R.id.textView1)
        val textView: TextView = mainLay.findViewById(R.id.textView2)
        val okButton: AppCompatButton = mainLay.findViewById(R.id.okButton)
        textView1.text = getString(R.string.loading_success_title)

        // Loads the count on the io scheduler and shows it on the main thread. Errors are ignored,
        // so textView2 keeps its layout text. The request ends with the view.
        disposable = InjectorUtils.getPhoneNumbersRepo(requireContext()).getRemoteNumbersCountSingle()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The trailing space separates the number from the text after it. The bold span
                // covers only this part: for a count of 42, "42 " has length 3, so characters 0 to
                // 3 are bold.
                val numByWorkers = "$it "
                val result = getString(R.string.numbers_succcess)
                val dailyNumUpdate = getString(R.string.numbers_succcess_daily_update)
                val ssb = SpannableStringBuilder(numByWorkers + result + dailyNumUpdate)
                ssb.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    numByWorkers.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.setText(ssb, TextView.BufferType.SPANNABLE)
            }, {}, {}, {})

        okButton.setOnClickListener {
            // Allowing state loss lets a tap after the host has saved its state dismiss the dialog
            // without throwing.
            dismissAllowingStateLoss()
        }
        return mainLay
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the frameless style takes
        // effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PaxDialogStyle)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the background color.
         */
        const val ARGS_BACKGROUND_COLOR = "bkg_color"
        const val FM_TAG_PROGRESS_SUCCESS = "progress_success"
        @JvmStatic
        @JvmOverloads
        fun newInstance(context: Context, backgroundColor: Int = 0): SuccessDialogFragment {
            val args = Bundle()
            args.putInt(ARGS_BACKGROUND_COLOR, backgroundColor)
            // The arguments are attached to the fragment, so they survive when the system
            // recreates it.
            val fragment = Fragment.instantiate(
                context,
                SuccessDialogFragment::class.java.name, args
            ) as SuccessDialogFragment
            return fragment
        }

        fun showDialogFragment(
            childFragmentManager: FragmentManager,
            dialogFragment: DialogFragment,
            tag: String
        ) {
            // Adds the dialog only when the tag is free, so repeated calls don't stack dialogs.
            // commitAllowingStateLoss lets this run after state is saved, but the add may then be
            // lost on restore.
            if (childFragmentManager.findFragmentByTag(tag) as DialogFragment? == null) {
                childFragmentManager.beginTransaction().add(dialogFragment, tag)
                    .commitAllowingStateLoss()
            }
        }

        /**
         * The tag is checked here and again inside showDialogFragment. Any exception, including a
         * failed cast when a non-dialog fragment holds the tag, is printed and swallowed.
         */
        fun initSuccessDialog(context: Context, childFragmentManager: FragmentManager) {
            try {
                val fragmentByTag = childFragmentManager.findFragmentByTag(
                    FM_TAG_PROGRESS_SUCCESS
                ) as DialogFragment?
                if (fragmentByTag == null) {
                    val instance = newInstance(context)
                    // Back press or a touch outside the dialog can dismiss it.
                    instance.isCancelable = true
                    showDialogFragment(
                        childFragmentManager, instance,
                        FM_TAG_PROGRESS_SUCCESS
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Dismisses whichever dialog holds the success tag, and does nothing when none is shown.
         */
        fun removeProgress(childFragmentManager: FragmentManager) {
            try {
                val fragmentByTag = childFragmentManager.findFragmentByTag(
                    FM_TAG_PROGRESS_SUCCESS
                ) as DialogFragment?
                fragmentByTag?.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
