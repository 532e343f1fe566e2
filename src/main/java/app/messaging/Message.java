/*
 * Holds one message's values as public final fields that are set once in the constructor and read
 * directly. The class has no setters and no derived values. The constructor stores every argument
 * exactly as given, so null strings, null enums and zero numbers pass through; the class-level
 * defaults are not substituted.
 */
package app.messaging;

/**
 * Message data with its type, platform and event.
 */
public final class Message  {

  public static final int DEFAULT_VALUE = 0;

  public final long timestamp;

  public final java.lang.String title;

  public final java.lang.String body;

  private static final MessageType DEFAULT_TYPE = MessageType.UNKNOWN;

  public final MessageType type;

  private static final Platform DEFAULT_PLATFORM = Platform.UNKNOWN_OS;

  public final Platform platform;

  public final java.lang.String deepLink;

  public final java.lang.String imageUrl;

  public final int badgeCount;

  public final int priority;

  public final java.lang.String category;

  private static final MessageEventType DEFAULT_EVENT = MessageEventType.UNKNOWN_EVENT;

  public final MessageEventType event;

  public final java.lang.String channel;

  public final java.lang.String sound;

  public Message(
      final long timestamp,
      final java.lang.String title,
      final java.lang.String body,
      final MessageType type,
      final Platform platform,
      final java.lang.String deepLink,
      final java.lang.String imageUrl,
      final int badgeCount,
      final int priority,
      final java.lang.String category,
      final MessageEventType event,
      final java.lang.String channel,
      final java.lang.String sound) {

      // The thirteen parameters include adjacent Strings and adjacent ints, so callers can swap
      // title and body, or badgeCount and priority, without a compile error.
      this.timestamp = timestamp;
      this.title = title;
      this.body = body;
      this.type = type;
      this.platform = platform;
      this.deepLink = deepLink;
      this.imageUrl = imageUrl;
      this.badgeCount = badgeCount;
      this.priority = priority;
      this.category = category;
      this.event = event;
      this.channel = channel;
      this.sound = sound;
    }
}
