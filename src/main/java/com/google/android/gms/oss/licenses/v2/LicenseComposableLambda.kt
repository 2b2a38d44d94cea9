/*
 * Three private overloads each return a composable lambda instead of drawing directly, so the
 * caller decides where the content is placed. Two of them render a single text line from a
 * nullable source, each with its own fallback, and the third splits the available area into two
 * columns.
 */
package com.google.android.gms.oss.licenses.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.android.gms.internal.oss_licenses.zzt

/**
 * Renders the zza text of the given zzt, or an empty string when content is null.
 */
@Composable
private fun composable(content: zzt?): @Composable () -> Unit = {
  val title = content?.zza ?: ""
  Text(text = title)
}

/**
 * A null title falls back to the mtrl_toolbar_default_title string resource, which is resolved
 * when the lambda runs.
 */
@Composable
private fun composable(content: String?): @Composable () -> Unit = {
  val title = content ?: stringResource(R.string.mtrl_toolbar_default_title)
  Text(text = title)
}

/** Two panes side by side: the list takes 40% of the width, the detail 60%. */
@Composable
private fun composable(content: zzy): @Composable () -> Unit = {
  Row(
    modifier = Modifier.fillMaxSize(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // The weights 0.4 and 0.6 split the row's width, so on a 1000-pixel-wide row the left column
    // gets 400 pixels and the right one 600.
    Column(
      modifier = Modifier.weight(.4f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // The left pane draws whatever zzc composes, and the right pane draws zzd.
      content.zzc.Content()
    }
    Column(
      modifier = Modifier.weight(.6f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      content.zzd.Content()
    }
  }
}
