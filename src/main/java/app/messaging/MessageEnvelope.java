package app.messaging;

/**
 * Wraps a single message.
 */
public final class MessageEnvelope {

  /**
   * Keeps the given message as is; a null message stays null.
   */
  public MessageEnvelope(Message message) {
    this.message = message;
  }

  public final Message message;
}
