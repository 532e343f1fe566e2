/*
 * SwitchFunction kind 2 runs invoke as one step of a future chain. The model becomes an entity, is
 * rebuilt with the purchase fields, turns back into a model and is stored with
 * SubscriptionService.insertAsync. Every path returns a future, so a null input or a failed
 * conversion yields a future of null rather than an exception.
 */
package app.billing;


import java.util.concurrent.CompletableFuture;

import iap.IAPSubscriptionModel;
import billing.SubscriptionEntity;
import kotlin.jvm.functions.Function1;

/**
 * Function1 implementation that converts an IAPSubscriptionModel to a SubscriptionEntity with updated
 * purchase fields, stores it and returns the resulting IAPSubscriptionModel.
 */
public final class SubscriptionInsertAction implements Function1 {
    public final String platform;
    public final String receiptToken;
    public final long purchaseTime;
    public final String transactionId;
    public final int quantity;
    public final Boolean autoRenew;

    public SubscriptionInsertAction(String platform, String receiptToken, long purchaseTime, String transactionId, int quantity, Boolean autoRenew) {
        this.platform = platform;
        this.receiptToken = receiptToken;
        this.purchaseTime = purchaseTime;
        this.transactionId = transactionId;
        this.quantity = quantity;
        this.autoRenew = autoRenew;
    }

    @Override
    public final Object invoke(Object obj) {
        IAPSubscriptionModel iapModel = (IAPSubscriptionModel) obj;
        if (iapModel == null) {
            return CompletableFuture.completedFuture(null);
        }

        // Only the platform, receipt token, purchase time, transaction id, quantity and autoRenew
        // fields are replaced. Id, product, status, method, amount, subscription id, the existing
        // auto-renewing flag, user and currency are copied, and the flag after autoRenew is always
        // false.
        SubscriptionEntity entity = iapModel.toEntity();
        
        // Create new entity with updated fields
        SubscriptionEntity updatedEntity = new SubscriptionEntity(
            entity.getId(),
            entity.getProductId(),
            entity.getStatus(),
            entity.getMethodId(),
            entity.getAmount(),
            platform,
            receiptToken,
            purchaseTime,
            entity.getSubscriptionId(),
            transactionId,
            quantity,
            entity.getAutoRenewing(),
            autoRenew,
            Boolean.FALSE,
            entity.getUserId(),
            entity.getCurrency()
        );

        IAPSubscriptionModel finalModel = IAPSubscriptionModel.Companion.fromEntity(updatedEntity);
        if (finalModel == null) {
            return CompletableFuture.completedFuture(null);
        }

        // If insertAsync completes exceptionally, thenApply skips the SwitchFunction and the
        // returned future fails with the same cause.
        CompletableFuture future = SubscriptionService.insertAsync(finalModel);
        // Using SwitchFunction(kind=0) to return the final model after insertion
        return future.thenApply(new SwitchFunction(finalModel, 0));
    }
}
