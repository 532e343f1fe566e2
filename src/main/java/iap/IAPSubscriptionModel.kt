/*
 * Converts subscription records between the stored SubscriptionEntity form, a JSON object and this
 * immutable model. toEntity and fromEntity copy fields one to one, and fromEntity turns null flags
 * into false. fromJson fills only the fields the JSON carries and ties the record to the member
 * currently held in AppConfig. The with helpers return altered copies and leave the original
 * untouched.
 */
package iap

import billing.SubscriptionEntity
import app.config.AppConfig
import org.json.JSONObject

data class IAPSubscriptionModel(
    val id: String,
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
    @JvmField
    val autoRenewing: Boolean,
    @JvmField
    val acknowledged: Boolean,
    val isUpdated: Boolean,
    val userId: String?,
    val currency: String?
) {
    /**
     * Copies every field by name; no defaults are needed because the model's three flags are never
     * null.
     */
    fun toEntity(): SubscriptionEntity {
        return SubscriptionEntity(
            id = this.id,
            productId = this.productId,
            status = this.status,
            methodId = this.methodId,
            amount = this.amount,
            orderId = this.orderId,
            purchaseToken = this.purchaseToken,
            purchaseTime = this.purchaseTime,
            subscriptionId = this.subscriptionId,
            packageName = this.packageName,
            purchaseState = this.purchaseState,
            autoRenewing = this.autoRenewing,
            acknowledged = this.acknowledged,
            isUpdated = this.isUpdated,
            userId = this.userId,
            currency = this.currency
        )
    }

    companion object {
        @JvmStatic
        fun fromEntity(entity: SubscriptionEntity?): IAPSubscriptionModel? {
            // A null entity yields null rather than a model.
            return entity?.let {
                // A null autoRenewing, acknowledged or isUpdated on the entity becomes false, so a
                // round trip through fromEntity and toEntity can turn null into false.
                IAPSubscriptionModel(
                    id = it.id,
                    productId = it.productId,
                    status = it.status,
                    methodId = it.methodId,
                    amount = it.amount,
                    orderId = it.orderId,
                    purchaseToken = it.purchaseToken,
                    purchaseTime = it.purchaseTime,
                    subscriptionId = it.subscriptionId,
                    packageName = it.packageName,
                    purchaseState = it.purchaseState,
                    autoRenewing = it.autoRenewing ?: false,
                    acknowledged = it.acknowledged ?: false,
                    isUpdated = it.isUpdated ?: false,
                    userId = it.userId,
                    currency = it.currency
                )
            }
        }

        // Builds a model for the current member; returns null without a member or on malformed JSON.
        @JvmStatic
        fun fromJson(json: JSONObject): IAPSubscriptionModel? {
            // Without a user or memberId the method returns null before reading the JSON.
            val memberId = AppConfig.instance.mfUser?.memberId ?: return null
            return try {
                // The id joins member and product, e.g. memberId "42" and productId "gold" give
                // "42-gold", while a missing productId gives "42-". Empty strings from optString
                // become null through takeIf. subscriptionId comes from the JSON key "id".
                // Purchase details are null and the flags are false.
                IAPSubscriptionModel(
                    id = "$memberId-${json.optString("productId", "")}",
                    productId = json.optString("productId", "").takeIf { it.isNotEmpty() },
                    status = json.optString("status", "").takeIf { it.isNotEmpty() },
                    methodId = json.optString("methodId", "").takeIf { it.isNotEmpty() },
                    amount = if (json.has("amount")) json.getDouble("amount") else null,
                    orderId = null,
                    purchaseToken = null,
                    purchaseTime = null,
                    subscriptionId = json.optString("id", "").takeIf { it.isNotEmpty() },
                    packageName = null,
                    purchaseState = null,
                    autoRenewing = false,
                    acknowledged = false,
                    isUpdated = false,
                    userId = memberId,
                    currency = json.optString("currency", "").takeIf { it.isNotEmpty() }
                )
            } catch (e: Exception) {
                // Reached when, for example, "amount" is present but not numeric, so getDouble
                // throws.
                null
            }
        }
    }

    /**
     * copy keeps every other field, including id, which is not rebuilt from the new productId.
     */
    fun withProductId(productId: String?): IAPSubscriptionModel = this.copy(productId = productId)
    fun withUserId(userId: String?): IAPSubscriptionModel = this.copy(userId = userId)
}
