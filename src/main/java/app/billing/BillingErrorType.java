/*
 * Two constants; BillingError carries one of them in its type field.
 */
package app.billing;

/** Why an in-app purchase step failed: the app's API reported an error, or there is no network. */
public enum BillingErrorType {
    SLAPIERROR,
    NETWORK
}
