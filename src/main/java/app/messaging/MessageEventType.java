/*
 * Lists message event kinds, each with the fixed number that getNumber returns for proto encoding;
 * UNKNOWN_EVENT is 0.
 */
package app.messaging;

/**
 * Event type reported for a message.
 */
public enum MessageEventType
    implements com.google.firebase.encoders.proto.ProtoEnum {
  UNKNOWN_EVENT(0),
  MESSAGE_DELIVERED(1),
  MESSAGE_OPEN(2),
  ;

  @java.lang.Override
  public int getNumber() {
    return number_;
  }

  private final int number_;

  private MessageEventType(int value) {
    this.number_ = value;
  }
}
