// Stand-in for the R8-renamed Compose class d0_2 (the item provider of androidx.compose.foundation.pager.HorizontalPager/VerticalPager) used by the app.
package androidx.compose.foundation.pager;

import androidx.compose.foundation.lazy.layout.b1_2;

/** The pager's item provider. */
public interface d0_2 extends b1_2 {
}
