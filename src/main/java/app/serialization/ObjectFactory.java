/*
 * Supplies a new ObjectCache on every invoke, never a shared one.
 */
package app.serialization;

import kotlin.jvm.functions.Function0;

public final class ObjectFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new ObjectCache();
    }
}
