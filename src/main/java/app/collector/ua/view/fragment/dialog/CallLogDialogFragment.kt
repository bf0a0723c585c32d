/*
 * Shows the latest incoming calls in a bottom sheet and hands the call the user taps to the parent
 * fragment. onCreate builds the view model through the injector's factory. onCreateView inflates
 * the binding and styles the list. onViewCreated observes the view model's incoming-call LiveData
 * to fill the list. A tap comes back through onCallSelected, which passes the call to a parent
 * implementing CallLogChooseItemListener and closes the sheet.
 */
package app.collector.ua.view.fragment.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration

import app.collector.ua.R
import app.collector.ua.databinding.FragmentCallLogBinding
import app.collector.ua.repository.database.entities.IncomingCallHistoryEntity
import app.collector.ua.view.adapter.CallLogAdapter
import app.collector.ua.view.adapter.ChooseFromCallLogListener
import app.collector.ua.view.injection.InjectorUtils
import app.collector.ua.view.viewModel.CallLogDialogViewModel

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CallLogDialogFragment : BottomSheetDialogFragment(), ChooseFromCallLogListener {

    private lateinit var viewModel: CallLogDialogViewModel
    lateinit var binding: FragmentCallLogBinding

    companion object {
        /**
         * Builds the fragment through Fragment.instantiate with an empty argument bundle.
         */
        fun newInstance(context: Context): CallLogDialogFragment =
            instantiate(context, CallLogDialogFragment::class.java.name, Bundle()) as CallLogDialogFragment
    }

    override fun onResume() {
        super.onResume()
        // Sets the show listener again on each resume, replacing any listener set before.
        fullHeightDialog()
    }

    /**
     * On show, gives the sheet a bordered background and sets its peek height to its full measured
     * height, so it opens at full size rather than part way. Any exception here, such as the sheet
     * view not being found, is only printed, and the dialog still shows.
     */
    private fun fullHeightDialog() {
        dialog?.setOnShowListener {

            try {
                val bottomSheetDialog = it as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

                bottomSheet?.setBackgroundResource(R.drawable.cki_bordered_emerg_row)

                val coordinatorLayout = bottomSheet!!.parent as CoordinatorLayout

                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

                // The height is read after the sheet has been shown and laid out, so a 900 px
                // sheet gets a 900 px peek height.
                val height = bottomSheet.height

                bottomSheetBehavior.peekHeight = height

                // Asks the coordinator's parent to lay out again so the new peek height takes
                // effect.
                val parent = coordinatorLayout.parent
                parent.requestLayout()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Inflates the binding and sets up the divider and close listener of the phone list.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The dialog already exists by onCreateView and is only shown in onStart, so this listener
        // is in place before the first show.
        fullHeightDialog()

        binding = FragmentCallLogBinding.inflate(inflater, container, false)
        // Stays true until the observer sets it from the loaded list.
        binding.hasItems = true



        // Vertical divider drawn between rows with the phone-number divider drawable.
        val decoration = DividerItemDecoration(requireContext() ,DividerItemDecoration.VERTICAL)
        decoration.setDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.divider_phone_numbers
            )!!
        )
        binding.phoneList.addItemDecoration(decoration)
        binding.phoneList.isNestedScrollingEnabled = true
        // dismissAllowingStateLoss keeps a close tap from throwing if state has already been
        // saved.
        binding.closeDialogClickListener = View.OnClickListener {
            dismissAllowingStateLoss()
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created here, before onViewCreated reads it. ViewModelProviders
        // returns the same instance to this fragment across configuration changes.
        val factory = InjectorUtils.provideCallLogViewModelFactory(requireContext())
        viewModel = ViewModelProviders.of(this, factory).get(CallLogDialogViewModel::class.java)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner removes the observer with the view, so the binding is not
        // touched after onDestroyView.
        viewModel.incomingCallsLiveData
            .observe(viewLifecycleOwner, Observer<List<IncomingCallHistoryEntity>> { callItems ->
                binding.hasItems = !callItems.isEmpty()
                // Each emission builds a new adapter from an empty list, then fills it with at
                // most the first 50 calls. An empty list sets hasItems to false.
                binding.phoneList.adapter = CallLogAdapter(requireContext(), mutableListOf(), this@CallLogDialogFragment)
                (binding.phoneList.adapter as CallLogAdapter).setDataSourceFromResource(callItems.take(50))
            })
    }

    /**
     * The safe cast means that with no parent, or a parent not implementing the listener, the
     * sheet just closes and the call is not passed on.
     */
    override fun onCallSelected(call: IncomingCallHistoryEntity) {
        (parentFragment as? CallLogChooseItemListener)?.itemChosen(call)
        dismissAllowingStateLoss()
    }

    /**
     * Implemented by the parent fragment to receive the chosen call.
     */
    interface CallLogChooseItemListener{
        fun itemChosen(incomingCallHistoryEntity: IncomingCallHistoryEntity)
    }



}
