/*
 * Assigns a stored value to a field of the target object when run through PrivilegedFieldAction.
 * Field.set unboxes values for primitive fields and throws IllegalArgumentException on a type
 * mismatch.
 */
package app.parcel2;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public final class FieldSetAction extends PrivilegedFieldAction {

    public final Object target;

    public final Object value;

    public FieldSetAction(Field field, Object obj, Object obj2) {
        super(field);
        this.target = obj;
        this.value = obj2;
    }

    @Override
    public final Object accessMember(AccessibleObject accessibleObject) throws IllegalAccessException {
        ((Field) accessibleObject).set(this.target, this.value);
        return null;
    }
}
