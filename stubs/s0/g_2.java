// Stand-in for the R8-renamed class g_2 (kotlinx.collections.immutable PersistentCollection.Builder, as bundled in Compose runtime).
package s0;

/**
 * Empty here, whereas the real builder is a MutableCollection with a build method.
 */
public interface g_2 {
}
