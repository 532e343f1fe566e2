/*
 * Mutable model of one inbox message, filled from either of two GraphQL subscription payloads,
 * from a Messages record or from a local MessageEntity, and parceled field by field by
 * PCMessage$$Parcelable. Times are kept both as the server's strings and as Date values:
 * createdTime is parsed from its string as UTC. Among the constructors, only the MessageEntity one
 * fills the receivedTime and readTime Dates. The display helpers turn createdTime into a time
 * label, a numeric day id for grouping and an upper-case section heading.
 */
package com.albelix.personalComm;

import android.text.format.DateUtils;

import com.amazonaws.amplify.generated.graphql.OnCreateInappMessageForUserSubscription;
import com.amazonaws.amplify.generated.graphql.OnCreateMessageForUserSubscription;
import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;
import com.albelix.utils.DateHelper;
import app.inbox.Messages;
import ui.MessageEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class PCMessage {
    public static final String PARCEL_KEY = PCMessage.class.getSimpleName() + "_PARCEL_KEY";

    public Date createdTime;
    public String notification;
    public Date receivedTime;
    public String from;
    public Date readTime;
    public String typename;
    public Boolean sendNotification;
    public String to;
    public String id;
    public String createdTimeString;

    // local flags marking that the received/read times are already known
    public Boolean syncReceivedTime = Boolean.FALSE;
    public Boolean syncReadTime = Boolean.FALSE;

    public String messageParts;
    public String conversationId_userId;
    public String conversationId;
    public String receivedTimeString;

    public String readTimeString;
    public String campaignIdString;
    public String extCampaignIdString;
    public String extMessageIdString;

    public PCMessage() {}

    /**
     * Shows only the time of day, formatted by Android's DateUtils for the device's locale;
     * returns null when createdTime is unset.
     */
    public String getCreatedTimeToDisplay() {
        if (createdTime != null) {
            return DateUtils.formatDateTime(App.instance, createdTime.getTime(), DateUtils.FORMAT_SHOW_TIME);
        }
        return null;
    }

    /**
     * Replaces createdTime with the UTC parse of the given string; createdTimeString itself is not
     * updated here.
     */
    public void setCreatedTime(String receiveTime) {
        this.createdTime = DateHelper.parseUtcDate(receiveTime);
    }

    /**
     * Formats createdTime with the pattern yyMdd in the device time zone and parses the digits as
     * a long, so messages from the same local day share one id. A null createdTime makes format
     * throw, which is caught and gives 0, as does any other failure.
     */
    public long getListSectionId() {
        long result = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyMdd", Locale.getDefault());
            format.setTimeZone(TimeZone.getDefault());
            result = Long.valueOf(format.format(createdTime));
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Returns null when createdTime is null. Otherwise it builds a label from whole 24-hour
     * periods elapsed, not from calendar days.
     */
    public String getSectionTitle() {
        String sectionTitle = null;

        if (createdTime != null) {

            SimpleDateFormat format = new SimpleDateFormat("yyMdd", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String createdDate = format.format(createdTime);

            Date today = new Date();
            SimpleDateFormat todayFormat = new SimpleDateFormat("yyMdd", Locale.getDefault());
            todayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String todayDate = todayFormat.format(today);


            long diffMs = today.getTime() - createdTime.getTime();

            // TimeUnit.convert truncates: 47 hours gives 1 day and 49 hours gives 2. A createdTime
            // in the future gives a negative count, which falls into the first branch.
            int diffDays = (int) TimeUnit.DAYS.convert(diffMs, TimeUnit.MILLISECONDS);


            // A count of 0 gives today and 1 gives yesterday. A count of 2 to 7 fills the days_ago
            // format with the number, and 8 or more hands off to DateHelper.relativeTimeShort.
            if (diffDays < 1) {
                sectionTitle = App.instance.getResources().getString(R.string.today);
            } else if (diffDays < 2) {
                sectionTitle = App.instance.getResources().getString(R.string.yesterday);
            } else if (diffDays < 8) {
                sectionTitle = String.format(App.instance.getResources().getString(R.string.days_ago), "" + diffDays);

            } else {
                sectionTitle = DateHelper.relativeTimeShort(createdTime);
            }


            // toUpperCase without arguments uses the default locale.
            sectionTitle = sectionTitle.toUpperCase();
        }

        return sectionTitle;
    }


    /**
     * Built from a live subscription event. The created time is parsed from its string, and
     * receivedTimeString is stamped with the current time through DateHelper.formatUtcDateMillis,
     * while both sync flags keep their FALSE initial values.
     */
    public PCMessage(OnCreateMessageForUserSubscription.OnCreateMessageForUser onCreateMessageForUser) {
        this.typename = onCreateMessageForUser.__typename;
        this.conversationId_userId = onCreateMessageForUser.conversationId_userId;
        this.conversationId = onCreateMessageForUser.conversationId;
        this.from = onCreateMessageForUser.from;
        this.to = onCreateMessageForUser.to;
        this.id = onCreateMessageForUser.id;
        this.messageParts = onCreateMessageForUser.messageParts;
        this.sendNotification = onCreateMessageForUser.sendNotification;
        this.createdTimeString = onCreateMessageForUser.createdTime;
        this.campaignIdString = onCreateMessageForUser.campaignId;
        this.extCampaignIdString = onCreateMessageForUser.extCampaignId;
        this.extMessageIdString = onCreateMessageForUser.extMessageId;
        this.setCreatedTime(onCreateMessageForUser.createdTime);
        this.receivedTimeString = DateHelper.formatUtcDateMillis(new Date());
    }

    /**
     * Works like the constructor above, but this payload supplies no conversationId,
     * conversationId_userId or sendNotification, so those stay null.
     */
    public PCMessage(OnCreateInappMessageForUserSubscription.OnCreateInappMessageForUser onCreateMessageForUser) {
        this.typename = onCreateMessageForUser.typename;
        this.from = onCreateMessageForUser.from;
        this.to = onCreateMessageForUser.to;
        this.id = onCreateMessageForUser.id;
        this.messageParts = onCreateMessageForUser.messageParts;
        this.createdTimeString = onCreateMessageForUser.createdTime;
        this.campaignIdString = onCreateMessageForUser.campaignId;
        this.extCampaignIdString = onCreateMessageForUser.extCampaignId;
        this.extMessageIdString = onCreateMessageForUser.extMessageId;
        this.setCreatedTime(onCreateMessageForUser.createdTime);
        this.receivedTimeString = DateHelper.formatUtcDateMillis(new Date());
    }

    /**
     * A null record still produces a message, whose only value is a receivedTimeString of the
     * current time.
     */
    public PCMessage(Messages message) {
        if (message != null) {
            this.typename = message.getMessageType();
            this.conversationId_userId = message.getConversationIdUserId();
            this.conversationId = message.getConversationId();
            this.from = message.getFrom();
            this.to = message.getTo();
            this.id = message.getId();
            this.messageParts = message.getMessageParts();
            this.sendNotification = message.getSendNotification();
            this.createdTimeString = message.getCreatedTime();
            this.campaignIdString = message.getCampaignId();
            this.extCampaignIdString = message.getExtCampaignId();
            this.extMessageIdString = message.getExtMessageId();
            this.receivedTimeString = message.getReceivedTime();
            this.readTimeString = message.getReadTime();

            this.setCreatedTime(message.getCreatedTime());
        }
        // A received time from the record sets syncReceivedTime to TRUE. A missing one is filled
        // with the current time, and the flag stays FALSE.
        if (this.receivedTimeString == null) {
            this.receivedTimeString = DateHelper.formatUtcDateMillis(new Date());
        } else {
            syncReceivedTime = Boolean.TRUE;
        }

        // syncReadTime becomes TRUE only when the record carries a read time. This constructor
        // does not set the receivedTime and readTime Dates.
        if (this.readTimeString != null) {
            syncReadTime = Boolean.TRUE;
        }
    }


    /**
     * The entity's times are passed to new Date, so they are treated as epoch milliseconds. The
     * sync flags are copied directly, so a null in the entity becomes null here instead of FALSE.
     * A null entity keeps every default.
     */
    public PCMessage(MessageEntity m) {
        if (m != null) {
            this.id = m.getId();
            this.typename = m.getTypename();
            this.conversationId_userId = m.getConversationIdUserId();
            this.conversationId = m.getConversationId();
            this.from = m.getFrom();
            this.to = m.getTo();
            this.messageParts = m.getMessageParts();
            this.sendNotification = m.getSendNotification();
            this.notification = m.getNotification();
            this.createdTimeString = m.getCreatedTimeString();
            this.receivedTimeString = m.getReceivedTimeString();
            this.readTimeString = m.getReadTimeString();
            this.campaignIdString = m.getCampaignIdString();
            this.extCampaignIdString = m.getExtCampaignIdString();
            this.extMessageIdString = m.getExtMessageIdString();

            this.createdTime = m.getCreatedTime()  != null ? new Date(m.getCreatedTime()) : null;
            this.receivedTime = m.getReceivedTime()  != null ? new Date(m.getReceivedTime()) : null;
            this.readTime = m.getReadTime() != null ? new Date(m.getReadTime()) : null;
            this.syncReceivedTime = m.syncReceivedTime;
            this.syncReadTime = m.syncReadTime;
        }

    }
}
