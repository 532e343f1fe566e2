/*
 * Reports that no type converters are required by returning an empty list.
 */
package app.database.update;

import kotlin.reflect.KClass;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Companion {
    public final List<KClass> getRequiredConverters() {
        return CollectionsKt.emptyList();
    }
}
