/*
 * Builds a Compose button-content lambda and two copy actions for kotlin.io.path's recursive copy,
 * each called per source/destination pair and returning CONTINUE so the walk goes on. The
 * file-wide suppression of invisible-member errors lets defaultCopyAction call the
 * library-internal copyToIgnoringExistingDirectory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.albelix.v2.fitness.challengeDetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.StandardCopyOption

import kotlin.io.path.CopyActionContext
import kotlin.io.path.CopyActionResult
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.LinkFollowing
import kotlin.io.path.copyTo
import kotlin.io.path.deleteRecursively
import kotlin.io.path.isDirectory

// Content of the "Leave Challenge" button: a small spinner while the flag is set, otherwise the label.
internal fun leaveChallengeButtonContent(enabled: Boolean): @Composable RowScope.() -> Unit = {
  if (!enabled) {
    // The label uses the same color literal as the spinner, so the button keeps one tint in both
    // states.
    Text("Leave Challenge", color = Color(0xFFB30600))
  } else {
    CircularProgressIndicator(
      modifier = Modifier.size(16.dp),
      color = Color(0xFFB30600),
      strokeWidth = 2.dp,
    )
  }
}

// Copy action that replaces existing files; directories present on both sides are kept and merged.
@OptIn(ExperimentalPathApi::class)
internal fun overwritingCopyAction(followLinks: Boolean): CopyActionContext.(Path, Path) -> CopyActionResult = { src, dst ->
  val options = LinkFollowing.toLinkOptions(followLinks)
  val dstIsDirectory = dst.isDirectory(LinkOption.NOFOLLOW_LINKS)
  if (!src.isDirectory(*options) || !dstIsDirectory) {
    // Reached unless both sides are directories; when both are, nothing is copied and existing
    // contents merge. Example: a source file over a destination directory deletes that directory
    // first, because copyTo cannot replace a non-empty directory.
    if (dstIsDirectory) {
      dst.deleteRecursively()
    }
    // The link options carry the followLinks choice, so with followLinks false a symbolic link is
    // copied as a link.
    src.copyTo(dst, *options, StandardCopyOption.REPLACE_EXISTING)
  }
  CopyActionResult.CONTINUE
}

// Default copy action, delegating to copyToIgnoringExistingDirectory.
@OptIn(ExperimentalPathApi::class)
internal fun defaultCopyAction(followLinks: Boolean): CopyActionContext.(Path, Path) -> CopyActionResult = { src, dst ->
  src.copyToIgnoringExistingDirectory(dst, followLinks)
}
