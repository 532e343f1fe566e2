/*
 * Reports that the message DAO requires no type converters by returning an empty list.
 */
package chat.messaging;

import java.util.List;

import kotlin.reflect.KClass;
import kotlin.collections.CollectionsKt;

public final class MessageDaoInfo {
   public final List<KClass> getRequiredConverters() {
      return CollectionsKt.emptyList();
   }
}
