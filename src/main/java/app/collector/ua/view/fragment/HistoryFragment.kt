/*
 * Shows the call history as a list grouped by day, with a shimmer skeleton until data arrives.
 * onCreateView wires the adapter, divider and clear-all button, shows the skeleton, then
 * subscribeUi gets the view model and observes its history. Each emission hides the skeleton,
 * sorts entries newest first and buckets them by day string. Within a day, repeats of a number
 * become one wrapper with a count. The result is flattened into day headers followed by their
 * rows, and that list is handed to the adapter.
 */
package app.collector.ua.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration

import app.collector.ua.R
import app.collector.ua.databinding.FragmentHistoryBinding
import app.collector.ua.repository.database.entities.CallHistoryEntity
import app.collector.ua.repository.database.entities.CallHistoryEntityWrapper
import app.collector.ua.view.adapter.history.HistoryAdapter
import app.collector.ua.view.injection.InjectorUtils
import app.collector.ua.view.viewModel.HistoryViewModel

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Date

class HistoryFragment: Fragment() {

    companion object {
        fun newInstance(context: Context): HistoryFragment {
            // Builds the fragment through Fragment.instantiate with an empty arguments Bundle;
            // nothing in this class reads arguments.
            return Fragment.instantiate(context, HistoryFragment::class.java.name, Bundle()) as HistoryFragment
        }
    }

    lateinit var binding: FragmentHistoryBinding
    lateinit var adapter: HistoryAdapter
    lateinit var viewModel: HistoryViewModel
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Null until startProgress runs; stopProgress uses a safe call, so hiding before binding does
     * nothing.
     */
    var skeletonScreen: SkeletonScreen? = null

    private fun startProgress() {
        skeletonScreen = Skeleton.bind(binding.historyList) // the root view for the skeleton
            .adapter(adapter) // the recycler adapter
            .shimmer(true) // whether show shimmer animation
            .angle(20) // the angle of shimmer
            .frozen(false) // whether set recyclerView frozen.
            .duration(1200)         // the duration of shimmer animation
            .count(2)               // the skeleton layout item count
            .load(R.layout.history_skeleton_item) // the view layout
            .show()                 // show the skeleton on the screen
    }

    private fun stopProgress() {
        skeletonScreen?.hide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        // The adapter starts with an empty list; all rows come later through
        // setDataSourceFromResource in the observer.
        adapter = HistoryAdapter(this.requireContext(), arrayListOf())
        val dividerItemDecoration = DividerItemDecoration(
            requireActivity(),
            DividerItemDecoration.VERTICAL
        )


        val drawable = ContextCompat.getDrawable(this.requireContext(), R.drawable.divider_phone_numbers)
        // The !! throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(drawable!!)
        binding.historyList.addItemDecoration(dividerItemDecoration)
        binding.historyList.adapter = adapter
        // Starts true before any data exists; the first emission replaces it with whether the
        // history is non-empty.
        binding.hasItems = true
        // The lambda reads viewModel only when clicked, and subscribeUi assigns that lateinit just
        // below, before any click can happen.
        binding.removeAllHistory = View.OnClickListener {
            viewModel.removeAllHistory()
        }
        // The skeleton is bound before subscribing, so the observer's stopProgress always has a
        // screen to hide.
        startProgress()
        subscribeUi(adapter, binding)
        return binding.root
    }

    private fun subscribeUi(adapter: HistoryAdapter, binding: FragmentHistoryBinding) {
        val factory = InjectorUtils.provideHistoryViewModelFactory(requireContext())
        viewModel =
            ViewModelProviders.of(this, factory)[HistoryViewModel::class.java]
        // Observing with viewLifecycleOwner ties the subscription to this view, so each
        // onCreateView subscribes afresh and the old one ends with the old view.
        viewModel.allHistoryViewModel().observe(viewLifecycleOwner, { histories ->
            stopProgress()
            binding.hasItems = !histories.isNullOrEmpty()
            val newList = arrayListOf<Any>()
            // A linked map keeps insertion order; because entries are inserted newest first, day
            // keys come out newest day first.
            val hashMap = linkedMapOf<String, ArrayList<CallHistoryEntityWrapper>>()

            // newest first, entries without a date count as now
            val newEntityList = histories.sortedWith { p1, p2 ->
                -(p1.date ?: Date()).compareTo(p2.date ?: Date())
            }

            // group by day, counting repeated numbers within a day
            newEntityList.forEach {
                // The key has day precision only, so two calls at different times on the same
                // calendar day share one bucket.
                val date = convertDatetoString(it.date ?: Date())
                if (hashMap[date] == null) {
                    hashMap[date!!] = arrayListOf(
                        CallHistoryEntityWrapper(
                            it.number, it.name,
                            it.date, 1
                        )
                    )
                } else {
                    // For example, calls from A, B, A on one day yield [A count 2, B count 1],
                    // because the second A matches index 0.
                    val index = checkIfContains(
                        it,
                        hashMap[date]!!
                    )
                    if (index == -1) {
                        hashMap[date]?.add(
                            CallHistoryEntityWrapper(
                                it.number, it.name,
                                it.date, 1
                            )
                        )
                    } else {
                        // Counts in place; the wrapper keeps the name and date of the first,
                        // newest entry for that number.
                        hashMap[date]?.get(index)!!.count++
                    }
                }
            }
            // Builds the flat list the adapter takes: each String day key, newest day first as
            // inserted, followed by that day's CallHistoryEntityWrapper rows.
            hashMap.entries.forEach {
                newList.add(it.key)
                newList.addAll(it.value)
            }
            adapter.setDataSourceFromResource(newList)
        })
    }

    /**
     * Linear scan by number equality; returns the first matching index, or -1 when the day has no
     * wrapper for that number.
     */
    private fun checkIfContains(
        callHistoryEntity: CallHistoryEntity,
        callHistories: List<CallHistoryEntityWrapper>
    ): Int {
        callHistories.forEachIndexed { i, callHistoryEntityWrapper ->
            if (callHistoryEntityWrapper.number == callHistoryEntity.number)
                return i
        }
        return -1
    }

    private fun convertDatetoString(dt: Date?): String? {
        return try {
            // SimpleDateFormat built with only a pattern uses the default locale, so month
            // abbreviations in the keys follow the device language.
            val format = SimpleDateFormat("dd MMM yyyy")
            format.format(dt)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onDestroyView() {
        // Hides a skeleton still showing if the view goes away before data arrives; clear leaves
        // the composite reusable.
        stopProgress()
        getCompositeDisposable().clear()
        super.onDestroyView()
    }

    private fun getCompositeDisposable(): CompositeDisposable {
        // A new composite is made only when none exists or the old one was disposed; clear does
        // not dispose, so the instance is reused.
        if (compositeDisposable == null || compositeDisposable!!.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }
        return compositeDisposable!!
    }


}
