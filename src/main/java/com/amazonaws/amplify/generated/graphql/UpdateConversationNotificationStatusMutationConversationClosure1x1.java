/*
 * Writes each item of a list field as a string through the item writer; a non-String item fails
 * the cast with ClassCastException.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.ResponseWriter;


class UpdateConversationNotificationStatusMutationConversationClosure1x1 implements ResponseWriter.ListWriter {
	  @Override
	  public final void write(Object item, ResponseWriter.ListItemWriter wtr) {
	    wtr.writeString((String) item);
	  }

	  public UpdateConversationNotificationStatusMutationConversationClosure1x1() {
	  }
	  
}
