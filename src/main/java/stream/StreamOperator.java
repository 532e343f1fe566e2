/*
 * A false result from test drops the value. Null and every non-Integer type, such as a Long, give
 * false.
 */
package stream;

import io.reactivex.functions.Predicate;

/**
 * Lets through the unread-count updates of a message stream: only Integer values reach the
 * badge observers.
 */
public final class StreamOperator implements Predicate<Object> {

    @Override
    public boolean test(Object value) {
        return value instanceof Integer;
    }
}
