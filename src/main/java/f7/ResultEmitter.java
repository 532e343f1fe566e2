package f7;

import c7.Emitter;

/**
 * Emitter with no state of its own, created per response read.
 */
public class ResultEmitter implements Emitter {
}
