package app.serialization;

import functions.UnitAction;

public final class ObjectFactory implements UnitAction {
    @Override
    public final Object invoke() {
        // Each call returns a new ObjectCache; nothing is shared between calls.
        return new ObjectCache();
    }
}
