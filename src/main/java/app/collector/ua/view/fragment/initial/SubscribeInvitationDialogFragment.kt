/*
 * Full-screen subscription offer showing the price from its SkuDto argument. Subscribe asks
 * CollectorActivity to open billing for SKU_NAME, calls PromotionWorker.dismissJob and closes.
 * Close calls PromotionWorker.runJobInThirtyMinutes and closes. Both paths pass the application
 * context to PromotionWorker and close with dismissAllowingStateLoss.
 */
package app.collector.ua.view.fragment.initial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import app.collector.ua.R
import app.collector.ua.databinding.FragmentSubscribeDialogBinding
import app.collector.ua.service.jobs.PromotionWorker
import app.collector.ua.view.activity.CollectorActivity
import app.collector.ua.view.fragment.dialog.FadeDialogFragment
import app.collector.ua.view.fragment.dialog.SkuDto

/**
 * The regular subscription offer. Closing it schedules the sale push, subscribing cancels it.
 */
class SubscribeInvitationDialogFragment : FadeDialogFragment() {

    private lateinit var binding: FragmentSubscribeDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubscribeDialogBinding.inflate(inflater, container, false)

        binding.setSubscribeClickListener {
            (requireActivity() as CollectorActivity).showBillingDialog(CollectorActivity.SKU_NAME)
            PromotionWorker.dismissJob(requireContext().applicationContext)
            // Allowing state loss lets the click close the dialog even after the activity has
            // saved its state.
            dismissAllowingStateLoss()
        }

        binding.setCloseClickListener {
            PromotionWorker.runJobInThirtyMinutes(requireContext().applicationContext)
            dismissAllowingStateLoss()
        }

        // Without a SkuDto the price view keeps its layout text. requireArguments throws when no
        // bundle was set, and newInstance always sets one.
        requireArguments().getParcelable<SkuDto?>(ARGS_SKU)?.let {
            // The price and the in_month string, joined by one space.
            binding.priceTextView.text = "${it.price} ${getString(R.string.in_month)}"
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the frameless full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MainAppTheme_FullScreenDialog)
    }

    companion object {
        /**
         * Bundle key of the SkuDto argument, which lives in the fragment arguments and so survives
         * recreation.
         */
        private const val ARGS_SKU = "subscription.popup.sku"

        @JvmStatic
        fun newInstance(context: Context, sku: SkuDto): SubscribeInvitationDialogFragment {
            val args = Bundle()
            args.putParcelable(ARGS_SKU, sku)
            return Fragment.instantiate(context, SubscribeInvitationDialogFragment::class.java.name, args)
                    as SubscribeInvitationDialogFragment
        }
    }
}
