/*
 * Shows the profile screen's rows in a RecyclerView. Each Row reports a view type,
 * onCreateViewHolder maps that number to one of five holder classes, and onBindViewHolder fills
 * the holder from the matching row. Account rows also draw on the shared profileData for name and
 * initials. Taps on the sign-out, delete-account and add-master-id controls go to the callbacks
 * object, which is cast to UserProfileFragment. reloadData swaps in new rows and profile data and
 * redraws the list.
 */
package com.albelix.v2.userProfile.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.accounts.AccountRow
import app.accounts.ActionsRow as ButtonsRow
import app.accounts.MasterIdentityRow
import app.accounts.Row
import accounts.AccountSummary
import accounts.DisplayInfo
import accounts.UserProfile
import androidx.recyclerview.widget.RecyclerView
import com.albelix.abbeycroftleisure.R
import com.albelix.gsClass.modal.ThemePrefs
import com.albelix.utils.AppUtils

/**
 * rows and profileData change only through reloadData.
 */
class AccountsAdapter(
    private val context: Context,
    private val actionClickListener: UserProfileCallbacks?,
     private var rows: List<Row>,
    private var profileData: UserProfile?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = rows.size

    /**
     * Ids are the row's position, so they follow positions and not row contents.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int {
        val row = rows[position]
        return row.viewType()
    }

    /**
     * Dispatch goes by holder class, and the row is used only when its type matches that holder. A
     * UserViewHolder given a non-AccountRow gets bind(null, null), which writes nothing, so its
     * views keep the text from their previous binding. A MasterIdentityViewHolder or
     * ButtonsViewHolder with a mismatched row is left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        val slt=if (row is AccountRow) row else null
        if (holder is UserViewHolder) {
            if (slt != null) {
                (holder as UserViewHolder).bind(slt.account,profileData)
            } else {
                (holder as UserViewHolder).bind(null,null)
            }
        }

        else if (holder is MasterIdentityViewHolder) {
            val miHolder = if (row is MasterIdentityRow) row else null
            // Bind the master identity
            if (miHolder != null) {
                holder.bind(miHolder.profile)
            }
        }
        else if (holder is LogoutViewHolder) {
            // No update needed
        }
        else if (holder is ButtonsViewHolder) {
            val by=if(row is ButtonsRow) row else null
            if (by!=null){
                holder.bind(by)
            }
        }
        else if (holder is MasterIdPromptViewHolder){
            // The click listener is set again on every bind, because the prompt row carries no
            // data of its own.
            holder.bindAddMasterIdClick()
        }
    }

    /**
     * The numbers must match Row.viewType(): 1 gives UserViewHolder, 2 the prompt, 3 logout, 6
     * MasterIdentityViewHolder and 8 the buttons, and any other value throws. Types 1 and 6 share
     * the accounts_user_item layout. Only the prompt and button holders receive the callbacks, and
     * both user holders get null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> UserViewHolder(inflater.inflate(R.layout.accounts_user_item, parent, false), null)
            2 -> MasterIdPromptViewHolder(inflater.inflate(R.layout.accounts_no_master_id, parent, false), actionClickListener)
            3 -> LogoutViewHolder(inflater.inflate(R.layout.accounts_logout, parent, false))
            6 -> MasterIdentityViewHolder(inflater.inflate(R.layout.accounts_user_item, parent, false), null)
            8 -> ButtonsViewHolder(inflater.inflate(R.layout.accounts_buttons, parent, false), actionClickListener)
            else -> throw IllegalStateException("Unexpected viewType: $viewType")
        }
    }

    /**
     * The account supplies email and member id, the profile supplies initials and name, and the
     * account's secondary text picks the colour behind the initials.
     */
    class UserViewHolder(
        itemView: View,
        private val actionClickListener: UserProfileCallbacks?
    ): RecyclerView.ViewHolder(itemView) {

        var loggedUser: UserProfile? = null
        private val profileInitial: TextView = itemView.findViewById(R.id.profileInitial)
        private val userNameView: TextView = itemView.findViewById(R.id.userName)
        private val memberIdView: TextView = itemView.findViewById(R.id.userId)
        private val userEmailView: TextView = itemView.findViewById(R.id.userEmail)
        /**
         * Each argument is applied only when it is non-null, so a null argument leaves its views
         * as they were.
         */
        fun bind(acc: AccountSummary?,profile:UserProfile?) {
            if (acc!=null){
                userEmailView.text = acc.primary
                memberIdView.text =acc.secondary
            }
            if (profile!=null){
                profile.displayInfo.also {
                    profileInitial.text=it.tertiary as CharSequence?
                    userNameView.text=it.secondary as CharSequence?
                }
            }
            // The background is recoloured only when the account has secondary text, the initials'
            // parent is a FrameLayout, and its background is a GradientDrawable. In every other
            // case the colour stays as it was.
            var frBg: GradientDrawable? = null
            val secondaryStr=acc?.secondary
            val frProfileInitial=profileInitial.parent as? FrameLayout
            if (secondaryStr!=null){
                frBg = frProfileInitial?.background as? GradientDrawable
                frBg?.setColor(AppUtils.colorForText(secondaryStr))
            }
        }


    }

    /**
     * Fills the same layout as an account row, with initials, primary as the name and secondary as
     * the member id. The email view is never written, so it shows whatever the layout or an
     * earlier binding left there.
     */
    class MasterIdentityViewHolder(itemView: View, private val actionClickListener: UserProfileCallbacks?) : RecyclerView.ViewHolder(itemView) {


        private val profileInitial: TextView = itemView.findViewById(R.id.profileInitial)
        private val userNameView: TextView = itemView.findViewById(R.id.userName)
        private val memberIdView: TextView = itemView.findViewById(R.id.userId)
        private val userEmailView: TextView = itemView.findViewById(R.id.userEmail)

        fun bind(masterIdentity: DisplayInfo) {

            // Bind the header data
            profileInitial.text = masterIdentity.initials
            userNameView.text = masterIdentity.primary
            memberIdView.text = masterIdentity.secondary
            val frProfileInitial=profileInitial.parent as? FrameLayout
            val frBg = frProfileInitial?.background as? GradientDrawable

            val secondaryStr=masterIdentity.secondary
            if (secondaryStr!=null){ frBg?.setColor(AppUtils.colorForText(secondaryStr))}
        }
    }

    /**
     * Static row, so nothing is bound.
     */
    class LogoutViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    /**
     * When present, actionClickListener must be a UserProfileFragment, since both taps cast it.
     * When it is null, taps do nothing.
     */
    class ButtonsViewHolder(itemView: View, private val actionClickListener: UserProfileCallbacks?) : RecyclerView.ViewHolder(itemView) {
        private val signOutButtonContainer: LinearLayout = itemView.findViewById(R.id.sign_out_button_container)
        private val deleteAccountButtonContainer: LinearLayout = itemView.findViewById(R.id.delete_account_button_container)

        fun bind(row: ButtonsRow) {
            // GONE also removes the container from layout, so a hidden button leaves no gap.
            signOutButtonContainer.visibility = if (row.showSignOut) View.VISIBLE else View.GONE
            deleteAccountButtonContainer.visibility = if (row.showDeleteAccount) View.VISIBLE else View.GONE

            signOutButtonContainer.setOnClickListener {
                actionClickListener?.let { listener ->
                    (listener as UserProfileFragment).handleAction(4)
                }
            }
            deleteAccountButtonContainer.setOnClickListener {
                actionClickListener?.let { listener ->
                    (listener as UserProfileFragment).handleAction(3)
                }
            }
        }

        companion object {
            /** The sign-out tap (ConfirmDialogClickListener kind 0): sends action 4. */
            @JvmStatic
            fun onPrimaryButtonClick(holder: ButtonsViewHolder) {
                holder.actionClickListener?.let { listener ->
                    (listener as UserProfileFragment).handleAction(4)
                }
            }

            /** The delete-account tap (ConfirmDialogClickListener other kinds): sends action 3. */
            @JvmStatic
            fun onSecondaryButtonClick(holder: ButtonsViewHolder) {
                holder.actionClickListener?.let { listener ->
                    (listener as UserProfileFragment).handleAction(3)
                }
            }
        }
    }
    /**
     * The prompt row: its icon and text are tinted once with the theme's primary colour, and its
     * button opens the login with "master.login" through the fragment cast.
     */
    class MasterIdPromptViewHolder(itemView: View, private val actionClickListener: UserProfileCallbacks?) : RecyclerView.ViewHolder(itemView) {
        private val addMasterIdButton: LinearLayout = itemView.findViewById<LinearLayout>(com.albelix.abbeycroftleisure.R.id.add_master_id)
        private val masterText: TextView = itemView.findViewById<TextView>(R.id.master_validate)
        private val masterIcon: ImageView = itemView.findViewById<ImageView>(R.id.master_validation_icon)
        /**
         * This runs once per holder, not once per bind, so a later change to the primary colour
         * reaches only holders created afterwards.
         */
        init {
            val color = ThemePrefs.getStyleInstance().getPrimaryColor()
            val iconDrawable = masterIcon
            iconDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            // Change the text color programmatically
            masterText.setTextColor(color)
        }

        fun bindAddMasterIdClick(){

            addMasterIdButton.setOnClickListener {
                actionClickListener?.let { listener ->
                    (listener as UserProfileFragment).openLogin("master.login")
                }
            }

        }

        companion object {
            /** The add-master-id tap (ActivityClickListener kind 4): opens the master login. */
            @JvmStatic
            fun handleClick(holder: MasterIdPromptViewHolder) {
                holder.actionClickListener?.let { listener ->
                    (listener as UserProfileFragment).openLogin("master.login")
                }
            }
        }

    }
     /**
      * Replaces the whole data set. notifyDataSetChanged rebinds every visible row, with no
      * per-row change reported.
      */
     fun reloadData(
        newRows: List<Row>,
        profileData: UserProfile?
    ) {
         rows=newRows
         this.profileData=profileData
         notifyDataSetChanged()
    }

    companion object {

    }

}
