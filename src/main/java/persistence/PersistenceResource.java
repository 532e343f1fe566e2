/*
 * Adds nothing to AutoCloseable, so close may still throw any Exception.
 */
package persistence;

public interface PersistenceResource extends AutoCloseable
{
}
