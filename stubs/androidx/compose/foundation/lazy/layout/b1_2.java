// Stand-in for the R8-renamed Compose interface b1_2 (androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider) used by the app.
package androidx.compose.foundation.lazy.layout;

/** The item provider of a lazy layout: Item(index, key, composer, changed) draws one item. */
public interface b1_2 extends LazyLayoutItemProvider {
}
