/*
 * Runs on the UI thread after the received-and-read-time mutation replies. A response with errors
 * or with no data is ignored. Otherwise the mutation's result field is dereferenced, so a null
 * field throws NullPointerException. After that, the message's sync times are stored through the
 * activity's message repository.
 */
package com.albelix.personalComm;

import com.amazonaws.amplify.generated.graphql.UpdateReceivedAndReadTimeInMessageMutation;

import com.apollographql.apollo.api.Response;

public final class MessageSyncRunnable implements Runnable {

	public final MessageSyncCallback callback;
	public final Response response;

	public MessageSyncRunnable(MessageSyncCallback callback, Response response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public final void run() {
		if (response.hasErrors()) return;
		if (((UpdateReceivedAndReadTimeInMessageMutation.Data) response.data()) != null) {
			((UpdateReceivedAndReadTimeInMessageMutation.Data) response.data()).updateReceivedAndReadTimeInMessage.getClass();
			MessageListActivity messageListActivity = callback.activity;
			PCMessage message = callback.message;
			messageListActivity.messageRepository.updateMessageSyncTimesAsync(message, true);
		}
	}
}
