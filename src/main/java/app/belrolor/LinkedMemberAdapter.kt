/*
 * Shows linked-member bookings in a RecyclerView, one row per member with class name, member name
 * and time. setData swaps in a new list and redraws every row. onBindViewHolder looks up the row
 * with getItem and fills it through bindVehicle. bindVehicle also attaches an
 * AchievementClickListener that gets the holder, this adapter and the item. The bottom sheet is
 * kept as bottomFragment, and the context is stored as an Activity.
 */
package app.belrolor

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albelix.abbeycroftleisure.R
import com.albelix.achievements.presentation.AchievementClickListener
import com.albelix.gsClass.belroLor.LinkedMemberBooking

/**
 * The context must be an Activity, or the cast in the context field throws when the adapter is
 * built.
 */
class LinkedMemberAdapter(context: Context, bottomSheet: BelroLorBottomSheet) :
    RecyclerView.Adapter<LinkedMemberAdapter.LinkedMemberViewHolder>() {

    inner class LinkedMemberViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var className: TextView = view.findViewById<View>(R.id.family_access_title) as TextView
        var name: TextView = view.findViewById<View>(R.id.family_access_member) as TextView
        var time: TextView = view.findViewById<View>(R.id.family_access_time) as TextView


        /**
         * Each field is set in its own try, so a failure on one field does not skip the others; a
         * null item leaves all three texts empty.
         */
        fun bindVehicle(membershipItem: LinkedMemberBooking?) {
            try {
                className.text = membershipItem?.className
            } catch (_: NullPointerException) {

            }
            try {
                name.text = membershipItem?.name
            } catch (_: NullPointerException) {
            }


            try {
                // getTimeToDisplay runs only when the item is non-null.
                time.text = membershipItem?.getTimeToDisplay()
            } catch (_: NullPointerException) {
            }
            // A new listener is attached on every bind and replaces the previous one, so a
            // recycled row always points at its current item.
            val clickListener =
                AchievementClickListener(this, this@LinkedMemberAdapter, membershipItem, 1)
            itemView.setOnClickListener(clickListener)


        }

        /**
         * Row clicks go to the listener set in bindVehicle; this method has an empty body.
         */
        override fun onClick(v: View) {

        }
    }

    private val context: Activity = context as Activity
    val bottomFragment: BelroLorBottomSheet = bottomSheet


    var rows: List<LinkedMemberBooking> = ArrayList()

    override fun getItemCount(): Int {
        return try {
            rows.size
        } catch (ne: NullPointerException) {
            0
        }
    }

    override fun getItemId(position: Int): Long {
        // The id equals the position, so it changes whenever rows move.
        return position.toLong()
    }

    fun getItem(position: Int): LinkedMemberBooking? {

        // An out-of-range position returns null instead of throwing, and bindVehicle then shows an
        // empty row.
        return try {
            rows[position]
        } catch (e: Exception) {
            null
        }
    }

    fun setData(rows: List<LinkedMemberBooking>) {
        // The given list is kept as it is, not copied, and every row is redrawn.
        this.rows = rows
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkedMemberViewHolder {
        val renderer = R.layout.gs_family_access_linked_member

        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view =
            LayoutInflater.from(parent.context).inflate(renderer, parent, false)
        return LinkedMemberViewHolder(view)

    }

    override fun onBindViewHolder(holder: LinkedMemberViewHolder, position: Int) {
        holder.bindVehicle(getItem(position))
    }

}
