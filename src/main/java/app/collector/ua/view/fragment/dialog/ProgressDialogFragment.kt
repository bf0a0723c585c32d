/*
 * Shows and removes a loading dialog with a fixed title and subtitle through static helpers that
 * take a FragmentManager. initProgress adds one non-cancelable instance under the progress tag
 * unless one is already there. removeProgress dismisses whatever sits under that tag, so one
 * removal undoes one or many initProgress calls. newInstance stores a background color in the
 * arguments, and onCreate applies a frameless dialog style before the view is inflated.
 */
package app.collector.ua.view.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.collector.ua.R

import kotlin.jvm.JvmStatic

class ProgressDialogFragment : SupportFadeDialogFragment() {

    companion object {

        const val ARGS_BACKGROUND_COLOR = "bkg_color"

        const val FM_TAG_PROGRESS = "progress"

        /**
         * Adds the dialog under the tag only when no fragment is found for it.
         * commitAllowingStateLoss lets the add go through even after state is saved.
         */
        fun showDialogFragment(
            childFragmentManager: FragmentManager,
            dialogFragment: DialogFragment,
            tag: String
        ) {
            (childFragmentManager.findFragmentByTag(tag) as DialogFragment?)
                ?: childFragmentManager.beginTransaction().add(dialogFragment, tag).commitAllowingStateLoss()
        }

        fun initProgress(context: Context, childFragmentManager: FragmentManager) {
            try {
                // Keeps at most one progress dialog per manager under FM_TAG_PROGRESS, so repeated
                // calls do nothing. Pending adds are run first, so the lookup sees them.
                childFragmentManager.executePendingTransactions()
                if ((childFragmentManager.findFragmentByTag(FM_TAG_PROGRESS) as DialogFragment?) == null) {
                    val dialog: ProgressDialogFragment = newInstance(context)
                    // Back press and outside taps cannot close it, so it stays until it is
                    // dismissed in code, as removeProgress does.
                    dialog.isCancelable = false
                    showDialogFragment(
                        childFragmentManager,
                        dialog,
                        FM_TAG_PROGRESS
                    )
                }
            } catch (e: Exception) {
                // Exceptions, for example executePendingTransactions called while the manager is
                // already executing, are only printed.
                e.printStackTrace()
            }
        }


        /**
         * Pending transactions run first, so a dialog that initProgress has just added is found
         * and dismissed. With nothing under the tag, nothing happens.
         */
        fun removeProgress(childFragmentManager: FragmentManager) {
            try {
                childFragmentManager.executePendingTransactions()
                (childFragmentManager.findFragmentByTag(FM_TAG_PROGRESS) as DialogFragment?)?.dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //init progress with a specific background color
        /**
         * Creates a [ProgressDialogFragment] with the given arguments.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            context: Context,
            backgroundColor: Int = 0
        ): ProgressDialogFragment {
            // @JvmOverloads lets Java callers omit the color. The default of 0 is stored as it is.
            val args = Bundle()
            args.putInt(ARGS_BACKGROUND_COLOR, backgroundColor)

            // Fragment.instantiate sets args as the fragment's arguments, which are kept when the
            // fragment is recreated.
            return instantiate(context, ProgressDialogFragment::class.java.name, args)
                    as ProgressDialogFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_progress_dialog, container, false)

        // Both texts come from string resources, so the loading text does not depend on the
        // arguments.
        val textView1 = view.findViewById<TextView>(R.id.textView1)
        val textView2 = view.findViewById<TextView>(R.id.textView2)

        textView1.text = getString(R.string.loading_title)
        textView2.text = getString(R.string.loading_subtitle)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PaxDialogStyle)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
