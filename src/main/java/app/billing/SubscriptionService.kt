/*
 * Wraps the subscription repository with blocking and CompletableFuture-based calls that convert
 * between SubscriptionEntity and IapSubscriptionModel. Blocking methods wait at most 10000 ms on
 * the repository future. They rethrow interruption, failure or timeout as a RuntimeException with
 * one shared message. Async methods attach a MappingFunction through SwitchFunction to the
 * repository future and return at once. persistPurchaseToLocalStoreAsync chains the product lookup
 * into a step built from the purchase fields.
 */
package app.billing

import iap.IAPSubscriptionModel as IapSubscriptionModel
import billing.SubscriptionEntity
import com.albelix.IAP.repository.SubscriptionRepository
import org.json.JSONObject
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

object SubscriptionService {
   @JvmStatic
   fun awaitResult(action: () -> Any?): Any? {
      try {
         return (action.invoke() as CompletableFuture<*>).get(10000L, TimeUnit.MILLISECONDS)
      } catch (e: InterruptedException) {
         throw RuntimeException("IAPSubscriptionService operation failed", e)
      } catch (e: ExecutionException) {
         throw RuntimeException("IAPSubscriptionService operation failed", e)
      } catch (e: TimeoutException) {
         throw RuntimeException("IAPSubscriptionService operation failed", e)
      }
   }

   @JvmStatic
   fun fromJson(json: JSONObject): IapSubscriptionModel? {
      return IapSubscriptionModel.fromJson(json)
   }

   @JvmStatic
   fun getAllPendingSubscriptionAsync(): CompletableFuture<List<IapSubscriptionModel>> {
      val allPending = SubscriptionRepository.getInstance().getAllPendingSubscriptionAsync()
      // Index 0 converts the whole entity list, dropping entries that map to null.
      val mapper = MappingFunction(0)
      val future = allPending.thenApply(SwitchFunction(mapper, 1))
      return future as CompletableFuture<List<IapSubscriptionModel>>
   }

   @JvmStatic
   fun getPendingSubscription(): IapSubscriptionModel? {
      var result: Any? = null
      try {
         // Uses the same 10000 ms bound and exception wrapping as awaitResult, written out inline;
         // a null entity is passed on to fromEntity as is.
         result = SubscriptionRepository.getInstance().getPendingSubscriptionAsync()
            .get(10000L, TimeUnit.MILLISECONDS)
      } catch (e: InterruptedException) {
         throw RuntimeException("IAPSubscriptionService operation failed", e)
      } catch (e: ExecutionException) {
         throw RuntimeException("IAPSubscriptionService operation failed", e)
      } catch (e: TimeoutException) {
         throw RuntimeException("IAPSubscriptionService operation failed", e)
      }

      val entity = result as SubscriptionEntity?
      return IapSubscriptionModel.fromEntity(entity)
   }

   @JvmStatic
   fun getPendingSubscriptionAsync(): CompletableFuture<IapSubscriptionModel?> {
      val pending = SubscriptionRepository.getInstance().getPendingSubscriptionAsync()
      val mapper = MappingFunction(1)
      val future = pending.thenApply(SwitchFunction(mapper, 3))
      return future as CompletableFuture<IapSubscriptionModel?>
   }

   @JvmStatic
   fun getSubscription(productId: String): IapSubscriptionModel? {
      // Blocks on the future produced by SubscriptionCall with kind 0 for this product id, then
      // converts the entity, which may be null.
      val result = awaitResult(SubscriptionCall(productId, 0))
      return IapSubscriptionModel.fromEntity(result as SubscriptionEntity?)
   }

   @JvmStatic
   fun getSubscriptionAsync(productId: String): CompletableFuture<IapSubscriptionModel?> {
      val subscription = SubscriptionRepository.getInstance().getSubscriptionAsync(productId)
      val mapper = MappingFunction(2)
      val future = subscription.thenApply(SwitchFunction(mapper, 4))
      return future as CompletableFuture<IapSubscriptionModel?>
   }

   @JvmStatic
   fun insert(model: IapSubscriptionModel) {
      // Blocks until the insert future finishes and discards its result; errors surface as
      // RuntimeException.
      awaitResult { SubscriptionRepository.getInstance().insertAsync(model.toEntity()) }
   }

   @JvmStatic
   fun insertAsync(model: IapSubscriptionModel): CompletableFuture<Unit> {
      // Returns the repository future without waiting, so any failure shows only on that future.
      val future = SubscriptionRepository.getInstance().insertAsync(model.toEntity())
      return future
   }

   @JvmStatic
   fun markTransactionUpdated(id: String) {
      awaitResult(SubscriptionCall(id, 1))
   }

   @JvmStatic
   fun markTransactionUpdatedAsync(id: String): CompletableFuture<Unit> {
      val future = SubscriptionRepository.getInstance().markTransactionUpdatedAsync(id)
      return future
   }

   @JvmStatic
   fun persistPurchaseToLocalStoreAsync(
      productId: String,
      platform: String?,
      transactionReceipt: String?,
      purchaseDate: Long,
      transactionId: String?,
      numSkus: Int,
      isDryRun: Boolean?
   ): CompletableFuture<IapSubscriptionModel?> {
      val subscriptionFuture = getSubscriptionAsync(productId)
      val fn = SubscriptionInsertAction(platform, transactionReceipt, purchaseDate, transactionId, numSkus, isDryRun)
      // The lookup runs first; thenCompose hands its result to SwitchFunction wrapping the step
      // built from the purchase data. The returned future completes with the future that step
      // produces.
      val future = subscriptionFuture.thenCompose(SwitchFunction(fn, 2) as java.util.function.Function<Any?, CompletableFuture<Any?>>) as CompletableFuture<IapSubscriptionModel?>
      return future
   }

   @JvmStatic
   fun updateSubscription(subscription: IapSubscriptionModel, subscriptionId: String, productId: String) {
      // Blocks until the repository update, which gets the converted entity and both ids,
      // completes.
      awaitResult { SubscriptionRepository.getInstance().updateSubscriptionAsync(subscription.toEntity(), subscriptionId, productId) }
   }
}
