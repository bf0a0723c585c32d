/*
 * Shows a mixed blacklist in a RecyclerView, where an Int entry becomes a remote-count row and any
 * other entry becomes a local-number row for a PhoneNumberLocalEntity. getItemViewType picks the
 * row kind from each item's runtime class, and onCreateViewHolder inflates the matching binding.
 * onBindViewHolder then casts the item to the type that kind expects. Clicking a remote row calls
 * OpenRemoteContanctsListener.open, while clicking a local row passes its entity to
 * RemoveLocalNumberClickListener.
 */
package app.collector.ua.view.adapter.blacklist

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.collector.ua.R
import app.collector.ua.databinding.PhoneLocalItemBinding
import app.collector.ua.databinding.PhoneRemoteItemBinding
import app.collector.ua.repository.database.entities.PhoneNumberLocalEntity

class BlackListAdapter(val context: Context, dataSrc: List<Any>,
                       private val removeLocalNumberClikListener: RemoveLocalNumberClickListener,
                       private val openRemoteContanctsListener: OpenRemoteContanctsListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These type ids are compared in onCreateViewHolder and onBindViewHolder: 0 is the
     * remote-count row and 1 is the local-number row.
     */
    private var VIEW_TYPE_REMOTE = 0
    private val VIEW_TYPE_LOCAL = 1

    val LOG_TAG = "BlackListAdapter"

    /**
     * Typed as Any so that Int counts and local entities can share one list; each element's class
     * decides its row kind.
     */
    var dataSource = dataSrc

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {

            VIEW_TYPE_REMOTE -> {
                val binding: PhoneRemoteItemBinding = PhoneRemoteItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent, false)
                return RemoteNumberViewHolder(binding)
            }
            VIEW_TYPE_LOCAL -> {
                val binding: PhoneLocalItemBinding = PhoneLocalItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent, false)
                return LocalNumberViewHolder(binding)
            }
            else -> {
                val withDataBinding: PhoneLocalItemBinding = PhoneLocalItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent, false)
                return LocalNumberViewHolder(withDataBinding)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.tag = item
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            VIEW_TYPE_REMOTE -> {
                val viewHolder = holder as RemoteNumberViewHolder
                // The remote row shows the item itself as a count; the Int cast holds because
                // getItemViewType gave this position the remote type only after an Int check.
                viewHolder.bind(item as Int, createOpenClickListener(openRemoteContanctsListener))
            }
            // Elements must be Int or PhoneNumberLocalEntity, because any other class is typed as
            // local and would then fail the entity cast.
            VIEW_TYPE_LOCAL -> {
                (holder as LocalNumberViewHolder).bind(item as PhoneNumberLocalEntity,
                        createOnClickListener(item, removeLocalNumberClikListener))
            }
            else -> {
                (holder as LocalNumberViewHolder).bind(item as PhoneNumberLocalEntity,
                        createOnClickListener(item, removeLocalNumberClikListener))
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Chooses by the element's runtime class, so a list of [12, entityA] yields types 0 and
        // then 1.
        return when (dataSource.get(position)) {
            is Int -> VIEW_TYPE_REMOTE
            is PhoneNumberLocalEntity -> VIEW_TYPE_LOCAL
            else -> {
                VIEW_TYPE_LOCAL
            }
        }
    }

    override fun getItemCount() = dataSource.size

    /**
     * Replaces the whole list and redraws all rows without per-item change events.
     */
    fun setDataSourceFromResource(source: List<Any>) {
        dataSource = source
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = dataSource[position]

    interface RemoveLocalNumberClickListener {
        fun removeLocalNumber(localNumber: PhoneNumberLocalEntity)
    }

    interface OpenRemoteContanctsListener {
        fun open()
    }

    /**
     * Each local row gets a listener that captures its own entity, so a click removes the entity
     * that was bound at bind time.
     */
    private fun createOnClickListener(phoneNumberLocalEntity: PhoneNumberLocalEntity, removeLocalNumberClikListener: RemoveLocalNumberClickListener): View.OnClickListener {
        return View.OnClickListener { removeLocalNumberClikListener.removeLocalNumber(phoneNumberLocalEntity) }
    }

    private fun createOpenClickListener(openRemoteContanctsListener: OpenRemoteContanctsListener): View.OnClickListener {
        return View.OnClickListener { openRemoteContanctsListener.open() }
    }

    class RemoteNumberViewHolder(private val binding: PhoneRemoteItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(count: Int, onClickListener: View.OnClickListener) {
            binding.clickListener = onClickListener
            // The label comes from the numbers_in_db string resource and follows the count after a
            // space, so a count of 12 gives "12 " followed by that text.
            val text = itemView.context.getString(R.string.numbers_in_db)
            binding.contactName.text = count.toString() + " " + text
        }
    }

    class LocalNumberViewHolder(private val binding: PhoneLocalItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(phoneNumberEntity: PhoneNumberLocalEntity, onClickListener: View.OnClickListener) {
            binding.phoneNumber = phoneNumberEntity
            binding.clickListener = onClickListener

        }

        /**
         * Maps a non-empty identifier to one colour of letter_tile_colors_dark by taking its
         * absolute hash modulo the array length. For example, hash -7 with 5 colours picks index
         * 2. An empty identifier, or an entry that does not resolve to a colour, gives red.
         */
        private fun pickColor(context: Context, identifier: String): Int {
            // String.hashCode() is stable, so the same identifier always maps to the same color.
            val colors = context.resources.obtainTypedArray(R.array.letter_tile_colors_dark)
            return if (TextUtils.isEmpty(identifier)) {
                Color.RED
            } else {
                colors.getColor(
                        Math.abs(identifier.hashCode()) % colors.length(), Color.RED)
            }
        }
    }
}
