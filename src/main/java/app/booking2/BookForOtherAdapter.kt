/*
 * Lists linked booking members in a bottom sheet so the user can choose whose booking to make.
 * Rows come from setRows or setData, and each is bound by a view holder. The holder draws initials
 * on a coloured circle, shows the selected icon for members with a member id, and greys out
 * members whose linked bookings are blocked. A row's onClick stores the chosen member's id in
 * GSActivityScheduleList.linkedMemberId, or null for the user's own row, flags the sheet as
 * changed and dismisses it.
 */
package app.booking2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.albelix.abbeycroftleisure.R
import com.albelix.achievements.presentation.adaptor.BadgeClickListener
import com.albelix.gsClass.GSActivityScheduleList
import com.albelix.gsClass.modal.BookingMember
import com.albelix.utils.AppUtils
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.core.graphics.ColorUtils
import app.activities.MultiCallback as DelayedRunnable
import app.booking2.SwitchProfileSheet as LinkedMemberDialog

class BookForOtherAdapter(context:Context, bottomSheet:LinkedMemberDialog):Adapter<ViewHolder>() {

    private var rows:List<BookingMember> = ArrayList()
    private var listener: DelayedRunnable?  = null

    /**
     * The context passed in must be an Activity, otherwise construction throws ClassCastException.
     */
    private val context:Activity = context as Activity
    private val bottomFragment:LinkedMemberDialog = bottomSheet




    /**
     * Any out-of-range position, such as -1 or rows.size, yields null instead of throwing.
     */
    fun getItem(position:Int):BookingMember?{
        return try {
            rows[position]
        }catch (e:Exception){
            null
        }
    }

    override fun getItemCount(): Int {
        return try{rows.size}catch (e:NullPointerException){0}
    }

    /**
     * Ids are just positions, so they shift whenever the list changes.
     */
    override fun getItemId(position:Int):Long{
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType:Int):BookForOtherViewHolder{
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.gs_book_for_other_item, parent, false)
        return BookForOtherViewHolder(itemView)
    }

    /**
     * Bridges the generic adapter callback to the typed overload below; every holder comes from
     * onCreateViewHolder, so the cast holds.
     */
    override fun  onBindViewHolder(holder: ViewHolder, position:Int){
        onBindViewHolder(holder as BookForOtherViewHolder, position)
    }

    /**
     * Replaces the list without notifying RecyclerView, unlike setData, so the shown rows stay
     * stale until a notify call follows.
     */
    fun setRows(rows: List<BookingMember>) {
        this@BookForOtherAdapter.rows = rows
    }

    fun getRows():List<BookingMember>{
        return this@BookForOtherAdapter.rows
    }
    fun onBindViewHolder(holder: BookForOtherViewHolder, position:Int){

        val view = holder.itemView
        val row = getItem(position)
        // Runs on every bind because holders are recycled, so a row never keeps the clickable
        // state of an earlier row. It also overrides the clickable flag that setOnClickListener
        // turned on in the holder's init.
        if(row?.blockLinkedBookings == true) {
            view.setClickable(false)
            view.setFocusable(false)
        }else {
            view.setClickable(true)
            view.setFocusable(true)
        }

        (holder.bindVehicle(row))
    }

    fun setOnItemClickListener(listener: DelayedRunnable) {
        this@BookForOtherAdapter.listener = listener
    }



    fun setData(rows: List<BookingMember>) {
        this@BookForOtherAdapter.rows = rows
        notifyDataSetChanged()
    }

    private fun dismissSheet(obj:BookForOtherAdapter, member:BookingMember?){
        val bottomFragment = obj.bottomFragment
        // A null member or the user's own row clears linkedMemberId; any other row stores its
        // memberId.
        GSActivityScheduleList.linkedMemberId = if (member == null || member.isMe) null else member.memberId
        bottomFragment.changed = true
        bottomFragment.dismiss()
    }

    inner class BookForOtherViewHolder(view: View) : ViewHolder(view),
        View.OnClickListener {

        var iconText:TextView = view.findViewById(R.id.iconTextView)
        var name:TextView = view.findViewById(R.id.member_name)
        var iconSelected:ImageView = view.findViewById(R.id.iconSelected)
        /**
         * The layout's icon background must be a GradientDrawable; it is recoloured in place for
         * each bound member.
         */
        var roundedBackground:GradientDrawable = iconText.background as GradientDrawable
        init {
            view.setOnClickListener(BadgeClickListener(5,this@BookForOtherAdapter,this))
        }
        fun bindVehicle(member: BookingMember?){
            try {
                // Any NullPointerException here is swallowed, leaving whatever initials and colour
                // the recycled holder last showed.
                val initials = AppUtils.getInitials(member?.getDisplayName())
                iconText.text = initials
                val color = AppUtils.getAvatarColor(member?.memberId)
                roundedBackground.setColor(color)
                iconText.background = roundedBackground
            }catch (_:NullPointerException){}

            try {
                name.text = member?.getDisplayName()
            }catch (_:NullPointerException){}

            if(member?.hasMemberId == true)iconSelected.visibility = View.VISIBLE
            else iconSelected.visibility = View.GONE

            if(member?.blockLinkedBookings == true){
                // Black at 30% alpha: 0.3*255 = 76.5, truncated to 76.
                val alphaColor = ColorUtils.setAlphaComponent(Color.BLACK, (0.3*255).toInt())
                name.setTextColor(alphaColor)
                roundedBackground.setColor(alphaColor)
                iconText.background = roundedBackground
            }
        }



        /**
         * Clicking a row routes to dismissSheet with this adapter and the row's member.
         */
        override fun onClick(v:View){
            // adapterPosition is -1 while the holder is detached; getItem then returns null, which
            // clears linkedMemberId.
            dismissSheet(this@BookForOtherAdapter, getItem(adapterPosition))
        }
    }


}
