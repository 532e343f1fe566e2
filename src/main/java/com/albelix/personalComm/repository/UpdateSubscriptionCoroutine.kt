/*
 * Packages a subscription update as a suspend lambda. Invoking it passes the stored conversation
 * and the last-message update from the subscription to the repository.
 */
package com.albelix.personalComm.repository

import com.amazonaws.amplify.generated.graphql.OnUpdateLastMessageInUserConversationSubscription
import com.albelix.utils.PCUserConversation

class UpdateSubscriptionCoroutine(
    private val repository: ConversationRepository,
    private val conversation: PCUserConversation,
    private val updatedConversation: OnUpdateLastMessageInUserConversationSubscription.OnUpdateLastMessageInUserConversation,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.updateFromSubscription(conversation, updatedConversation)
    }
}
