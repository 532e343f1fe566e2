/*
 * Marker interface with no members. PersistenceBase implements it, and
 * PersistenceCallback.onFailure receives it.
 */
package persistence;

public interface PersistenceKey {
}
