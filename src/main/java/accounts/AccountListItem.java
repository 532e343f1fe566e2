/*
 * One row of the account list; rebuildListItems sets type to tell rows apart.
 */
package accounts;

public final class AccountListItem {
    public int type = 0;
    public String title = null;
    public UserProfile profile = null;
    public AccountSummary account = null;
}
