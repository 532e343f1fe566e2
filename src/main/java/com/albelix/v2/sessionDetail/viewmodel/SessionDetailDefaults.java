/*
 * Abstract class with no members; it declares nothing and cannot be instantiated.
 */
package com.albelix.v2.sessionDetail.viewmodel;

public abstract class SessionDetailDefaults {
}
