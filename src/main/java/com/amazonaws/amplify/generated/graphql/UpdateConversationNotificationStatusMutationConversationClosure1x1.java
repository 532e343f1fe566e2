package com.amazonaws.amplify.generated.graphql;

import v6.LinkedMemberDialog;

import app.home.ModuleNavigator;

/**
 * Item writer that stores each list element as is on the writer's state, with no conversion.
 */
class UpdateConversationNotificationStatusMutationConversationClosure1x1 implements LinkedMemberDialog {
	  @Override
	  public final void write(Object item, ModuleNavigator wtr) {
	    // Overwrites any earlier state, so only the last item written remains.
	    wtr.state = item; 
	  }

	  public UpdateConversationNotificationStatusMutationConversationClosure1x1() {
	  }
	  
}
