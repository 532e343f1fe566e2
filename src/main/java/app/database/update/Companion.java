package app.database.update;

import app.database.convert.TypeConverter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Companion {
    public final List<TypeConverter> getRequiredConverters() {
        return CollectionsKt.emptyList();
    }
}
