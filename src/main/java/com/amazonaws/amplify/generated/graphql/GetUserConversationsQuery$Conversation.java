/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.amazonaws.amplify.generated.graphql;

public abstract class GetUserConversationsQuery$Conversation
{
}
