/*
 * Lists platforms, each with the fixed number that getNumber returns for proto encoding;
 * UNKNOWN_OS is 0.
 */
package app.messaging;

/**
 * Operating system platform.
 */
public enum Platform
    implements com.google.firebase.encoders.proto.ProtoEnum {
  UNKNOWN_OS(0),
  ANDROID(1),
  IOS(2),
  WEB(3),
  ;

  @java.lang.Override
  public int getNumber() {
    return number_;
  }

  private final int number_;

  private Platform(int value) {
    this.number_ = value;
  }
}
