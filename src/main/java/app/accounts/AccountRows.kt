/*
 * Models the accounts list as rows whose type code doubles as the adapter's view type. The fixed
 * rows are singletons, while ActionsRow is a data class with two flags, so two rows with equal
 * flags compare equal.
 */
package app.accounts

/**
 * One row of the accounts list; [rowType] picks its layout: 1 account, 2 master-identity prompt,
 * 3 no accounts, 6 master identity, 8 the action buttons.
 */
abstract class Row {
    /**
     * Each row subclass returns one fixed code from the list above.
     */
    abstract fun rowType(): Int

    /** The adapter's view type for this row; the same as [rowType]. */
    fun viewType(): Int = rowType()
}

/** Shown when the area has no accounts and the user has no master identity. */
object NoAccountsRow : Row() {
    override fun rowType(): Int = 3
}

/** Invites the user to set up a master identity (unified login). */
object MasterIdentityPromptRow : Row() {
    override fun rowType(): Int = 2
}

/** The sign-out and delete-account buttons under the list; each shows only when its flag is set. */
data class ActionsRow(
    val showSignOut: Boolean,
    val showDelete: Boolean,
) : Row() {
    /**
     * Another name for showDelete, so it always holds the same value.
     */
    val showDeleteAccount: Boolean
        get() = showDelete

    override fun rowType(): Int = 8
}

/** The account rows under the names the accounts view model and adapter use. */
typealias AccountRow = Account
typealias MasterIdentityRow = MasterIdentity
