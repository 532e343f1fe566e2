package app.clerk;

/**
 * Result passed to a {@link LoginCallback}.
 */
public abstract class LoginOutcome { }
