/*
 * Factory that turns a response reader into the emitter that collects its output.
 */
package i7;

import c7.Emitter;
import d7.ResponseReader;

/**
 * Supplies the emitter that collects what a response reader yields.
 */
public interface ValueProvider {
    Emitter createEmitter(ResponseReader responseReader);
}
