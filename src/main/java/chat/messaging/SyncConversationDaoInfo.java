package chat.messaging;

import java.util.List;

import converters.TypeConverter;
import kotlin.collections.CollectionsKt;

/**
 * No type converters are needed for this DAO.
 */
public final class SyncConversationDaoInfo {
   public final List<TypeConverter> getRequiredConverters() {
      return CollectionsKt.emptyList();
   }
}
