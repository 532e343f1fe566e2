/*
 * Purchase failure kinds; PurchaseUpdateListener tags failed billing responses IAPERROR.
 */
package app.billing;

public enum PurchaseError {
    SLAPIERROR,
    IAPERROR,
    USERCANCELLED,
    ITEMOWN,
    UNKNOWN,
    NETWORK,
    NONE
}
