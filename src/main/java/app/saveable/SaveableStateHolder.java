/*
 * Declares keyed content composition with its state, and removal of a key's state.
 */
package app.saveable;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public interface SaveableStateHolder {
   void SaveableStateProvider(Object key, Function2 content, Composer composer, int changed);

   void removeState(Object key);
}
