/*
 * Filters an event stream by type only. test returns true for any Boolean, whether true or false,
 * and false for every other event, including null.
 */
package api;

import io.reactivex.functions.Predicate;

/**
 * Lets through the login outcome events (Booleans) published on AppConfig's eventSubject. The kind
 * names the subscriber it was made for.
 */
public final class EventFilter implements Predicate<Object> {
    public final int kind;

    public EventFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object event) {
        return event instanceof Boolean;
    }
}
