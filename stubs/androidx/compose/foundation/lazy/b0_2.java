// Stand-in for the R8-renamed Compose class b0_2 (the item provider of androidx.compose.foundation.lazy.LazyColumn/LazyRow) used by the app.
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.b1_2;

/** The lazy list's item provider. */
public interface b0_2 extends b1_2 {
}
