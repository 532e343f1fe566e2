/*
 * Lists message kinds, each with the fixed number that getNumber returns for proto encoding;
 * UNKNOWN is 0.
 */
package app.messaging;

/**
 * Kind of message.
 */
public enum MessageType
    implements com.google.firebase.encoders.proto.ProtoEnum {
  UNKNOWN(0),
  DATA_MESSAGE(1),
  TOPIC(2),
  DISPLAY_NOTIFICATION(3),
  ;

  @java.lang.Override
  public int getNumber() {
    return number_;
  }

  private final int number_;

  private MessageType(int value) {
    this.number_ = value;
  }
}
