/*
 * Feeds a RecyclerView with a flat list of achievement items, turning each into a category header,
 * a badge cell or a single empty-state row. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. Badge cells slide in the first time
 * a position further down than any before is bound. setCategories swaps in a new list and scrolls
 * to the top, so the adapter must already be attached to a RecyclerView.
 */
package com.albelix.achievements.presentation.adaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.albelix.abbeycroftleisure.R
import com.albelix.achievements.setBadgeProgress

import achievements.AchievementListItem
import achievements.BadgeConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AchievementsAdapter(
    private val context: Context,
    private var achievementListItems: List<AchievementListItem>,
    val childBadgeClickListener: BadgeItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        const val ITEM_VIEW_TYPE = 0
    }

    /**
     * Set only in onAttachedToRecyclerView; setCategories with a non-empty list before attachment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listItem = achievementListItems[position]


        if (holder is CategoryHeaderViewHolder) {
            // Header rows must carry a category, or the !! throws.
            holder.bind(listItem.category!!)
        } else if (holder is AchievementViewHolder) {
            holder.bind(listItem.badgeInfo)
            val view = holder.parent
            // Only positions past the furthest one animated so far slide in, so scrolling back up
            // does not replay the animation.
            if (position > lastAnimatedPosition) {
                lastAnimatedPosition = position
                val animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
                view.startAnimation(animation)
            }

        } else {
            // Only the empty-state row reaches here; it has nothing to bind.
            holder as EmptyViewHolder
        }

    }

    override fun getItemCount(): Int {
        return achievementListItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any one-item list is shown as the empty-state row, whatever that item is; e.g. size 1
        // gives type 2, which onCreateViewHolder inflates as EmptyViewHolder.
        if( achievementListItems.size == 1){
            return 2
        }
        if (achievementListItems[position].isHeader)
            return ITEM_VIEW_TYPE
        return 1
    }

    var lastAnimatedPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {

            return EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.achievements_list_empty, parent, false)
            )
        } else if (viewType == ITEM_VIEW_TYPE) {
            return CategoryHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.achievements_category_header_item, parent, false)
            )

        }
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.achievements_item, parent, false)
        return AchievementViewHolder(itemView)
    }

    inner class EmptyViewHolder( itemView: View): RecyclerView.ViewHolder(itemView)
    inner class CategoryHeaderViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView: TextView =itemView.findViewById(R.id.titleTextView)
        fun bind(text: String) {
            titleTextView.text = text
        }

    }

    inner class AchievementViewHolder( itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val titleTextView: TextView =itemView.findViewById(R.id.title)
        private val subTitleTextView: TextView =itemView.findViewById(R.id.subTitle)
        private val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val touchView: View = itemView.findViewById(R.id.achievementTouchView)
        val parent: View =itemView.findViewById(R.id.parent)
        public fun bind(child: BadgeConfig?) {

            // Clears the old bitmap so a recycled cell shows no earlier badge while the new image
            // loads.
            imageView.setImageBitmap(null)

            // Each bind sets a new listener, replacing the one from the cell's previous item.
            touchView.setOnClickListener(
                BadgeClickListener(
                    oid = 0,
                    badgeConfig = child,
                    adapter = this@AchievementsAdapter
                )
            )
            if (child != null) {
                titleTextView.text = child.name
                subTitleTextView.text = child.description
            }
            // The badge image is built in a Main-dispatcher coroutine, and the bitmap is set only
            // if setBadgeProgress returns one.
            CoroutineScope(Dispatchers.Main).launch {
                child?.let {
                    val image = child.setBadgeProgress(imageView.context)
                    image?.let {
                        imageView.setImageBitmap(image)
                    }


                }

            }
        }


    }

    /**
     * Replaces the whole list and redraws all rows, then jumps to the first row when there is one.
     */
    fun setCategories(categories: List<AchievementListItem>) {
        this.achievementListItems = categories
        notifyDataSetChanged()
        if(categories.isNotEmpty()){
            recyclerView.scrollToPosition(0)
        }
    }

}
