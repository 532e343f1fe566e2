/*
 * Predicate for finding the entry in a list of PCMessage that corresponds to a given message. Both
 * modes apply the same test. Ids are compared first, and creation times are compared only when the
 * ids differ. For example, ids "a" and "b" with equal time strings still match.
 */
package com.albelix.personalComm;

import java.util.function.Predicate;

public final class MessageMatchPredicate implements Predicate {

	public final PCMessage message;
	public final int mode;

	public MessageMatchPredicate(PCMessage message, int mode) {
		this.mode = mode;
		this.message = message;
	}

	// Matches a message with the same id or the same creation time
	@Override
	public final boolean test(Object item) {
		switch (this.mode) {
			case 0: {
				int none = MessageListActivity.NONE;
				// The item's id is dereferenced, and so is its createdTimeString when the ids
				// differ. A null in either throws NullPointerException.
				if(!((PCMessage) item).id.equals(message.id)) {
					PCMessage message = (PCMessage) item;
					if(!message.createdTimeString.equals(this.message.createdTimeString)) {
						return false;
					}
				}
				return true;
			}
			default:
				if(!((PCMessage) item).id.equals(message.id)) {
					PCMessage message = (PCMessage) item;
					if(!message.createdTimeString.equals(this.message.createdTimeString)) {
						return false;
					}
				}
				return true;
		}
	}
}
