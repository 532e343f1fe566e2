/*
 * Packages a repository check as a suspend lambda that reports whether this conversation's total
 * unread count was already synced.
 */
package com.albelix.personalComm.repository

import com.albelix.utils.PCUserConversation

class TotalUnreadCountCoroutine(
    private val repository: ConversationRepository,
    private val conversation: PCUserConversation,
) : suspend () -> Boolean {
    override suspend operator fun invoke() = repository.totalUnreadCountAlreadySynced(conversation)
}
