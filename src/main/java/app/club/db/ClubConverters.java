package app.club.db;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

/**
 * Supplies the list of type converters for the club table.
 */
public final class ClubConverters {

    // The club table needs no type converters.
    public final List<KClass> getRequiredConverters() {
        return CollectionsKt.emptyList();
    }
}
