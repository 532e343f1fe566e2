/*
 * Runs one of several unrelated actions on whatever thread runs it. kind chooses the action and
 * how owner is cast, and any kind other than 17 and 22 takes the database warm-up branch.
 */
package androidx.activity;

import android.content.Context;

import app.billing.PurchaseCallback;
import app.database.MfaDatabaseProvider;

import com.albelix.courses.CourseTask;
import com.albelix.personalComm.MessageListActivity;

/**
 * Runnable shared by several callers; kind selects the action and how owner is cast.
 */
public final class e implements Runnable {
    public final int kind;
    public final Object owner;

    public e(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 17: {
                // Runs after the purchase transaction was marked as updated. PurchaseCallback only
                // reports errors and cancellation, so a completed mark has nothing to report.
                PurchaseCallback callback = (PurchaseCallback) this.owner;
                return;
            }
            case 22: {
                // Follows the local conversation lookup of a message list: fetches the
                // conversations from the server.
                MessageListActivity activity = (MessageListActivity) ((CourseTask) this.owner).target;
                activity.conversationManager.fetchConversations(null);
                return;
            }
            default: {
                // Opens the Room database on the "MFADatabase-prewarm" thread so migrations run
                // before first use.
                new MfaDatabaseProvider().warmUp((Context) this.owner);
                return;
            }
        }
    }
}
