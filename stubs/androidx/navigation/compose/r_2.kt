// Stand-in for the R8-renamed Navigation class r_2 (androidx.navigation.compose.NavBackStackEntryProviderKt): hands on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package androidx.navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.viewmodel.compose.viewModel
import java.lang.ref.WeakReference

object r_2 {
    /**
     * Lowered SaveableStateHolder.SaveableStateProvider(content) of a back stack entry: the entry's
     * id view model keys the saved state, and learns the holder so it can clear that state when the
     * entry goes away.
     */
    @JvmStatic
    fun a(holder: SaveableStateHolder, content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val idViewModel = viewModel<BackStackEntryIdViewModel>()
            idViewModel.saveableStateHolderRef = WeakReference(holder)
            holder.SaveableStateProvider(idViewModel.id, content as @Composable () -> Unit)
        }
        (body as (Composer, Int) -> Unit)(composer, 1)
    }
}
