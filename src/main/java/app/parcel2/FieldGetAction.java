/*
 * Reads a field's value from the target object when run through PrivilegedFieldAction, which opens
 * access for the call; for static fields the target is ignored.
 */
package app.parcel2;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public final class FieldGetAction extends PrivilegedFieldAction {

    public final Object target;

    public FieldGetAction(Field field, Object obj) {
        super(field);
        this.target = obj;
    }

    @Override
    public final Object accessMember(AccessibleObject accessibleObject) throws IllegalAccessException {
        return ((Field) accessibleObject).get(this.target);
    }
}
