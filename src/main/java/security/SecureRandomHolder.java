/*
 * Holds one SecureRandom created in the static initializer, and getInstance on the INSTANCE
 * singleton returns that same object to every caller.
 */
package security;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    private static final SecureRandom instance;
    public static final SecureRandomHolder INSTANCE = new SecureRandomHolder();
    static {
        SecureRandom secureRandom = new SecureRandom();
        instance = secureRandom;
    }

    public final SecureRandom getInstance() {
        return instance;
    }
}
