/*
 * Pairs a context with an int, both fixed at construction.
 */
package contexts;

import android.content.Context;

/**
 * Keeps a context together with the int it was created with.
 */
public class ContextHolder {
    public final Context context;
    public final int mode;

    public ContextHolder(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }
}
