/*
 * Wraps one MessageDigest so a pool can lend it out and take it back as a single object.
 */
package t7;

import java.security.MessageDigest;

/**
 * Holds a message digest so a pool can hand it out and take it back.
 */
public final class DigestWrapper {
    public final MessageDigest messageDigest;

    public DigestWrapper(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
