/*
 * Wraps an account summary as a list row of type 1.
 */
package app.accounts

import accounts.AccountSummary

data class Account(
    val account: AccountSummary
) : Row() {
    override fun rowType(): Int = 1
}
