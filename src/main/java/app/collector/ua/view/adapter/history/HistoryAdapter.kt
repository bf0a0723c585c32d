/*
 * Shows a mixed list in which each String item becomes a date header and every other item becomes
 * a call-history row. getItemViewType sorts items by their runtime type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the item and passes it to one of two
 * bindView overloads. The list is shared state that setDataSourceFromResource replaces as a whole,
 * which redraws every row.
 */
package app.collector.ua.view.adapter.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.collector.ua.R
import app.collector.ua.databinding.HistoryDateItemBinding
import app.collector.ua.databinding.HistoryItemBinding
import app.collector.ua.repository.database.entities.CallHistoryEntityWrapper

/**
 * Items of any type other than String are treated as history rows, so the list should hold only
 * Strings and CallHistoryEntityWrapper objects.
 */
class HistoryAdapter(
    val context: Context, dataSrc: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val LOG_TAG = "HistoryAdapter"

    /**
     * These codes link getItemViewType, onCreateViewHolder and onBindViewHolder, so the two values
     * must stay different.
     */
    private var VIEW_TYPE_DATE = 0
    private val VIEW_TYPE_HISTORY = 1

    var dataSource: List<Any> = dataSrc

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DATE -> dateView(parent)
            VIEW_TYPE_HISTORY -> historyView(parent)
            else -> historyView(parent)
        }
    }

    /**
     * The item's runtime class decides the type: a String gives VIEW_TYPE_DATE and anything else
     * gives VIEW_TYPE_HISTORY.
     */
    override fun getItemViewType(position: Int): Int {
        val model = dataSource[position]
        return when (model) {
            is String -> VIEW_TYPE_DATE
            is CallHistoryEntityWrapper -> VIEW_TYPE_HISTORY
            else -> VIEW_TYPE_HISTORY
        }
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Storing the item in the tag lets code that holds only the row view reach the bound item.
        holder.itemView.tag = item
        // The type is worked out again from the same position, so the cast matches the holder that
        // onCreateViewHolder built for that type.
        when (getItemViewType(position)) {
            VIEW_TYPE_HISTORY -> bindView(holder, item as CallHistoryEntityWrapper)
            VIEW_TYPE_DATE -> bindView(holder, item as String)
            else -> bindView(holder, item as CallHistoryEntityWrapper)
        }
    }

    private fun historyView(parent: ViewGroup): HistoryViewHolder {
        val callHistoryItemBinding = HistoryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HistoryViewHolder(callHistoryItemBinding)
    }

    private fun dateView(parent: ViewGroup): DateViewHolder {
        val dateItemBinding = HistoryDateItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DateViewHolder(dateItemBinding)
    }

    class HistoryViewHolder(private val binding: HistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * With no name, the formatted number becomes the title and the collector_name string the
         * subtitle; with a name, the name is the title and the number the subtitle.
         */
        fun bind(callHistoryEntityWrapper: CallHistoryEntityWrapper) {
            val context = itemView.context
            binding.callHistory = callHistoryEntityWrapper
            val name = callHistoryEntityWrapper.name
            val number = callHistoryEntityWrapper.number
            val count = callHistoryEntityWrapper.count
            if (name.isNullOrEmpty()) {
                // The number is shown unchanged only if it starts with "+". Otherwise "+" is
                // prefixed, so "123" shows as "+123".
                binding.contactName.text = if (number != null && number.startsWith("+")) number else "+$number"
                binding.phoneNumberTextView.text = context.getString(R.string.collector_name)
            } else {
                binding.contactName.text = name
                binding.phoneNumberTextView.text = if (number != null && number.startsWith("+")) number else "+$number"
            }
            // The count is added to whichever title was set, so number "+123" with count 3 shows
            // as "+123 (3)"; a count of 1 or less adds nothing.
            if (count > 1) {
                binding.contactName.text = "${binding.contactName.text} ($count)"
            }
        }
    }

    class DateViewHolder(private val binding: HistoryDateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(date: String) {
            binding.dateTextView.text = date
        }
    }

    /**
     * Replaces the whole list and refreshes every row rather than updating single items.
     */
    fun setDataSourceFromResource(source: List<Any>) {
        dataSource = source
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Any {
        return dataSource[position]
    }

    /**
     * Kotlin picks between the two overloads at compile time from the item's static type, and each
     * casts the holder to its own holder class.
     */
    private fun bindView(holder: RecyclerView.ViewHolder, item: String) {
        val viewHolder: DateViewHolder = holder as DateViewHolder
        viewHolder.bind(item)
    }

    private fun bindView(holder: RecyclerView.ViewHolder, item: CallHistoryEntityWrapper) {
        val viewHolder: HistoryViewHolder = holder as HistoryViewHolder
        viewHolder.bind(item)
    }

}
