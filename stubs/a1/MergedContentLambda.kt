// Stands in for a1.c_2, the R8-merged composable lambda class of a1/c_2.kt (left out: its other
// branches need R8-renamed Compose internals and other areas' missing classes). This keeps the one
// branch that compiled code calls, 17: MagicLineLoginActivity's content. Its call site names the
// app's classes under other names, which are these: MagicLineLoginViewModelFactory and
// MagicLineLoginViewModel are VerificationViewModelFactory and VerificationViewModel, the state
// MagicLineLoginState is LoginViewModelBase (MagicLineLoginLoaded is SuccessState), and the two
// LoginUiLambda callbacks are FinishActivityAction; z3.c_2.viewModel, f6_2.collectAsState and
// t_2.rememberNavController are the real Compose and Navigation functions.
package a1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.albelix.v2.login.ui.FinishActivityAction
import com.albelix.v2.login.ui.MagicLineLoginActivity
import com.albelix.v2.login.ui.MagicLineLoginNavGraph
import com.albelix.v2.login.viewmodel.SuccessState
import com.albelix.v2.login.viewmodel.VerificationViewModel
import com.albelix.v2.login.viewmodel.VerificationViewModelFactory

/** Composable lambda (composer, flags) merged by R8 for several call sites; [idx] picks the body. */
class c_2(@JvmField val target: Any?, @JvmField val idx: Int) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (idx) {
            17 -> {
                val activity = target as MagicLineLoginActivity
                val content: @Composable () -> Unit = { MagicLineLoginContent(activity) }
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
            }
            else -> throw IllegalArgumentException("a1.c_2 branch $idx is in the left-out a1/c_2.kt")
        }
        return Unit
    }
}

/**
 * The login graph with the strings the login settings bring: until they are loaded (or when
 * loading fails) the state carries none and the screens use their own. Back from the first screen
 * reports the login as not done and closes; a finished login closes.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun MagicLineLoginContent(activity: MagicLineLoginActivity) {
    val viewModel: VerificationViewModel =
        viewModel(factory = VerificationViewModelFactory(activity.getModule(), activity.applicationContext))
    val state = viewModel.state.collectAsState().value
    val strings = (state as? SuccessState)?.strings
    val navController = rememberNavController()
    val onNavigateBack = remember(activity) { FinishActivityAction(activity, 0) as () -> Unit }
    val onFinished = remember(activity) { FinishActivityAction(activity, 1) as () -> Unit }
    MagicLineLoginNavGraph(navController, strings, state, onNavigateBack, onFinished)
}
