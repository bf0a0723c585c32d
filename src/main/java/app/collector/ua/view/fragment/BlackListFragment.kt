/*
 * Shows the blocked phone numbers kept in the local database and lets the user add more from a
 * dial pad, the contact picker or the call log. The view model's LiveData drives the list. Dial
 * pad and call log entries go through addPhoneToDb. Picked contacts go through addPhoneToLocalDb
 * and are then sent to a remote endpoint one at a time. A skeleton placeholder covers the list
 * from the start of each add until the next LiveData emission. Rx subscriptions live in a lazily
 * created CompositeDisposable that is cleared when the view is destroyed.
 */
package app.collector.ua.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration

import app.collector.ua.R
import app.collector.ua.databinding.FragmentBlackListBinding
import app.collector.ua.repository.database.entities.IncomingCallHistoryEntity
import app.collector.ua.repository.database.entities.PhoneNumberLocalEntity
import app.collector.ua.repository.model.request.phone.AddPhoneRequest
import app.collector.ua.repository.model.response.AddPhoneResponse
import app.collector.ua.repository.remote.EndpointFactory
import app.collector.ua.service.receivers.isValidPhoneNumber
import app.collector.ua.service.receivers.onlyDigits
import app.collector.ua.utils.sharedPreference.SharedPreferenceController
import app.collector.ua.view.adapter.blacklist.BlackListAdapter
import app.collector.ua.view.customView.dialpad.DialpadFragment
import app.collector.ua.view.fragment.dialog.CallLogDialogFragment
import app.collector.ua.view.fragment.dialog.ProgressDialogFragment
import app.collector.ua.view.injection.InjectorUtils
import app.collector.ua.view.viewModel.BlackListViewModel
import app.collector.ua.view.viewModel.factory.BlackListViewModelFactory

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.wafflecopter.multicontactpicker.ContactResult
import com.wafflecopter.multicontactpicker.MultiContactPicker

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The fragment is its own listener for the adapter's remove and open-remote callbacks, for the
 * dial pad's ok() and for the call log dialog's itemChosen().
 */
class BlackListFragment : Fragment(), BlackListAdapter.RemoveLocalNumberClickListener,
    BlackListAdapter.OpenRemoteContanctsListener, DialpadFragment.DialPadListener, CallLogDialogFragment.CallLogChooseItemListener {

    /**
     * Holds the skeleton from the most recent startProgress call, and stopProgress hides that one.
     * It is null until the first start.
     */
    var skeletonScreen: SkeletonScreen? = null
    /**
     * Created on demand by getCompositeDisposable, so read it through that method rather than
     * directly.
     */
    private var compositeDisposable: CompositeDisposable? = null

    companion object {
        /**
         * Fragment.instantiate builds the fragment from its class name and gives it an empty
         * Bundle of arguments.
         */
        fun newInstance(context: Context): BlackListFragment {
            val args = Bundle()
            return instantiate(
                context,
                BlackListFragment::class.java.name, args
            ) as BlackListFragment
        }
    }

    lateinit var binding: FragmentBlackListBinding
    lateinit var adapter: BlackListAdapter
    /**
     * Request code passed to the contact picker and matched in onActivityResult to recognise its
     * result.
     */
    private val CONTACT_LIST_RESULT_CODE = 888
    lateinit var viewModel: BlackListViewModel
    /**
     * Name stored with numbers that have no contact name, meaning those entered on the dial pad or
     * chosen from the call log.
     */
    private val COLLECTOR_DEF_NAME = "Collector"
    /**
     * Set by showTipTargetOnFab and null until the tip has been shown once.
     */
    private var tapTargetViewFirst: TapTargetView? = null

    override fun open() {
    }

    /**
     * normalizeDiallableCharsOnly keeps digits plus '+', '*' and '#', so "+38 (050) 123-45-67"
     * becomes "+380501234567". That form is stored as the display value, and its onlyDigits()
     * result is the key. The skeleton started here is hidden when LiveData emits again.
     */
    override fun ok(formatted: String, raw: String) {
        startProgress()
        val num = PhoneNumberUtil.normalizeDiallableCharsOnly(raw).onlyDigits()
        viewModel.addPhoneToDb(
            PhoneNumberLocalEntity(
                num,
                PhoneNumberUtil.normalizeDiallableCharsOnly(raw),
                COLLECTOR_DEF_NAME
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // The flag is saved before the tip is posted, so the tip is offered once even if showing
        // it fails. The try covers only saving and posting. The delayed call runs later, outside
        // it, and shows nothing once the view is gone.
        if (!SharedPreferenceController.getShowCaseViewAll(requireActivity())) {
            try {
                SharedPreferenceController.setShowcaseViewAll(requireActivity(), true)
                Handler(Looper.getMainLooper()).postDelayed({
                    if (view != null) showTipTargetOnFab(binding.fakeFab)
                }, 700)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The list is not changed here. It updates when the view model's LiveData emits after the
     * removal.
     */
    override fun removeLocalNumber(localNumber: PhoneNumberLocalEntity) {
        viewModel.removePhoneToLocalDb(localNumber)
    }

    /**
     * Binds a fresh skeleton to the RecyclerView around the real adapter and shows two shimmering
     * placeholder rows until hide() puts the adapter back.
     */
    private fun startProgress() {
        skeletonScreen = Skeleton.bind(binding.phoneList)
            .adapter(adapter)
            .shimmer(true)
            .angle(20)
            .frozen(false)
            .duration(1200)
            .count(2)
            .load(R.layout.phone_local_skeleton_item)
            .show()
    }

    /**
     * The safe call covers the case where no skeleton has been started yet.
     */
    private fun stopProgress() {
        skeletonScreen?.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The local binding shadows the field. Both are set so that click lambdas and later
        // methods see the same instance.
        val binding =
            FragmentBlackListBinding.inflate(inflater , container , false)
        this.binding = binding
        // Starts empty and is filled only by the observer in subscribeUi. This fragment is passed
        // twice because it implements both adapter listener interfaces.
        this.adapter = BlackListAdapter(requireContext(), arrayListOf(), this, this)

        //add divider
        val dividerItemDecoration = DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable resource cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_phone_numbers)!!)
        binding.phoneList.addItemDecoration(dividerItemDecoration)
        binding.phoneList.adapter = this.adapter

        // Starts as true, and the first LiveData emission then sets it from the real list size.
        binding.hasItems = true
        binding.addNumberManuallyClick = View.OnClickListener {
            showDialPadFragment()
        }
        binding.addNumberFromContactsClick = View.OnClickListener {
            showContactPicker()
        }
        binding.addNumberFromCallLogClick = View.OnClickListener {
            showFromCallLogPicker()
        }

        // The skeleton stays up until the first emission, and subscribeUi must run after adapter
        // and binding are assigned.
        startProgress()
        subscribeUi(adapter, binding)
        return binding.root
    }

    private fun showFromCallLogPicker() {
        // Collapses the floating actions menu before the dialog opens.
        binding.buttonFloatingActionsMenuOrderSettings.close(true)
        // The tag lookup stops a second call log dialog from being stacked when the button is
        // tapped twice.
        if (childFragmentManager.findFragmentByTag(CallLogDialogFragment::class.java.name) == null) {
            ProgressDialogFragment.showDialogFragment(
                childFragmentManager = childFragmentManager,
                dialogFragment = CallLogDialogFragment.newInstance(requireActivity()),
                tag = CallLogDialogFragment::class.java.name
            )
        }
    }

    private fun subscribeUi(adapter: BlackListAdapter, binding: FragmentBlackListBinding) {
        val factory: BlackListViewModelFactory = InjectorUtils.provideBlackListViewModelFactory(requireContext())
        // Scoped to this fragment, so the view model and its data survive configuration changes.
        viewModel = ViewModelProviders.of(this, factory).get(BlackListViewModel::class.java)
        // Each emission is a pair of a number list and a count. For example, (listOf(a, b), 3)
        // gives [3, a, b], while (emptyList(), 0) gives an empty list and hasItems false.
        // viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.dataSourceLiveData.observe(viewLifecycleOwner) { (first, second) ->
            stopProgress()
            val result = arrayListOf<Any>()
            if (second > 0)
                result.add(second)
            result.addAll(first)
            binding.hasItems = result.isNotEmpty()
            adapter.setDataSourceFromResource(result)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results carrying any other request code are ignored.
        if (requestCode == CONTACT_LIST_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val results: MutableList<ContactResult> =
                        MultiContactPicker.obtainResult(data)
                    val phoneList = arrayListOf<PhoneNumberLocalEntity>()
                    // Progress starts only when contacts were picked. It ends when the view
                    // model's LiveData emits again, or below when no number was valid.
                    if (results.isNotEmpty()) startProgress()
                    for (result in results)
                        for (num in result.phoneNumbers) {
                            val correctPhone: String =
                                PhoneNumberUtil.normalizeDiallableCharsOnly(num)
                            val instance = PhoneNumberUtil.getInstance()
                            // Numbers that fail validation are skipped without any message.
                            if (instance.isValidPhoneNumber(correctPhone)) {
                                val phoneLocalEntity =
                                    PhoneNumberLocalEntity(
                                        correctPhone.onlyDigits(),
                                        correctPhone,
                                        result.displayName
                                    )
                                // Each valid number is written locally as soon as it is found,
                                // before any remote request is made.
                                viewModel.addPhoneToLocalDb(phoneLocalEntity)
                                phoneList.add(phoneLocalEntity)
                            }
                        }

                    // concatMap sends one request at a time, in order. onErrorReturnItem turns a
                    // failed request into an empty AddPhoneResponse so the remaining numbers still
                    // get sent. toList waits for all of them, so the success toast appears once.
                    // The disposable goes into the composite so that onDestroyView cancels pending
                    // requests.
                    Observable.fromIterable(phoneList)
                        .concatMap { localEntity ->
                            EndpointFactory.provideEndpoint().addPhones(AddPhoneRequest(localEntity.number.onlyDigits()))
                                .onErrorReturnItem(AddPhoneResponse())
                        }.toList()
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            Toast.makeText(requireContext(), "phone numbers added", Toast.LENGTH_SHORT).show()
                        }, { error ->
                            error.printStackTrace()
                        }, {

                        }, { disposable ->
                            getCompositeDisposable().add(disposable)
                        })
                    // Shown when none of the picked numbers passed validation, including when
                    // nothing was picked. No emission follows then, so progress ends here.
                    if (phoneList.isEmpty()) {
                        stopProgress()
                        Toast.makeText(requireContext(), "Couldn't add phone number", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // Covers failures in obtainResult and in number parsing. Remote errors arrive
                    // asynchronously in the error callback above, not here.
                    e.printStackTrace()
                    Toast.makeText(requireContext(), "Couldn't add phone number", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showContactPicker() {
        binding.buttonFloatingActionsMenuOrderSettings.close(true)
        // Passing this fragment to the builder routes the picker's result back to this fragment's
        // onActivityResult with CONTACT_LIST_RESULT_CODE.
        MultiContactPicker.Builder(this)
            .theme(R.style.MyCustomPickerTheme)
            .hideScrollbar(false)
            .showTrack(true)
            .searchIconColor(Color.WHITE)
            .setChoiceMode(0)
            .handleColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary
                )
            )
            .bubbleColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary
                )
            )
            .bubbleTextColor(Color.WHITE)
            .showPickerForResult(CONTACT_LIST_RESULT_CODE)
    }

    private fun showDialPadFragment() {
        binding.buttonFloatingActionsMenuOrderSettings.close(true)
        // The dial pad reports a confirmed number through the DialPadListener interface, whose
        // ok() this fragment implements.
        ProgressDialogFragment.showDialogFragment(
            childFragmentManager = childFragmentManager,
            dialogFragment = DialpadFragment.newInstance(requireActivity()),
            tag = DialpadFragment::class.java.name
        )
    }

    override fun onDestroyView() {
        // clear() disposes pending subscriptions but leaves the composite usable.
        // getCompositeDisposable replaces it only once it has been disposed.
        stopProgress()
        getCompositeDisposable().clear()
        super.onDestroyView()
    }

    /**
     * Returns the existing composite, or creates and stores a new one if it is null or disposed.
     */
    private fun getCompositeDisposable(): CompositeDisposable {
        val disposable = compositeDisposable
        return if (disposable == null || disposable.isDisposed) {
            val newDisposable = CompositeDisposable()
            compositeDisposable = newDisposable

            newDisposable
        } else
            disposable
    }

    /**
     * Lets the host find out whether the tip is currently on screen. The explicit null check comes
     * before !! because the property is a mutable var.
     */
    fun ifTapIsVisible(): Boolean = (this.tapTargetViewFirst != null && this.tapTargetViewFirst!!.isVisible)

    fun closeSequence() {
        this.tapTargetViewFirst?.dismiss(true)
    }

    private fun showTipTargetOnFab(view: View) {
        // The typeface is forced with !! later, so a missing font resource throws when the tip is
        // built.
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.sf_pro_normal_family)

        // The title is empty and only the description text is shown. With cancelable(true),
        // tapping outside the target dismisses the tip.
        this.tapTargetViewFirst = TapTargetView.showFor(
            requireActivity(),
            TapTarget.forView(view, "", getString(R.string.tip_add_number_text))
                .outerCircleColor(R.color.colorPrimaryDark)
                .targetCircleColor(R.color.white)
                .titleTextSize(20)
                .titleTextColor(R.color.white)
                .descriptionTextSize(14)
                .descriptionTextColor(R.color.white)
                .textColor(R.color.white)
                .textTypeface(typeface!!)
                .dimColor(R.color.colorSecondaryTransparent)
                .cancelable(true)
                .transparentTarget(true),
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    // Tapping the highlighted button also dismisses the tip through closeSequence.
                    closeSequence()
                }
            }
        )
    }

    /**
     * The call log id is used as the key and, with "+" in front, as the display number. For
     * example, id "380501234567" is shown as "+380501234567". The skeleton started here is hidden
     * on the next LiveData emission.
     */
    override fun itemChosen(incomingCallHistoryEntity: IncomingCallHistoryEntity) {
        startProgress()
        viewModel.addPhoneToDb(
            PhoneNumberLocalEntity(
                incomingCallHistoryEntity.id,
                "+${incomingCallHistoryEntity.id}",
                COLLECTOR_DEF_NAME
            )
        )
    }
}
