/*
 * Receives an asynchronous result for the message list screen and posts a task to the activity's
 * UI thread. The mode given at construction picks the task. Mode 0 expects a ConversationEntity
 * and posts a loaded-conversation step with it. Any other mode ignores the value and posts a task
 * that carries only the conversation id.
 */
package com.albelix.personalComm;

import java.util.function.Consumer;

import ui.ConversationEntity;

public final class ActivityCallback implements Consumer {

	public final String conversationId;
	public final int mode;
	public final MessageListActivity activity;

	public ActivityCallback(MessageListActivity activity, String conversationId, int mode) {
		this.mode = mode;
		this.activity = activity;
		this.conversationId = conversationId;
	}


	@Override
	public final void accept(Object value) {
		switch(this.mode) {
			case 0: {
				// In mode 0 the value must be a ConversationEntity, otherwise this cast throws
				// ClassCastException.
				ConversationEntity conversationEntity = (ConversationEntity) value;
				int none = MessageListActivity.NONE;
				activity.runOnUiThread(new androidx.compose.foundation.text.contextmenu.internal.LoadedConversationStep(
						activity,
						conversationEntity,
						conversationId,
						8));
				break;
			}
			default: {
				int none = MessageListActivity.NONE;
				activity.runOnUiThread(new androidx.compose.ui.contentcapture.c_2(
						15,
						activity,
						conversationId));
			}
		}
	}
}
