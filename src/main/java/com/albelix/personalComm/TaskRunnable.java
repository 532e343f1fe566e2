/*
 * Runnable that does one of four things, picked by kind, and the meaning of callback, subject and
 * index changes with the kind. Kind 0 replaces a conversation list row with a new PCConversation
 * and redraws it. Kind 1 decrements a message list's unread count unless that count was already
 * sent. Kind 2 dispatches a result to an ActivityResultRegistry. Any other kind starts an activity
 * for result, with the index as the request code. The two constructors differ only in parameter
 * order.
 */
package com.albelix.personalComm;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;
import ui.ConversationEntity;

public final class TaskRunnable implements Runnable {

	public final int kind;
	public final int index;
	public final Object callback;
	public final Object subject;

	public TaskRunnable(Object callback, Object subject, int index, int kind) {
		this.kind = kind;
		this.callback = callback;
		this.index = index;
		this.subject = subject;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				ConversationListFragment conversationListFragment = (ConversationListFragment) this.callback;
				ConversationEntity conversationEntity = (ConversationEntity) this.subject;
				// Skips an index the list no longer has, e.g. index 5 when only 3 rows remain
				// after a refresh cleared and reloaded the list.
				if (conversationListFragment.conversations.size() <= this.index) {
					break;
				}
				conversationListFragment.conversations.set(this.index, new PCConversation(conversationEntity));
				// A count of 1 with a null payload redraws only the replaced row.
				conversationListFragment.adapter.notifyItemRangeChanged(this.index, 1, null);
				break;
			}
			case 1: {
				PerformActionCallback performActionCallback = (PerformActionCallback) this.callback;
				String str = (String) this.subject;
				MessageListActivity messageListActivity = performActionCallback.activity;
				// Once the activity has set unreadCountSent, no further decrements run.
				if (messageListActivity.unreadCountSent) {
					break;
				}
				messageListActivity.decrementUnreadCount(this.index, str);
				break;
			}
			case 2: {
				ActivityResultRegistry resultHandler = (ActivityResultRegistry) this.callback;
				Object obj = this.subject;
				resultHandler.dispatchResult(this.index, obj);
				break;
			}
			default: {
				Activity activity = (Activity) this.callback;
				Intent intent = (Intent) this.subject;
				activity.startActivityForResult(intent, this.index);
				break;
			}
		}
	}

	public TaskRunnable(Object callback, int index, Object subject, int kind) {
		this.kind = kind;
		this.callback = callback;
		this.subject = subject;
		this.index = index;
	}
}
