/*
 * Implements Kotlin's no-argument function type so it can be passed where a click lambda is
 * expected. invoke casts selection to a Pair and callback to a two-argument function, then passes
 * the pair's parts in order. It always returns Unit.
 */
package callbacks;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Click action that reports a captured selection. Kind 1: the selection is a (label, id) pair of the
 * chosen spot, handed to the two-argument callback; with no selection nothing is reported. Any other
 * kind does nothing.
 */
public final class SelectionCallbackLambda implements Function0<Object> {
    public final int kind;
    public final Object selection;
    public final Object callback;

    public SelectionCallbackLambda(int kind, Object selection, Object callback) {
        this.kind = kind;
        this.selection = selection;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke() {
        if (this.kind == 1) {
            // A selection that is not a Pair throws here. A null one passes the cast and is
            // skipped below.
            Pair<?, ?> result = (Pair<?, ?>) this.selection;
            if (result != null) {
                ((Function2<Object, Object, Object>) this.callback).invoke(result.getFirst(), result.getSecond());
            }
        }
        return Unit.INSTANCE;
    }
}
