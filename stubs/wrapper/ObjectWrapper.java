// Stand-in for the R8-renamed play-services object wrapper (com.google.android.gms.dynamic.ObjectWrapper, whose constructor is private).
package wrapper;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Wraps one object for a binder call. It has a single field, so the real ObjectWrapper.unwrap can
 * read the wrapped object back on the receiving side.
 */
public final class ObjectWrapper extends IObjectWrapper.Stub {
    private final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
