/*
 * Fields a and d start null. e_3 is final, so it is emptied in place rather than replaced, and
 * everything holding it keeps seeing the same list.
 */
package androidx.compose.foundation.text.input.internal;

import app.data.MultiTypeHolder;
import commands.BlockingCommand;
import java.util.LinkedList;

/**
 * R8-merged session state that {@code ErrorCallback.reset} clears: the current holder, the queue of
 * blocking commands waiting to be closed, and the pending value.
 */
public final class n_2 {
    public MultiTypeHolder a;
    public final LinkedList<BlockingCommand> e_3 = new LinkedList<>();
    public Object d;
}
