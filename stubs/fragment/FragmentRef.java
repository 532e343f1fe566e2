// A stand-in for the resource manager base class of the GL view library behind HeartsView (Rajawali), which no registry serves for this build: the renderer in use and all registered renderers.
package fragment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentRef {
    /** The renderer currently using this manager. */
    public Object owner;
    /** Every renderer registered with this manager. */
    public final Object listeners = Collections.synchronizedList(new CopyOnWriteArrayList());

    public void register(Object renderer) {
        List list = (List) listeners;
        if (!list.contains(renderer)) {
            list.add(renderer);
        }
        owner = renderer;
    }
}
