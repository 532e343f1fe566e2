/*
 * Binds one tile's number to a shared callback, so each tile in the picker gets its own
 * no-argument click action. Invoking it passes the number boxed as an Integer; for example, a tile
 * made with value 7 calls the callback with 7. It always returns Unit.
 */
package androidx.compose.material3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click action of a numbered tile. Kinds 3 and 4 (the first and second row of the score picker)
 * hand the tile's value to the captured callback; any other kind does nothing.
 */
public final class NumberTileClick implements Function0<Object> {
    public final int value;
    public final int kind;
    public final Object callback;

    public NumberTileClick(int value, int kind, Object callback) {
        this.value = value;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke() {
        switch (this.kind) {
            case 3:
            case 4:
                ((Function1<Object, Object>) this.callback).invoke(this.value);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
