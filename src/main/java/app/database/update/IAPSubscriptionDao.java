/*
 * Room data-access interface for stored in-app subscriptions. Each method takes a Continuation, so
 * Room runs it as a suspending call and returns its result through that continuation.
 */
package app.database.update;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.coroutines.Continuation;

import billing.SubscriptionEntity;

import java.util.List;

public interface IAPSubscriptionDao {

    /**
     * REPLACE means a row with the same primary key is overwritten instead of making the insert
     * fail; insertAll applies the same rule row by row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(SubscriptionEntity entity, Continuation cont);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertAll(List<SubscriptionEntity> entities, Continuation cont);

    @Update
    Object update(SubscriptionEntity entity, Continuation cont);

    @Query("SELECT * FROM iap_subscription WHERE id = :id LIMIT 1")
    Object getById(String id, Continuation cont);

    @Query("SELECT * FROM iap_subscription WHERE subscriptionId = :subscriptionId AND productId = :productId LIMIT 1")
    Object getBySubscriptionIdAndProductId(
            String subscriptionId,
            String productId,
            Continuation cont
    );

    /**
     * COALESCE counts rows whose isUpdated is NULL as pending too, not only rows stored as 0.
     */
    @Query("SELECT * FROM iap_subscription WHERE userId = :userId AND COALESCE(isUpdated, 0) = 0")
    Object getPendingByUserId(String userId, Continuation cont);

    /**
     * Same pending filter, but skips rows without an orderId and returns at most one match.
     */
    @Query("SELECT * FROM iap_subscription WHERE userId = :userId AND COALESCE(isUpdated, 0) = 0 AND orderId IS NOT NULL LIMIT 1")
    Object getFirstPendingByUserId(String userId, Continuation cont);
}
