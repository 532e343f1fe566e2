/*
 * A Room entity in which every column except the id primary key is nullable, so a row read back
 * may leave any of those fields null.
 */
package billing

import androidx.room.PrimaryKey

/**
 * Row of the iap_subscription table: one in-app subscription purchase of a member. The three
 * flags are nullable in the table; IAPSubscriptionModel reads a null flag as false.
 */
data class SubscriptionEntity(
    @PrimaryKey val id: String,
    val productId: String?,
    val status: String?,
    val methodId: String?,
    val amount: Double?,
    val orderId: String?,
    val purchaseToken: String?,
    val purchaseTime: Long?,
    val subscriptionId: String?,
    val packageName: String?,
    val purchaseState: Int?,
    val autoRenewing: Boolean?,
    val acknowledged: Boolean?,
    val isUpdated: Boolean?,
    val userId: String?,
    val currency: String?
) {
    /**
     * copy keeps id and every other column, so the result describes the same row with only
     * isUpdated replaced; the original object is left unchanged.
     */
    companion object {
        /** A copy of the row with only the isUpdated flag changed. */
        @JvmStatic
        fun withIsUpdated(entity: SubscriptionEntity, isUpdated: Boolean): SubscriptionEntity =
            entity.copy(isUpdated = isUpdated)
    }
}
