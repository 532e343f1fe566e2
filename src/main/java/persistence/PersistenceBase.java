/*
 * Abstract base that implements the empty PersistenceKey marker and declares no members of its
 * own.
 */
package persistence;

public abstract class PersistenceBase implements PersistenceKey {
}
