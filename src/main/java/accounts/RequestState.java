/*
 * Mutable holder for a profile source, account summary target, attempt count and error text.
 */
package accounts;

public final class RequestState {
    public int attempts = 0;
    public String errorText = null;
    public UserProfile source = null;
    public AccountSummary target = null;
}
