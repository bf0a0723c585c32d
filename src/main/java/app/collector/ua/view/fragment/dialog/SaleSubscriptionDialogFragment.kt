/*
 * Shows a full-screen sale offer for a SkuDto passed in the arguments, with a subscribe button
 * that hands off to the host CollectorActivity's billing dialog. The condition text includes a
 * tappable part that opens a licence dialog. onViewCreated reads the time the sale was first shown
 * from shared preferences, or stores the current time if none is saved. It then counts down what
 * is left of TIMEOUT_LIMIT in the timer field, which onDestroyView cancels.
 */
package app.collector.ua.view.fragment.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.collector.ua.R
import app.collector.ua.databinding.FragmentDialogSaleSubscriptionBinding
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.view.activity.CollectorActivity
import app.collector.ua.view.fragment.initial.ActionType
import app.collector.ua.view.fragment.initial.SwitchViewPagerNext
import com.marcoscg.licenser.LicenserDialog
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SaleSubscriptionDialogFragment : FadeDialogFragment() {

    private lateinit var binding: FragmentDialogSaleSubscriptionBinding

    private var selectedSku: SkuDto? = null

    var timer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDialogSaleSubscriptionBinding.inflate(inflater, container, false)

        // requireActivity throws if the fragment is detached, and the cast fails for any host
        // other than CollectorActivity.
        binding.setSubscribeClickListener {
            (requireActivity() as CollectorActivity).showBillingDialog("sale1")
            dismissAllowingStateLoss()
        }

        binding.setCloseClickListener {
            dismissAllowingStateLoss()
        }

        // The texts must be set before the lines below, because they read binding.texts with !!
        // and would throw on null.
        binding.setTexts(LocalizedVars(requireContext()))

        // Without a SKU argument, the view keeps only its texts and listeners, and the price
        // fields stay unset.
        val sku = requireArguments().getParcelable<SkuDto?>(ARGS_SKU) ?: return binding.root
        this.selectedSku = sku

        binding.priceTextView.text = sku.introductoryPrice
        // With price "4.99", this reads instead, 4.99, then inMonth, joined by single spaces.
        binding.oldPriceTextView.text = "${binding.texts!!.instead} ${sku.price} ${binding.texts!!.inMonth}"
        binding.bottomTextFirst.text = "${binding.texts!!.priceOneMonths} ${sku.price}"
        // LinkMovementMethod lets the ClickableSpan below receive taps, and the transparent
        // highlight hides the tap selection color.
        binding.bottomTextThird.movementMethod = LinkMovementMethod.getInstance()
        binding.bottomTextThird.highlightColor = Color.TRANSPARENT
        // The text is built as body_1, then the price in bold padded with spaces, then body_2,
        // then the button text that opens the licence, then body_3.
        binding.bottomTextThird.text =
            SpannableStringBuilder().append(binding.texts!!.one_month_discount_banner_conditions_googleplay_body_1)
                .bold { append(" ${sku.price} ") }
                .append("${binding.texts!!.one_month_discount_banner_conditions_googleplay_body_2} ")
                .clickable(
                    { b ->
                        b.append(binding.texts!!.one_month_discount_banner_conditions_body_button)
                    },
                    { showLicence() },
                ).append(" ${binding.texts!!.one_month_discount_banner_conditions_body_3}")


        return binding.root
    }

    private fun showLicence() {
        // OK moves the host to the permissions step, but only if the host implements
        // SwitchViewPagerNext.
        LicenserDialog(requireContext())
            .setBackgroundColor(Color.WHITE)
            .setPositiveButton("OK") { _, _ ->
                (activity as? SwitchViewPagerNext)?.onSwitchNext(ActionType.PERMISSIONS)
            }

            .setNeutralButton(R.string.privacy_plicy_button) { dialogInterface, i ->
                val url = "http://app-site.example/privacy-policy/"
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // context is null once the fragment is detached, and then no browser intent is
                    // started.
                    context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A value of -1 means no time is stored yet. Saving now makes later openings count down
        // from this same first moment.
        val first = SharedPreferenceController.getFirstShowedSale(view.context)
        if (first != -1L) {
            startCounter(first)
        } else {
            SharedPreferenceController.setFirstShowedSale(view.context, Calendar.getInstance().timeInMillis)
            startCounter(Calendar.getInstance().timeInMillis)
        }
    }

    // Shows the remaining time of the sale, which lasts TIMEOUT_LIMIT from its first showing
    private fun startCounter(timeShowedFirst: Long) {
        // Example: a sale first shown 10 hours ago leaves 86,400,000 - 36,000,000 = 50,400,000 ms,
        // ticking each second. One shown 25 hours ago leaves a negative value, so the row is
        // hidden.
        val endTime = timeShowedFirst + TIMEOUT_LIMIT
        val remaining = (endTime - Calendar.getInstance().timeInMillis)
        if(remaining > 0) {
            binding.durationLayout.visibility = View.VISIBLE
            var duration = remaining / 1000
            // Cancelling first keeps two timers from writing to the same views.
            timer?.cancel()
            timer = object : CountDownTimer(remaining, 1000) {
                override fun onTick(p0: Long) {
                    val dur = p0 / 1000
                    // The final tick, under one second, hides the row instead of showing 00:00:00.
                    if (dur != 0L) {
                        binding.durationTextView.text = getTimerDateString(p0)
                    } else {
                        binding.durationLayout.visibility = View.INVISIBLE
                    }
                    duration--
                }

                override fun onFinish() {
                    binding.durationLayout.visibility = View.INVISIBLE
                }
            }
            timer?.start()
        } else {
            binding.durationLayout.visibility = View.INVISIBLE
        }
    }

    // The countdown ends with the view; onViewCreated starts it again.
    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // STYLE_NO_FRAME with this theme lets the layout fill the screen without the default
        // dialog frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MainAppTheme_FullScreenDialog)
    }

    companion object {
        const val FM_TAG_SALE_SUBSCRIPTION = "sale.subscription.popup"

        private const val ARGS_SKU = "subscription.popup.sku.sale"

        const val TIMEOUT_LIMIT = 86400000L // 24h

        const val TIMEOUT_LIMIT_HALF_HOUR = TIMEOUT_LIMIT/48 // 30mn


        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager, sku: SkuDto): SaleSubscriptionDialogFragment {
            val args = Bundle()
            args.putParcelable(ARGS_SKU, sku)
            // The manager's fragment factory creates the instance. Arguments set on it are kept
            // when the system recreates the fragment.
            val fragment = fragmentManager.fragmentFactory.instantiate(
                SaleSubscriptionDialogFragment::class.java.classLoader!!,
                SaleSubscriptionDialogFragment::class.java.name
            ) as SaleSubscriptionDialogFragment
            fragment.arguments = args
            return fragment
        }

        /**
         * The method splits millis into whole hours, the minutes left after those hours, and the
         * seconds left after those minutes. For example, 3,723,000 ms gives 1, 62 - 60 = 2 and
         * 3723 - 3720 = 3, formatted as 01:02:03.
         */
        fun getTimerDateString(millis: Long): String {
            return try {
                String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
                )
            } catch (ex: java.lang.Exception) {
                // Any formatting failure yields an empty string, so the tick still completes.
                ex.printStackTrace()
                ""
            }
        }


    }

    /**
     * Each string is resolved once from the context, so the binding can read them as plain
     * properties.
     */
    class LocalizedVars(val context: Context) {
        val inMonth = context.getString(R.string.in_month)
        val instead = context.getString(R.string.instead)

        val priceOneMonths = context.getString(R.string.price_in_month)
        val one_month_discount_banner_conditions_googleplay_body_1 =
            context.getString(R.string.descr_first)
        val one_month_discount_banner_conditions_googleplay_body_2 =
            context.getString(R.string.descr_second)
        val one_month_discount_banner_conditions_body_button =
            context.getString(R.string.descr_condition)
        val one_month_discount_banner_conditions_body_3 =
            context.getString(R.string.descr_condition_body)

    }
}
