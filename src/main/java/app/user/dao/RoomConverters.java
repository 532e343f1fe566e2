package app.user.dao;

import java.util.List;

import kotlin.collections.CollectionsKt;

import converters.TypeConverter;

public final class RoomConverters {
    /**
     * No extra converters are supplied; the list is always empty.
     */
    public final List<TypeConverter> getRequiredConverters() {
        return CollectionsKt.emptyList();
    }
}
