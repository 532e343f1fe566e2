/*
 * Single-method callback; parse gets the changed entries as a raw HashSet.
 */
package parsing;

import java.util.HashSet;

/**
 * Takes in a set of changed entries handed over on the main thread.
 */
public interface Parser {

    void parse(HashSet entries);
}
