/*
 * Shows incoming-call history entities in a RecyclerView, with every row drawn by
 * CallLogViewHolder through one data-binding layout. The adapter holds the current list, and
 * setDataSourceFromResource swaps that list and redraws all rows. A row's click reports the entity
 * at that row's live adapter position to the ChooseFromCallLogListener given to the constructor.
 */
package app.collector.ua.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.collector.ua.databinding.CallLogListItemBinding
import app.collector.ua.repository.database.entities.IncomingCallHistoryEntity

import java.text.SimpleDateFormat
import java.util.Date

class CallLogAdapter(val context: Context, var dataSource: List<IncomingCallHistoryEntity>,
                     private val selectedListener: ChooseFromCallLogListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Both branches inflate the same layout and build the same holder, since getItemViewType only
     * ever returns VIEW_TYPE.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE) {
            val withDataBinding: CallLogListItemBinding = CallLogListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
            return CallLogViewHolder(withDataBinding)
        } else {
            val withDataBinding: CallLogListItemBinding = CallLogListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
            return CallLogViewHolder(withDataBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The entity is also stored as the row view's tag, so code that holds only the view can
        // reach it.
        holder.itemView.tag = item
        if (getItemViewType(position) == VIEW_TYPE) {
            (holder as CallLogViewHolder).bind(selectedListener, dataSource, item)
        } else {
            (holder as CallLogViewHolder).bind(selectedListener, dataSource, item)
        }
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    /**
     * Replaces the list reference outright and refreshes every row, with no per-item change
     * events.
     */
    fun setDataSourceFromResource(source: List<IncomingCallHistoryEntity>) {
        dataSource = source
        notifyDataSetChanged()
    }


    fun getItem(position: Int) = dataSource[position]

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    class CallLogViewHolder(private val binding: CallLogListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(listener: ChooseFromCallLogListener, dataSource: List<IncomingCallHistoryEntity>,
                 call: IncomingCallHistoryEntity) {
            // The click reads adapterPosition at click time rather than using the bound call, so
            // it reports whichever entity sits at that position in the list passed to bind.
            // NO_POSITION (-1), seen for example while a row is being removed, is skipped.
            binding.clickListener = View.OnClickListener {
                if (adapterPosition > RecyclerView.NO_POSITION)
                    listener.onCallSelected(dataSource[this.adapterPosition])
            }
            // Shows the id with a leading plus and the count in parentheses, so id 42 with count 3
            // shows "+42(3)".
            binding.contactName.text = "+" + call.id + "(" + call.count + ")"
            // Date reads call.date as epoch milliseconds, and the formatter uses the default
            // locale and time zone and is built anew on each bind.
            val netDate = Date(call.date)
            val sfd = SimpleDateFormat("dd-MMM-yyyy   hh:mm a")
            binding.phoneNumberTextView.text = sfd.format(netDate)
        }
    }

    companion object {
        private const val VIEW_TYPE = 0
    }
}
