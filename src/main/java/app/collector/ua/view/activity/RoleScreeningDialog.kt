/*
 * Shows a one-button alert asking the user to set the app as the default handler. Pressing OK
 * dismisses the dialog and, when its parent fragment is a FirstInitialFragment, calls that
 * fragment's showLicence. Instances are built through the FragmentManager's fragment factory with
 * an empty arguments bundle.
 */
package app.collector.ua.view.activity

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.collector.ua.R
import app.collector.ua.view.fragment.initial.FirstInitialFragment

class RoleScreeningDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alert = AlertDialog.Builder(requireActivity())
        alert.setMessage(R.string.set_as_default_handler)
        // The parent is read before dismissing. as? yields null when there is no parent or the
        // parent has another type, and showLicence is then skipped.
        alert.setPositiveButton("OK") { _, _ ->
            val initialFragment: FirstInitialFragment? = parentFragment as? FirstInitialFragment
            // Dismissing with state loss allowed avoids IllegalStateException if the host has
            // already saved its state.
            dismissAllowingStateLoss()
            initialFragment?.showLicence()
        }
        return alert.create()
    }

    companion object {

        const val FM_TAG_ROLE_SCREEN = "FM_TAG_ROLE_SCREEN"

        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager): RoleScreeningDialog {
            val bundle = Bundle()
            // Builds the dialog through the manager's fragment factory, the same path the manager
            // uses when it restores fragments, so any custom factory also applies here.
            val dialog = fragmentManager.fragmentFactory.instantiate(
                RoleScreeningDialog::class.java.classLoader!!,
                RoleScreeningDialog::class.java.name
            ) as RoleScreeningDialog
            dialog.arguments = bundle
            return dialog
        }
    }
}
