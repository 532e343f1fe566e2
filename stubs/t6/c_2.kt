// Stand-in for the R8-renamed Play Billing class c_2 (com.android.billingclient.api.BillingResult): hands on to the real library.
package t6

import com.android.billingclient.api.BillingResult

typealias c_2 = BillingResult

/** responseCode */
val BillingResult.a: Int
    get() = responseCode
