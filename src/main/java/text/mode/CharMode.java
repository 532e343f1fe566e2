package text.mode;

/** Character modes of the encoder */
public enum CharMode {
  /**
   * Declaration order matters to any code that compares or indexes these modes by ordinal.
   */
  UPPER, LOWER, MIXED, DIGIT, PUNCT, BINARY
}
