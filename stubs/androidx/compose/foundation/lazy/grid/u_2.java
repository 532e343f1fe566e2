// Stand-in for the R8-renamed Compose class u_2 (the item provider of androidx.compose.foundation.lazy.grid.LazyVerticalGrid) used by the app.
package androidx.compose.foundation.lazy.grid;

import androidx.compose.foundation.lazy.layout.b1_2;

/** The lazy grid's item provider. */
public interface u_2 extends b1_2 {
}
