/*
 * Tells Room that no type converters are needed by returning an empty list.
 */
package app.user.dao;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.reflect.KClass;

public final class RoomConverters {
    public final List<KClass> getRequiredConverters() {
        return CollectionsKt.emptyList();
    }
}
