/*
 * Reports that no type converters are required by returning an empty list.
 */
package app.crash;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CrashConverters {

    public final List<kotlin.reflect.KClass> getRequiredConverters() {
        return CollectionsKt.emptyList();
    }
}
