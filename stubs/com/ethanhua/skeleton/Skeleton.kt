// Stand-in for the Skeleton placeholder library (com.ethanhua.skeleton), written here because no registry serves it.
package com.ethanhua.skeleton

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

object Skeleton {
    fun bind(recyclerView: RecyclerView) = ListSkeletonScreen.Builder(recyclerView)
}

interface SkeletonScreen {
    fun hide()
}

/**
 * While shown, the list holds [count] rows of the placeholder layout instead of its adapter.
 */
class ListSkeletonScreen private constructor(private val b: Builder) : SkeletonScreen {

    private val real = b.adapter ?: b.recyclerView.adapter

    fun show(): ListSkeletonScreen {
        b.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = b.count

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = LayoutInflater.from(parent.context).inflate(b.layout, parent, false)
                return object : RecyclerView.ViewHolder(row) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // The shimmer is a pulse of the row's alpha.
                if (b.shimmer) holder.itemView.startAnimation(AlphaAnimation(1f, 0.4f).apply {
                    duration = b.duration.toLong()
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.REVERSE
                })
            }

            override fun onViewRecycled(holder: RecyclerView.ViewHolder) = holder.itemView.clearAnimation()
        }
        return this
    }

    override fun hide() {
        b.recyclerView.adapter = real
    }

    class Builder(internal val recyclerView: RecyclerView) {
        internal var adapter: RecyclerView.Adapter<*>? = null
        internal var shimmer = true
        internal var duration = 1000
        internal var count = 10
        internal var layout = 0

        fun adapter(adapter: RecyclerView.Adapter<*>) = apply { this.adapter = adapter }
        fun shimmer(shimmer: Boolean) = apply { this.shimmer = shimmer }
        // Angle and frozen are taken but not applied: the pulse has no direction and the list stays scrollable.
        fun angle(angle: Int) = this
        fun frozen(frozen: Boolean) = this
        fun duration(duration: Int) = apply { this.duration = duration }
        fun count(count: Int) = apply { this.count = count }
        fun load(@LayoutRes layout: Int) = apply { this.layout = layout }
        fun show(): SkeletonScreen = ListSkeletonScreen(this).show()
    }
}
