/*
 * Immutable pair of final fields set once by the constructor, with no null checks.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * One result of the billing client's purchase flow: the billing result and the purchases it reports.
 */
public final class PurchaseUpdate {
    public final BillingResult billingResult;
    /**
     * A raw List, so readers must cast each element; it is null when the caller passed null.
     */
    public final List purchases;

    public PurchaseUpdate(BillingResult billingResult, List purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }
}
