/*
 * Runs a field access with Java access checks switched off for the call, then sets them back to
 * their earlier state; subclasses supply the read or write in accessMember.
 */
package app.parcel2;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

public abstract class PrivilegedFieldAction implements PrivilegedExceptionAction {

    public final AccessibleObject member;

    public PrivilegedFieldAction(Field field) {
        this.member = field;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        AccessibleObject accessibleObject = this.member;
        boolean accessible = accessibleObject.isAccessible();
        accessibleObject.setAccessible(true);
        Object objAccessMember = accessMember(accessibleObject);
        // Restores the earlier flag, so a field that was not accessible before stays that way
        // afterwards.
        accessibleObject.setAccessible(accessible);
        return objAccessMember;
    }

    public abstract Object accessMember(AccessibleObject accessibleObject) throws IllegalAccessException;
}
