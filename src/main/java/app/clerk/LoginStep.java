package app.clerk;

/**
 * Terminal outcome of a sign-in session.
 */
public abstract class LoginStep { }
