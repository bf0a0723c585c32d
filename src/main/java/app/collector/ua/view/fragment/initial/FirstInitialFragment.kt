/*
 * First onboarding page. Its button shows RoleScreeningDialog in this fragment's child manager.
 * showLicence, once called, opens the licence dialog, whose OK asks the host activity to advance
 * with PERMISSIONS if it implements SwitchViewPagerNext. The neutral button opens the privacy
 * policy with an ACTION_VIEW intent.
 */
package app.collector.ua.view.fragment.initial

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.collector.ua.R
import app.collector.ua.databinding.FragmentFirstInitialBinding
import app.collector.ua.view.activity.RoleScreeningDialog

import com.marcoscg.licenser.LicenserDialog

/**
 * First onboarding page. Next opens the role dialog, whose OK leads to the licences.
 */
class FirstInitialFragment : Fragment() {

    companion object {
        fun newInstance(context: Context): FirstInitialFragment {
            return Fragment.instantiate(context, FirstInitialFragment::class.java.name, Bundle()) as FirstInitialFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentFirstInitialBinding.inflate(inflater, container, false)
        binding.nextClickListener = View.OnClickListener {
            // Shown through childFragmentManager, so this page is the dialog's parentFragment.
            RoleScreeningDialog.newInstance(childFragmentManager)
                .show(childFragmentManager, RoleScreeningDialog.FM_TAG_ROLE_SCREEN)
        }
        return binding.root
    }

    fun showLicence() {
        // Needs an attached fragment, because requireContext throws otherwise.
        LicenserDialog(requireContext())
            .setBackgroundColor(Color.WHITE)
            .setPositiveButton("OK") { _, _ ->
                (activity as? SwitchViewPagerNext)?.onSwitchNext(ActionType.PERMISSIONS)
            }
            .setNeutralButton(R.string.privacy_plicy_button) { _, _ ->
                context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://app-site.example/privacy-policy/")))
            }
            .show()
    }
}
