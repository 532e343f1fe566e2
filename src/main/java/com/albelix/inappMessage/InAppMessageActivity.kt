/*
 * Shows one pushed message as a card over a blurred snapshot of the screen beneath it, built from
 * a JSON array of typed parts, and turns taps on those parts into navigation and tracking events.
 * onCreate reads the message and its type from intent extras and blurs the tracked previous
 * activity. It then renders through populateCustomData, the inline banner loop or
 * showUnsupportedMessage, and reports a viewed event. populateCustomData keeps track of the
 * previous part in local flags, which decide margins in the view factory methods. Every part tap
 * reaches clickOnMessageAction, and because each start overload finishes this activity, any screen
 * it launches replaces the message.
 */
package com.albelix.inappMessage

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import listeners.InsetsListener
import androidx.core.net.toUri
import androidx.core.view.ViewCompat

import app.clubs.ActivityClickListener

import app.inappmessage.InAppMessageType
import app.inappmessage.MessageItem

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.albelix.abbeycroftleisure.R
import com.albelix.extend.MFRobotoTextView
import com.albelix.module.Module
import com.albelix.module.WebModule
import com.albelix.myfitapplib.ActivityWebView
import com.albelix.myfitapplib.App
import com.albelix.personalComm.ImagePreviewActivity
import com.albelix.personalComm.PCMessage
import com.albelix.utils.AnalyticsEvent
import com.albelix.utils.AppUtils
import app.map.binder.BaseActivity
import com.albelix.views.ViewUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import org.parceler.Parcels

import request.ApiError

import theme.ActionHandler


import kotlin.math.min

/**
 * All view fields are looked up in onCreate and used through safe calls, so a missing layout id
 * makes those calls do nothing. message is set before any renderer or click handler runs.
 */
class InAppMessageActivity : BaseActivity() {
    private var message: PCMessage? = null
    /**
     * Filled from the IN_APP_ACTION_MSG_PARTS extra only when the type is CUSTOM_ACTION; the
     * IN_APP_CUSTOM and banner paths read message.messageParts instead.
     */
    private var messageParts: String? = null
    /**
     * Parsed from the IN_APP_PARAMS_PARCEL_KEY extra only for CUSTOM_ACTION; a JSON error leaves
     * it null.
     */
    private var parameters: JSONObject? = null
    private var action: String? = null
    /**
     * Starts as IN_APP_UNKNOWN, but onCreate overwrites it and sets null when the type extra is
     * absent; both values reach the else branch of the render switch.
     */
    private var messageType: InAppMessageType? = InAppMessageType.IN_APP_UNKNOWN
    private var contentArea: LinearLayout? = null
    /**
     * Container around the card; the banner path makes it transparent so only the images show.
     */
    private var messageBorder: RelativeLayout? = null

    private var closeBtn: ImageButton? = null

    private var messageCardView: CardView? = null
    private var imgView: ImageView? = null

    companion object {
        /**
         * Intent extra keys that the launching code must use for the type, action, parts and
         * params that onCreate reads.
         */
        const val IN_APP_MESSAGE_TYPE_PARCEL_KEY = "IN_APP_MESSAGE_TYPE_PARCEL_KEY"
        const val IN_APP_ACTION_PARCEL_KEY = "IN_APP_ACTION_PARCEL_KEY"
        const val IN_APP_ACTION_MSG_PARTS = "IN_APP_ACTION_MSG_PARTS"
        const val IN_APP_PARAMS_PARCEL_KEY = "IN_APP_PARAMS_PARCEL_KEY"
        /**
         * Sent as the campaignType detail on action, received and viewed events.
         */
        const val kInAppAlertKey = "IN_APP_ALERT"

        /** Action-button click (InAppClickListener kind 0): runs the part's action for the shown message. */
        @JvmStatic
        fun onActionButtonClicked(activity: InAppMessageActivity, actionData: JSONObject?) {
            // All three entry points forward in the same way, passing the shown message with the
            // part's JSON, so the outcome does not depend on which one a listener calls.
            activity.clickOnMessageAction(activity.message, actionData)
        }

        /** Button-action click (InAppClickListener kind 1). */
        @JvmStatic
        fun onButtonActionClicked(activity: InAppMessageActivity, actionData: JSONObject?) {
            activity.clickOnMessageAction(activity.message, actionData)
        }

        /** Banner/image click (InAppClickListener, other kinds). */
        @JvmStatic
        fun onBannerClicked(activity: InAppMessageActivity, actionData: JSONObject?) {
            activity.clickOnMessageAction(activity.message, actionData)
        }
    }

    /**
     * Every launch from this screen finishes the message afterwards, so it is not left open behind
     * the launched screen. This covers the mail chooser, dialer, web view and image preview.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        finishSafely()
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        super.startActivity(intent, options)
        finishSafely()
    }

    /**
     * Batch launches follow the same rule and close the message once started.
     */
    override fun startActivities(intents: Array<out Intent>) {
        super.startActivities(intents)
        finishSafely()
    }

    override fun startActivities(intents: Array<out Intent>, options: Bundle?) {
        super.startActivities(intents, options)
        finishSafely()
    }

    /**
     * Skips finish() once the activity is already finishing or destroyed, so repeated launches or
     * a launch after closing do not request it twice.
     */
    fun finishSafely() {
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ian_app_message)

        // Unwraps the message stored with Parceler under PCMessage_PARCEL_KEY. If it is null,
        // sendMessageEvent sends nothing and the custom and banner paths show the unsupported
        // text.
        message = Parcels.unwrap<PCMessage>(getIntent().getParcelableExtra<Parcelable>("PCMessage_PARCEL_KEY"))

        // The type extra must be the exact name of an InAppMessageType constant, because valueOf
        // throws on any other text; a missing extra makes messageType null.
        val messageTypeName = intent.extras?.getString(IN_APP_MESSAGE_TYPE_PARCEL_KEY)

        action = intent.extras?.getString(IN_APP_ACTION_PARCEL_KEY)

        // If this is a custom action we expect some parameters to be passed to us.
        messageType = messageTypeName?.let { InAppMessageType.valueOf(it) }
        try {
            if (messageType == InAppMessageType.CUSTOM_ACTION) {
                // Only CUSTOM_ACTION carries its parts and params in extras. A malformed params
                // string throws before messageParts is read, so the custom path then shows the
                // unsupported text.
                parameters = JSONObject(getIntent().getStringExtra(IN_APP_PARAMS_PARCEL_KEY))
                messageParts = intent.getStringExtra(IN_APP_ACTION_MSG_PARTS);
            }
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }

        contentArea = findViewById<LinearLayout>(R.id.mf_message_list_item_contentArea)

        messageBorder = findViewById(R.id.message_border)
        messageCardView = findViewById(R.id.mf_message_list_item_cardView)
        imgView = findViewById<ImageView>(R.id.blurImage)
        closeBtn = (findViewById<ImageButton>(R.id.inapp_msg_close_button) as? ImageButton)
        closeBtn?.setVisibility(View.VISIBLE)
        closeBtn?.setOnClickListener(ActivityClickListener(this, 1))

// Apply the window insets listener to the close button
        closeBtn?.let { button ->
            ViewCompat.setOnApplyWindowInsetsListener(button, InsetsListener(16))
        }
        // The blur source is the activity the tracker last saw pause, not this one (the tracker
        // already reports this one as current while it is being created), so the backdrop shows
        // the screen the message appears over.
        val window = App.instance.activityTracker.lastActivity.window

        // The snapshot takes the size of the previous activity's content view, so that view must
        // already be laid out; a zero size would make createBitmap throw.
        val decorView = window.decorView.rootView

        val b: Bitmap?

        val view: View? = decorView.findViewById(android.R.id.content)

        b = view?.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888) }

        val c: Canvas? = b?.let { Canvas(b) }
        if (c != null) {
            // Drawing the content view into the canvas copies what that screen currently shows
            // into b.
            view?.draw(c)
        }
        // create blur image from view
        val imgView = imgView // bind imgView of activity
        if (imgView != null) {
            // The snapshot is blurred at 40% size, which is cheaper and widens the blur relative
            // to the screen. For example, a 1080 x 2200 snapshot becomes 432 x 880 before
            // blurring.
            val scaleSize = 0.4f
            val width =
                Math.round(b!!.width * scaleSize) // calculate how big you want your preBlur bitmap
            val height = Math.round(b!!.height * scaleSize)
            val preBlur =
                Bitmap.createScaledBitmap(b!!, width, height, false) // scale down the big bitmap
            // A copy of the scaled bitmap gives the blur an output of the same size and config,
            // because the intrinsic reads from tmpIn and writes into tmpOut.
            val blurredBitmap = Bitmap.createBitmap(preBlur) // create blurred bitmap image
            val rs: RenderScript = RenderScript.create(this)
            val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val tmpIn: Allocation = Allocation.createFromBitmap(rs, preBlur)
            val tmpOut: Allocation = Allocation.createFromBitmap(rs, blurredBitmap)
            theIntrinsic.setRadius(16f) // set radius of blur; "25f" is the max radius possible
            // Input must be set before forEach runs the blur into tmpOut; copyTo then moves the
            // result back into blurredBitmap's pixels for display.
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpOut)
            tmpOut.copyTo(blurredBitmap)
            imgView.setImageBitmap(blurredBitmap) // load image into ImageView from blurred bitmap
        }


        // Only CUSTOM_ACTION, IN_APP_CUSTOM and IN_APP_BANNER render parts; every other type, and
        // a null type, shows the generic unsupported text.
        when (messageType) {
            InAppMessageType.CUSTOM_ACTION -> {
                populateCustomData(messageParts)
            }
            InAppMessageType.IN_APP_CUSTOM -> {
                // A custom message renders its own parts; only a null messageParts falls back to
                // the generic text.
                message?.messageParts?.let { populateCustomData(it) } ?: run {
                    showUnsupportedMessage()
                }
            }
            // A banner renders only Image parts as full-bleed banners on a transparent card;
            // other supported types in the array are skipped silently.
            InAppMessageType.IN_APP_BANNER -> {
                // Clearing first and making the content, card and border transparent leaves only
                // the banner images visible over the blurred backdrop.
                contentArea?.removeAllViews()
                contentArea?.setBackgroundColor(Color.TRANSPARENT)
                messageCardView?.setCardBackgroundColor(Color.TRANSPARENT)
                messageBorder?.setBackgroundColor(Color.TRANSPARENT)
                var  messagePartsArray: JSONArray? = null
                val messageParts = message?.messageParts

                // Null or blank parts show the generic text. A parts string that is not a JSON
                // array is caught at the end and leaves the area empty.
                if (messageParts?.isNotBlank() == true) {
                    try {
                        messagePartsArray = JSONArray(messageParts)
                        val partCount = messagePartsArray.length()
                        if (!allTypesSupported(messagePartsArray)) {
                            val descriptionTextView = descTextView(this, true, defaultMargin)
                            contentArea?.addView(descriptionTextView)
                            descriptionTextView.setText(R.string.un_supported_mesage_parts_text)
                        } else {
                            for (j in 0 until partCount) {
                                val `object` = messagePartsArray.getJSONObject(j)
                                // Stamping messageId on each part lets clickOnMessageAction pass
                                // this message's id to the image preview when the part has no
                                // action.
                                `object`.put("messageId", message!!.id)
                                when (`object`.getString("type")) {
                                    "Image" -> {
                                        val thumb = `object`.getString("thumb")
                                        val messageImageWidth = `object`.optDouble("width")
                                        var messageImageHeight = `object`.optDouble("height")

                                        // Each banner is fitted inside 85% of the display width
                                        // and 75% of its height while keeping its aspect ratio. On
                                        // a 1080 x 2400 display the box is 918 x 1800, with a
                                        // ratio of about 0.51.
                                        val maxBannerWidth =
                                            Resources.getSystem().displayMetrics.widthPixels * 0.85
                                        val maxBannerHeight =
                                            Resources.getSystem().displayMetrics.heightPixels * 0.75
                                        val optimalSpace = maxBannerWidth / maxBannerHeight
                                        val currentSpace = messageImageWidth / messageImageHeight
                                        val finalWidth: Double
                                        // Images whose ratio is at or below the box's are limited
                                        // by height: 300 x 900 has ratio 0.333, so width =
                                        // min(918, 1800 x 0.333) = 600 and height = 600 / 0.333 =
                                        // 1800. Wider images are limited by width: 800 x 600 gives
                                        // height = min(1800, 918 / 1.333) = 688.5 and width 918. A
                                        // missing width or height reads as NaN, the comparison is
                                        // false, and the height converts to 0.
                                        if (currentSpace <= optimalSpace) {
                                            finalWidth = min(maxBannerWidth, maxBannerHeight * currentSpace)
                                            if (currentSpace != 0.0) messageImageHeight = finalWidth / currentSpace.toDouble()
                                        } else {
                                            messageImageHeight =
                                                min(maxBannerHeight, maxBannerWidth / currentSpace)
                                            finalWidth = messageImageHeight * currentSpace
                                        }
                                        try {
                                            // The view spans the content area at the computed
                                            // height, and CENTER_CROP fills it.
                                            val imageView =
                                                bannerImageView(
                                                    this,
                                                    true,
                                                    defaultMargin,
                                                    finalWidth.toInt(),
                                                    messageImageHeight.toInt()
                                                )

                                            contentArea?.addView(imageView)
                                            imageView.setOnClickListener {
                                                clickOnMessageAction(message, `object`)
                                            }
                                            val loadImageUri = thumb.toUri()
                                            // Glide loads the thumb asynchronously into the view
                                            // already added, so the view's size comes from the
                                            // computed height rather than from the loaded image.
                                            com.bumptech.glide.Glide.with(this).load(loadImageUri).into(imageView)
                                        } catch (e: NullPointerException) {
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e1: JSONException) {
                    }
                } else {
                    showUnsupportedMessage()
                }
            }
            else -> {
                showUnsupportedMessage()
            }
        }
        // The viewed event is sent after rendering, whatever the type or outcome; nothing is sent
        // when message is null.
        sendMessageEvent(AnalyticsEvent.PC_MESSAGE_VIEWED, true)

    }

    /**
     * Renders a JSON array of parts into contentArea in array order. Each element is mapped with
     * Gson to MessageItem, and the raw object is kept for fields the item may lack. The whole
     * array is first checked with allTypesSupported, so one unknown type replaces all content with
     * the unsupported text. Per-part state about the previous part decides top margins. An empty
     * array passes the check and leaves the area empty.
     */
    fun populateCustomData(messageParts: String?) {
        // clear the content area
        contentArea?.removeAllViews();
        //process the message parts, show notification if nothing, show items
        val defaultMargin = 20
        // Null or blank input shows the unsupported text in the else branch. Input that is not a
        // JSON array returns with the area already cleared.
        if(messageParts?.isNotBlank() == true) {
            var messagePartsArray: JSONArray
            try {
                messagePartsArray = JSONArray(messageParts)
            } catch (e: JSONException) {
                return
            }

            val partCount = messagePartsArray.length()
            // True only for a one-element array; it is passed on to badgeImageView.
            val hasSingleItem = partCount == 1
            if (!allTypesSupported(messagePartsArray)) {
                val descriptionTextView =
                    descTextView(this@InAppMessageActivity, true, defaultMargin)
                contentArea?.addView(descriptionTextView)
                descriptionTextView.setText(R.string.un_supported_mesage_parts_text)
                return
            } else {
                // wasLastAddedItemText is set after Text, Button and ActionButton parts, and after
                // Status and Image parts that are not last. lastType records only Title, Text,
                // Button, ActionButton and Badge (a Badge only when it has an icon). Status, Image
                // and General parts therefore leave the previous spacing type in place.
                var wasLastAddedItemText = false
                var lastItemHasSpacing = false
                var lastType: String? = null
                for (j in 0 until partCount) {
                    var isFirst = (j == 0)
                    val isLast = (j == partCount - 1)
                    try {
                        val `object` = messagePartsArray.getJSONObject(j)
                        val item = Gson().fromJson(`object`.toString(), MessageItem::class.java)
                        val itemType = item.type
                        val itemValue = item.value

                        // When the flag is set, a following Image or Status is laid out as if it
                        // were first: an Image gets no top margin and a Status gets the 50 dp top
                        // margin.
                        if (wasLastAddedItemText) {
                            if (itemType ==  "Image" || itemType == "Status") {
                                isFirst = true
                            }
                            if (itemType != "Text") {
                                val spaceView = line(this, lastItemHasSpacing, defaultMargin)
                            }
                        }
                        // Flags are reset before each part, so only the branch that runs can set
                        // them again; Title, Badge and General parts leave them false.
                        wasLastAddedItemText = false
                        lastItemHasSpacing = false
                        when (itemType) {
                            "Status" -> {
                                try {
                                    val statusPartImage = statusImageView(
                                        this@InAppMessageActivity,
                                        isFirst,
                                        defaultMargin,
                                        196
                                    )
                                    //add view
                                    contentArea?.addView(statusPartImage)
                                    // Any value other than success, including a missing one, shows
                                    // the warning drawable.
                                    if (itemValue == "success") {
                                        statusPartImage.setImageDrawable(getDrawable(R.drawable.inapp_success))
                                    } else {
                                        statusPartImage.setImageDrawable(getDrawable(R.drawable.inapp_warning))
                                    }
                                    wasLastAddedItemText = !isLast
                                    lastItemHasSpacing = true
                                } catch (e: NullPointerException) {
                                }
                            }
                            "Title" -> {
                                val itemColor = item.textColor
                                // The top margin depends on the last recorded type (see
                                // getItemSpacing). The bottom margin is 22 px only for the last
                                // part.
                                val titleTextView = titleTextView(this@InAppMessageActivity, isLast, getItemSpacing(lastType))
                                contentArea?.addView(titleTextView)
                                setHtmlOrText(titleTextView, first = `object`, content = item.title, alignment = item.alignment)
                                if (itemColor != null) {
                                    // Color.parseColor throws on an unrecognised colour. The view
                                    // is already added, so the part keeps the default colour, and
                                    // the catch at the end skips the rest of this part, including
                                    // the lastType update.
                                    titleTextView.setTextColor(Color.parseColor(itemColor))
                                }
                                lastType = itemType
                            }
                            "Text" -> {
                                val itemColor = item.textColor
                                val descriptionTextView = descTextView(this@InAppMessageActivity, isLast, getItemSpacing(lastType))
                                contentArea?.addView(descriptionTextView)
                                setHtmlOrText(descriptionTextView, first = `object`, content = item.text, alignment = item.alignment)
                                if (itemColor != null) {
                                    descriptionTextView.setTextColor(Color.parseColor(itemColor))
                                }
                                wasLastAddedItemText = true
                                lastType = itemType
                            }

                            "Image" -> {
                                // Prefer thumb → url; fallback to null if both blank
                                val thumbUrl = sequenceOf(
                                    item.thumb,
                                    `object`.optString("thumb"),
                                    `object`.optString("url")
                                ).firstOrNull { !it.isNullOrBlank() }

                                if (thumbUrl != null) {
                                    // Prefer the item's width/height, then the JSON's, then defaults.
                                    val (w, h) = computeSize(`object`, item)

                                    // Height follows the available width and is clamped
                                    val imagePartImage = imageView(
                                        this@InAppMessageActivity,
                                        isFirst,
                                        defaultMargin,
                                        w,
                                        h
                                    )

                                    contentArea?.addView(imagePartImage)

                                    // click behavior
                                    imagePartImage.setOnClickListener {
                                        // A tap with a blank action opens the image preview using
                                        // the part's url key, not the thumb; without url nothing
                                        // happens. The preview's message id falls back to
                                        // message.id, because this path does not stamp messageId.
                                        clickOnMessageAction(message, `object`)
                                    }

                                    // load thumb
                                    val loadImageUri = thumbUrl.toUri()
                                    com.bumptech.glide.Glide.with(this).load(loadImageUri).into(imagePartImage)

                                    wasLastAddedItemText = !isLast
                                    lastItemHasSpacing = true
                                }
                            }

                            "Button", "ActionButton" -> {
                                val jsonObject = messagePartsArray.getJSONObject(j)  // fresh handle
                                // addButton adds nothing for a part with no label or title, but
                                // the flags below are still set for that part.
                                addButton(item=item, o=jsonObject, isLast)
                                wasLastAddedItemText = true
                                lastItemHasSpacing = true
                                lastType = itemType
                            }

                            "Badge" -> {
                                // A badge with no icon adds nothing and leaves lastType unchanged.
                                val thumb = item.icon;

                                if(thumb != null) {
                                    // The badge's negative top margin pulls it up over the card's
                                    // top edge; the view is added right after the Glide request
                                    // starts.
                                    val imageView = badgeImageView(this@InAppMessageActivity, isFirst, hasSingleItem)
                                    com.bumptech.glide.Glide.with(this@InAppMessageActivity).load(thumb).into(imageView)
                                    contentArea?.addView(imageView)
                                    lastType = itemType
                                }
                            }

                            "General" -> {
                                // A General part adds no view. It recolours the whole card and,
                                // when effect is given, plays the Lottie effect of that name.
                                val background = item.bgColor
                                val effect = item.effect
                                if(background != null){
                                    messageCardView?.setCardBackgroundColor(Color.parseColor(background));
                                }
                                if(effect != null){
                                    setupAnimation(effect, this)
                                }
                            }
                        }

                    } catch (e3: Exception) {

                    }
                }
            }
        }
        else {
            val descriptionTextView =
                descTextView(this@InAppMessageActivity, true, defaultMargin)
            contentArea?.addView(descriptionTextView)
            descriptionTextView.setText(R.string.un_supported_mesage_parts_text)
            return
        }
    }

    /**
     * Opens the chooser for SENDTO mail apps with one To address. The value passed as recipient
     * becomes EXTRA_TEXT, and clickOnMessageAction passes the mail body there. Launching the
     * chooser also finishes this activity through the startActivity override.
     */
    fun sendEmail(chooserTitle: String?, emailAddress: String, subject: String?, recipient: String?) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(emailAddress))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, recipient)
        startActivity(Intent.createChooser(intent, chooserTitle));
    }



    /**
     * Builds one tracking record. eventType is the head param. The part's label, action and id are
     * detail params, empty when a key is missing and null when actionData is null, alongside the
     * message's ids. Error params are added only when apiError is given, and the record is then
     * sent and submitted asynchronously.
     */
    fun sendActionEvent(
        eventType: AnalyticsEvent,
        message: PCMessage?,
        actionData: JSONObject?,
        apiError: ApiError?
    ) {
        val trackingModule = newTrackingModule()
        trackingModule.putHeadParam(eventType.value, "eventType")

        try {
            val `object` = actionData
            trackingModule.putDetailParam("actionLabel", `object`?.optString("label", ""))
            trackingModule.putDetailParam("action", `object`?.optString("action", ""))
            trackingModule.putDetailParam("actionId", `object`?.optString("id", ""))
            trackingModule.putDetailParam("messageId", message?.id)
            trackingModule.putDetailParam("conversationId", message?.conversationId)
            trackingModule.putDetailParam("campaignId", message?.campaignIdString)
            trackingModule.putDetailParam("extCampaignId", message?.extCampaignIdString)
            trackingModule.putDetailParam("extMessageId", message?.extMessageIdString)
            trackingModule.putDetailParam("campaignType", kInAppAlertKey)
        } catch (exception2: Exception) {
            exception2.localizedMessage
        }

        if (apiError != null) {
            trackingModule.putErrorParams(apiError)
        }
        trackingModule.sendEvent()
        trackingModule.submitRecordsAsync()
    }

    /**
     * Runs when an app link cannot be opened; after the base handling, it reports a failed action
     * for the shown message without part data.
     */
    override fun didFailedToOpenAppLink(error: ApiError?) {
        super<BaseActivity>.didFailedToOpenAppLink(error)
        sendActionEvent(AnalyticsEvent.PC_MESSAGE_ACTION_FAILED, this.message, null, error)
    }

    /**
     * Builds a two-part array in the format populateCustomData reads. The first part is a Status
     * with value fail, which renders the warning image; the second is a Text part holding
     * errorMessage with alignment center. errorMessage is inserted without escaping, so a quote or
     * backslash in it can make the parse check fail, and null is then returned.
     */
    fun customErrorMsgParts(errorMessage: String): String? {
        val errorParts =
            "[{\"value\":\"fail\",\"id\":\"33c7a10a-ebb9-423c-a86a-2fcd29991cf3-1\",\"type\":\"Status\",\"style\":\"inline\"},{\"text\":\"" + errorMessage + "\",\"id\":\"33c7a10a-ebb9-423c-a86a-2fcd29991cf3-1\",\"type\":\"Text\",\"alignment\":\"center\"}]"

        try {
            JSONArray(errorParts)
            return errorParts
        } catch (withNullable: JSONException) {
            withNullable.printStackTrace()
            return null
        }
    }

    /**
     * Replaces any content with the single unsupported-parts text, laid out as a last item with a
     * 20 px top margin.
     */
    fun showUnsupportedMessage() {
        contentArea?.removeAllViews();
        val defaultMargin = defaultMargin
        try {
            val descriptionTextView = descTextView(this@InAppMessageActivity, true, defaultMargin)
            contentArea?.addView(descriptionTextView)
            descriptionTextView.setText(R.string.un_supported_mesage_parts_text)
        } catch (jsonException: JSONException) {

        }
    }

    /**
     * Records a received event for any given message, not only the shown one. Unlike the other
     * senders, it adds a sourceTypeId head param and an empty sourceId, and async submission is
     * optional.
     */
    fun messageDidReceived(message: PCMessage, shouldSubmitRecordsAsync: Boolean) {
        newTrackingModule().apply {
            putHeadParam(5, "sourceTypeId")
            putHeadParam("", "sourceId")
            putHeadParam(AnalyticsEvent.PC_MESSAGE_RECEIVED.value, "eventType")
            putDetailParam("messageId", message.id)
            putDetailParam("conversationId", message.conversationId)
            putDetailParam("campaignId", message.campaignIdString)
            putDetailParam("extCampaignId", message.extCampaignIdString)
            putDetailParam("extMessageId", message.extMessageIdString)
            putDetailParam("campaignType", kInAppAlertKey)
            sendEvent()
            if (shouldSubmitRecordsAsync) submitRecordsAsync()
        }
    }

    /**
     * Sends the same fields as sendMessageEvent with the viewed event type, but for a given
     * message and without campaignType.
     */
    fun sendMessageReadEvent(message: PCMessage, shouldSubmitRecordsAsync: Boolean) {
        newTrackingModule().apply {
            putHeadParam(AnalyticsEvent.PC_MESSAGE_VIEWED.value, "eventType")
            putDetailParam("messageId", message.id)
            putDetailParam("conversationId", message.conversationId)
            putDetailParam("campaignId", message.campaignIdString)
            putDetailParam("extCampaignId", message.extCampaignIdString)
            putDetailParam("extMessageId", message.extMessageIdString)
            sendEvent()
            if (shouldSubmitRecordsAsync) submitRecordsAsync()
        }
    }

    /**
     * Reports eventType for the shown message and does nothing when message is null.
     */
    fun sendMessageEvent(
        eventType: AnalyticsEvent,
        shouldSubmitRecordsAsync: Boolean
    ) {
        val livemessage = this.message
        if (livemessage != null) {
            val trackingModule = newTrackingModule()

            trackingModule.putHeadParam(eventType.value, "eventType")
            trackingModule.putDetailParam("messageId", livemessage.id)
            trackingModule.putDetailParam("conversationId", livemessage.conversationId)
            trackingModule.putDetailParam("campaignId", livemessage.campaignIdString)
            trackingModule.putDetailParam("extCampaignId", livemessage.extCampaignIdString)
            trackingModule.putDetailParam("extMessageId", livemessage.extMessageIdString)
            trackingModule.putDetailParam("campaignType", kInAppAlertKey)

            trackingModule.sendEvent()

            if (shouldSubmitRecordsAsync) {
                trackingModule.submitRecordsAsync()
            }
        }
    }

    /**
     * Acts only on JSONObject parts of type Image, Button or ActionButton; other values are
     * ignored. A non-blank action is checked in a fixed order: app link, tel:, deep link, valid
     * URL, mailto:. A string matching several kinds takes the first. The link, dial, web and mail
     * cases send a success event, while an unmatched action shows an error dialog and sends a
     * failed event. Exceptions are caught, ending the tap.
     */
    fun clickOnMessageAction(message: PCMessage?, actionData: Any?) {
        if (actionData is JSONObject) {
            actionData.toString();
            try {
                val type = actionData.getString("type")

                if(type == "Image" || type == "Button" || type == "ActionButton") {

                    // optString with a null fallback returns null for a missing key, so missing
                    // and blank actions are handled alike.
                    val actionItem = actionData.optString("action", null)

                    if (actionItem == null || actionItem.isBlank()) {
                        // A blank action on a Button or ActionButton does nothing and sends no
                        // event.
                        if (type == "Image") {
                            try {
                                val targerUrl = actionData.getString("url")
                                val messageId = actionData.optString("messageId", message?.id?.toString())
                                val intent = Intent(this, ImagePreviewActivity::class.java)
                                intent.putExtra(
                                    "mf_message_IMAGE_URL",
                                    targerUrl
                                )
                                intent.putExtra(
                                    "mf_message_IMAGE_MESSAGE_ID",
                                    messageId
                                )
                                startActivity(intent)
                            } catch (e2: JSONException) {

                            }
                        }
                    } else if (AppUtils.isAppLink(actionItem)) {
                        // The success event is recorded right after the open call, without waiting
                        // for the outcome.
                        openAppLink(actionItem)
                        sendActionEvent(
                            AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS,
                            message,
                            actionData,
                            null
                        )
                    } else if (actionItem.startsWith("tel:") && actionItem.length > 4) {
                        // The length check requires something after tel:, so a bare tel: falls
                        // through to the later checks. ACTION_DIAL opens the dialer with the
                        // number filled in rather than placing the call.
                        val dialerIntent = Intent(Intent.ACTION_DIAL)
                        dialerIntent.data = Uri.parse(actionItem)
                        startActivity(dialerIntent)
                        sendActionEvent(
                            AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS,
                            message,
                            actionData,
                            null
                        )
                    } else if (AppUtils.isDeepLink(actionItem)) {
                        openDeepLink(actionItem)
                        sendActionEvent(
                            AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS,
                            message,
                            actionData,
                            null
                        )
                    } else if (URLUtil.isValidUrl(actionItem)) {
                        // A valid URL opens in the in-app web view: a WebModule carrying the URL,
                        // with the part's label as its name, is wrapped with Parceler under
                        // Module_PARCEL_KEY.
                        val label = actionData.optString("label", "")
                        val intent = Intent(this, ActivityWebView::class.java)
                        val webViewModule: Module = WebModule()
                        webViewModule.type = Module.ModuleType.WEB_VIEW
                        (webViewModule as WebModule).setWebViewUrl(actionItem)
                        (webViewModule as WebModule).setName(label)
                        intent.putExtra(
                            "Module_PARCEL_KEY",
                            Parcels.wrap(WebModule::class.java, (webViewModule as WebModule))
                        )

                        startActivity(intent)
                        sendActionEvent(
                            AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS,
                            message,
                            actionData,
                            null
                        )
                    } else if (actionItem.startsWith("mailto:") && actionItem.length > 7) {
                        // A mailto: with anything after the scheme is split by MailTo. A missing
                        // subject or body becomes an empty string, and the part's label serves as
                        // the chooser title.
                        val label = actionData.optString("label", "")
                        val mailto = MailTo.parse(actionItem)
                        var subject = mailto.subject
                        if (null == subject) {
                            subject = ""
                        }
                        var body = mailto.body
                        if (null == body) {
                            body = ""
                        }
                        sendEmail(label, mailto.to, subject, body)
                        sendActionEvent(
                            AnalyticsEvent.PC_MESSAGE_ACTION_SUCCESS,
                            message,
                            actionData,
                            null
                        )
                    } else {
                        // An action matching no kind shows an error dialog. No launch happens, so
                        // the message stays open behind the dialog, and the failure is reported
                        // with an ApiError built from the same strings.
                        val title: String = resources.getString(R.string.DEEP_LINK_API_ERROR_TITLE)
                        val description: String =
                            resources.getString(R.string.DEEP_LINK_API_ERROR_DESCRIPTION)
                        AlertDialog.Builder(this)
                            .setTitle(title)
                            .setMessage(description)
                            .setNegativeButton(R.string.ok, null)
                            .show()

                        val error = ApiError()
                        error.setError(title)
                        error.setDescription(description)

                        sendActionEvent(
                            AnalyticsEvent.PC_MESSAGE_ACTION_FAILED,
                            message,
                            actionData,
                            error
                        )
                    }

                }
            } catch (e8: Exception) {
                e8.localizedMessage
            }
        }
    }

    /**
     * Body text view: full width, 22 px side margins, the given top margin, and a 22 px bottom
     * margin only for the last part. Text is 15 sp, dark grey, in the theme's text typeface.
     */
    fun descTextView(context: Context?, isLast: Boolean, topMargin: Int): MFRobotoTextView {
        val descriptionTextView = MFRobotoTextView(context, null, 0)

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.0f)
        params.leftMargin = 22
        params.rightMargin = 22
        params.topMargin = topMargin
        params.bottomMargin = if (!isLast) 0  else 22
        descriptionTextView.setLayoutParams(params)
        descriptionTextView.setTypeface(ActionHandler.getInstance().textTypeface)

        descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        descriptionTextView.setTextColor(Color.DKGRAY)
        // 0 selects the simple line-break strategy.
        descriptionTextView.setBreakStrategy(0)
        return descriptionTextView
    }

    /**
     * Title counterpart of descTextView with the same margins, 17 sp text and the theme's title
     * typeface; horizontal scrolling is off so long titles wrap.
     */
    fun titleTextView(context: Context?, isLast: Boolean, topMargin: Int): MFRobotoTextView {
        val titleTextView = MFRobotoTextView(context, null, 0)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1.0f
        )
        params.leftMargin = 22
        params.rightMargin = 22
        params.topMargin = topMargin
        params.bottomMargin = if (!isLast) 0 else 22
        titleTextView.setLayoutParams(params)
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleTextView.setHorizontallyScrolling(false)
        titleTextView.setTypeface(ActionHandler.getInstance().titleTypeface)
        titleTextView.setTextColor(Color.DKGRAY)
        titleTextView.setBreakStrategy(0)
        return titleTextView
    }

    /**
     * Square status icon of size pixels, centred. Its top margin is 50 dp when treated as first
     * and topMargin otherwise, and topMargin is also used below it.
     */
    fun statusImageView(context: Context, isFirst: Boolean, topMargin: Int, size: Int): ImageView {
        val statusImageView = ImageView(context)

        val lp = LinearLayout.LayoutParams(size, size, 1.0f)
        lp.leftMargin = 0
        lp.rightMargin = 0

        lp.topMargin = if (isFirst) ViewUtils.dpToPx(50) else topMargin
        lp.bottomMargin = topMargin
        lp.gravity = Gravity.CENTER_HORIZONTAL
        statusImageView.setLayoutParams(lp)
        statusImageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
        return statusImageView
    }

    /**
     * Full-width image whose height follows the given aspect ratio at maxWidth (display width
     * minus 112 sp), clamped between 65% and 100% of maxWidth. With maxWidth 786 px, a 4:3 part
     * gives 786 x 0.75 = 589. A 1:2 part would give 1572 and is clamped to 786, and a 3:1 part
     * would give 262 and is raised to 510. computeSize never supplies a zero width.
     */
    fun imageView(context: Context, isFirst: Boolean, topMargin: Int, width: Int, height: Int ): ImageView {
        val imageView = ImageView(context)
        val maxWidth = (Resources.getSystem().displayMetrics.widthPixels - spToPx(112f, context))
        val maxWidthPortrait = (maxWidth  * 0.65).toInt()
        val maxWidthGeneral = (maxWidth * 1.0).toInt()
        var h = (maxWidth * (height/width.toFloat())).toInt()

        h = maxOf(minOf(h, maxWidthGeneral), maxWidthPortrait)

        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h, 1.0f)
        lp.leftMargin = 0
        lp.rightMargin = 0
        lp.topMargin = if (isFirst) 0 else topMargin
        lp.bottomMargin = 0
        imageView.setLayoutParams(lp)
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        return imageView
    }

    /**
     * Banner view spanning the content area at the given height, with no top margin when isFirst
     * and CENTER_CROP filling it.
     */
    fun bannerImageView(context: Context, isFirst: Boolean, topMargin: Int, width: Int, height: Int ): ImageView {
        val imageView = ImageView(context)

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            height,
            1.0f
        )

        lp.leftMargin = 0
        lp.rightMargin = 0
        lp.topMargin = if (isFirst) 0 else topMargin
        lp.bottomMargin = 0

        imageView.setLayoutParams(lp)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        return imageView
    }

    /**
     * Converts sp using the context's display metrics, so the result grows with the user's font
     * scale; fractions are truncated.
     */
    fun spToPx(sp: Float, context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Fixed 100 dp badge, centred horizontally. Its top margin is minus half its size minus 12 dp,
     * i.e. -62 dp, which lifts it over the card's top edge. Clearing the card's outline provider
     * removes the outline its elevation shadow is drawn from.
     */
    fun badgeImageView(context: Context, isFirst: Boolean, onlyItem: Boolean): ImageView {
        val badgePartImage = ImageView(context)
        val badgeSize = 100
        val lp = LinearLayout.LayoutParams(ViewUtils.dpToPx(badgeSize), ViewUtils.dpToPx(badgeSize), 1.0f)
        lp.topMargin = -(ViewUtils.dpToPx(badgeSize) / 2 + ViewUtils.dpToPx(12))
        lp.bottomMargin = 0

        lp.gravity = Gravity.CENTER_HORIZONTAL
        badgePartImage.setLayoutParams(lp)
        badgePartImage.setScaleType(ImageView.ScaleType.FIT_CENTER)
        messageCardView?.setOutlineProvider(null)

        return badgePartImage
    }

    /**
     * Button for a part. In custom style it spans the width with side margins of 20% of (display
     * width minus 112 sp), e.g. 157 px each when that width is 786. Otherwise it wraps its text
     * with 20 px sides. The bottom margin is 18 dp only for the last part. A null transformation
     * method keeps the label's case as written.
     */
    fun buttonView(context: Context, isLast: Boolean, topMargin: Int, isCustomStyle: Boolean): Button {
        val button = Button(context)

        val layoutParams = LayoutParams(
            if (isCustomStyle) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL

        layoutParams.leftMargin = if (isCustomStyle)
            ((Resources.getSystem().displayMetrics.widthPixels - spToPx(112f, this)) * 0.20f).toInt()
        else defaultMargin

        layoutParams.rightMargin = if (isCustomStyle)
            ((Resources.getSystem().displayMetrics.widthPixels - spToPx(112f, this)) * 0.20f).toInt()
        else defaultMargin

        layoutParams.topMargin = topMargin
        layoutParams.bottomMargin = if (isLast) ViewUtils.dpToPx(18) else 0

        button.setLayoutParams(layoutParams)
        button.setIncludeFontPadding(false)
        button.setBackgroundColor(Color.TRANSPARENT)
        button.setTextColor(context.resources.getColor(R.color.ios_tint))

        button.setTypeface(ActionHandler.getInstance().textTypeface)
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        button.setTransformationMethod(null)
        button.setGravity(Gravity.CENTER)
        return button
    }

    /**
     * One-pixel light grey divider. Its top margin is 0 when isAddTopMargin is true and topMargin
     * otherwise.
     */
    fun line(context: Context?, isAddTopMargin: Boolean, topMargin: Int): LinearLayout {
        val line = LinearLayout(context)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, 1, 1.0f)
        params.leftMargin = 1
        params.rightMargin = 1
        params.topMargin = if (isAddTopMargin) 0 else topMargin
        params.bottomMargin = 0
        line.setLayoutParams(params)
        line.setBackgroundColor(
            App.instance.resources.getColor(R.color.light_gray)
        )
        return line
    }

    /**
     * Top margin for a text part, based on the last recorded part type: 12 dp after a Title, Text,
     * Button or ActionButton, and 6 dp after a Badge. For null or anything else it is the raw 20
     * px defaultMargin, e.g. for the first text part.
     */
    fun getItemSpacing(name: String?): Int {
        return when (name) {
            "Status", "Text", "Image", "Title", "ActionButton", "Button" -> ViewUtils.dpToPx(12)
            "Badge" -> ViewUtils.dpToPx(6)
            else -> defaultMargin
        }
    }

    /**
     * Uses the part's contentInHtml when non-empty, rendered by HtmlRenderer, and the given plain
     * content otherwise; alignment applies only to plain text. If rendering throws, it falls back
     * to plain text with alignment, so bad HTML still shows the plain content.
     */
    fun setHtmlOrText(
        tv: MFRobotoTextView?, first: JSONObject, content: String?, alignment: String?
    ) {
        val html = first.optString("contentInHtml", "")
        try {

            if (html.isNotEmpty()) {
                tv?.text = com.albelix.personalComm.HtmlRenderer.renderHtml(html)
            } else {
                // Plain text fallback
                tv?.text = content ?: ""

                if (alignment != null && tv != null) {
                    com.albelix.views.ViewUtils.setTextAlign(tv, alignment)
                }
            }
        } catch (e1: Exception) {
            tv?.text = content ?: ""
            if (alignment != null && tv != null) {
                com.albelix.views.ViewUtils.setTextAlign(tv, alignment)
            }
        }
    }

    /**
     * Builds one button from a Button or ActionButton part. The label is the first non-blank of
     * item.label, item.title and the raw label and title keys; with none, the part adds nothing.
     * Custom style applies when scale is fit (in any case) or a background colour is set. It then
     * tints the rounded background with bgColor and the text with textColor. A tap sends the raw
     * part object to clickOnMessageAction.
     */
    fun addButton(item: MessageItem, o: JSONObject, isLast: Boolean) {
        // Prefer typed item; fall back to JSON
        val title: String = sequenceOf(
            item.label, item.title,
            o.optString("label"), o.optString("title")
        ).firstOrNull { !it.isNullOrBlank() } ?: ""

        if (title.isBlank()) return

        val scale = item.scale?.takeIf { it.isNotBlank() } ?: o.optString("scale").takeIf { it.isNotBlank() }
        val isCustomStyle = scale.equals("fit", ignoreCase = true)
                || !(item.bgColor ?: o.optString("bgColor").takeIf { it.isNotBlank() }).isNullOrBlank()

        val actionButton = buttonView(
            context = this,
            isLast = isLast,
            topMargin = ViewUtils.dpToPx(12),
            isCustomStyle = isCustomStyle
        )

        actionButton.setOnClickListener { clickOnMessageAction(message, o) }
        contentArea?.addView(actionButton)

        // --- COLORS (from JSON) ---
        val bgHex    = item.bgColor    ?: o.optString("bgColor").takeIf { it.isNotBlank() }
        val textHex  = item.textColor  ?: o.optString("textColor").takeIf { it.isNotBlank() }

        if (isCustomStyle) {
            // mutate gives this button its own drawable state, so tinting it does not change other
            // views that load the same resource.
            val bgDrawable = androidx.core.content.ContextCompat.getDrawable(
                this, R.drawable.in_app_button_round_bg
            )?.mutate()
            // Tinting applies only if the resource inflates to a GradientDrawable; an invalid or
            // missing colour leaves the resource's own colour.
            actionButton.background = bgDrawable

            (actionButton.background as? GradientDrawable)?.let { gd ->
                bgHex?.let { parseHexColor(it) }?.let { c -> gd.setColor(ColorStateList.valueOf(c)) }
            }
            // Text color
            textHex?.let { parseHexColor(it) }?.let { actionButton.setTextColor(it) }


            // typography
            actionButton.setTypeface(ActionHandler.getInstance().textTypeface)
            actionButton.textSize = 17f
            actionButton.transformationMethod = null
            actionButton.setIncludeFontPadding(false)
            actionButton.gravity = Gravity.CENTER
            // Custom-style buttons are at least 48 dp tall, with 12 dp side padding and 10 dp
            // vertical padding.
            actionButton.minHeight = ViewUtils.dpToPx(48)
            val hPad = ViewUtils.dpToPx(12)
            val vPad = ViewUtils.dpToPx(10)
            actionButton.setPadding(hPad, vPad, hPad,vPad)
        }

        actionButton.text = title
    }

    /**
     * Accepts RGB, RRGGBB and RRGGBBAA hex, with or without the hash and surrounding spaces.
     * Returns null for null, empty or unparsable input. Other lengths go to Color.parseColor as
     * they are.
     */
    fun parseHexColor(input: String?): Int? {
        if (input == null) return null
        val raw = input.trim().removePrefix("#")
        if (raw.isEmpty()) return null
        return try {
            when (raw.length) {
                // RGB
                3 -> {
                    // Each digit is doubled, e.g. f0a becomes ff00aa.
                    val expanded = raw.map { "$it$it" }.joinToString("")
                    Color.parseColor("#$expanded")
                }

                // Plain RGB
                6 -> Color.parseColor("#$raw")

                // RGBA -> convert to ARGB
                8 -> {
                    // Alpha moves from the end to the front to match the AARRGGBB order
                    // Color.parseColor reads: 11223380 becomes #80112233.
                    val rgb = raw.substring(0, 6)
                    val a   = raw.substring(6, 8)
                    Color.parseColor("#$a$rgb")
                }

                else -> Color.parseColor("#$raw")
            }
        } catch (_: IllegalArgumentException) {
            null
        }
    }


    /**
     * Raw pixel value, not converted from dp, used as the fallback spacing and the side margin.
     */
    val defaultMargin = 20

    /**
     * Returns the part's aspect ratio sides as positive integers: the item's width or height
     * strings first, then the raw JSON numbers, then 4 and 3. Each side falls back on its own, so
     * a part with only width 800 gets 800 x 3.
     */
    fun computeSize(o: JSONObject, item: MessageItem): Pair<Int, Int> {
        fun toInt(s: String?) = s?.toIntOrNull()?.takeIf { it > 0 }

        val width = toInt(item.width)
            ?: o.optInt("width", 0).takeIf { it > 0 }
            ?: 4

        val height = toInt(item.height)
            ?: o.optInt("height", 0).takeIf { it > 0 }
            ?: 3

        return Pair(width, height)
    }

    /**
     * True only when every element is an object whose type is one of the eight listed. A
     * non-object element or a missing type counts as unsupported, and an empty array returns true.
     */
    fun allTypesSupported(array: JSONArray): Boolean {
        return try {
            for (idx in 0 until array.length()) {
                val `object` = array.getJSONObject(idx)
                val type = `object`.getString("type")

                if (type != "Title"
                    && type != "Text"
                    && type != "Image"
                    && type != "Button"
                    && type != "General"
                    && type != "Status"
                    && type != "ActionButton"
                    && type != "Badge"
                ) {
                    return false
                }
            }
            true
        } catch (jsonException: JSONException) {
            false
        }
    }
    /**
     * Plays the Lottie animation named effect plus .json from the app assets in the layout's
     * animation_view, which is made visible with a transparent background. effect must match an
     * asset file name exactly.
     */
    fun setupAnimation(effect: String, context: Context) {
        val animationName = effect + ".json"
        val animationView = findViewById<LottieAnimationView>(R.id.animation_view)

        // Set the animation name and play the animation
        animationView.setAnimation(animationName)
        animationView.setBackgroundColor(getColor(R.color.transparent))
        animationView.setVisibility(View.VISIBLE)
        val animationListener = ValueAnimator.AnimatorUpdateListener { }
        animationView.addAnimatorUpdateListener(animationListener)
        animationView.playAnimation()

    }
}
