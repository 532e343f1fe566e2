// The real BoxScope's scope modifiers in Java form (modifier first), handed on to the real library.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package c0

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** BoxScope's Modifier.align(alignment), called as scope.align(modifier, alignment). */
fun BoxScope.align(modifier: Modifier?, alignment: Alignment): Modifier = boxScopeAlign(this, modifier ?: Modifier, alignment)

/** BoxScope's Modifier.matchParentSize(), called as scope.matchParentSize(modifier). */
fun BoxScope.matchParentSize(modifier: Modifier?): Modifier = boxScopeMatchParentSize(this, modifier ?: Modifier)

private fun boxScopeAlign(scope: BoxScope, modifier: Modifier, alignment: Alignment): Modifier =
    with(scope) { modifier.align(alignment) }

private fun boxScopeMatchParentSize(scope: BoxScope, modifier: Modifier): Modifier =
    with(scope) { modifier.matchParentSize() }
