/*
 * Builds the detail pane as a lambda that takes the scaffold's content padding and picks one of
 * three views. It shows a spinner or a fallback message when no license is given, a spinner while
 * the text is still null, and otherwise the full license text in a scrollable area.
 */
package com.google.android.gms.oss.licenses.v2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.oss_licenses.zzt
import eu.calbelia.webapp.R

/**
 * loadState is read only when license is null; licenseText is read only when a license is present.
 */
@Composable
internal fun licenseDetailContent(
  license: zzt?,
  loadState: MutableState<zzau>,
  licenseText: MutableState<String?>,
): @Composable (PaddingValues) -> Unit = { contentPadding ->
  Box(
    modifier = Modifier
      .padding(contentPadding)
      .fillMaxSize(),
    contentAlignment = Alignment.TopStart
  ) {
    // Here zzat counts as the loading state, and every other zzau value shows the message instead.
    if (license == null) {
      // Without a selected license, show progress while loading and a message otherwise.
      when (loadState.value) {
        is zzat -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        else -> Text(stringResource(R.string.mtrl_no_license), modifier = Modifier.align(Alignment.Center))
      }
    } else {
      // A selected license with null text keeps the spinner up. Because verticalScroll comes
      // before padding, the 16 dp inset scrolls along with the text.
      licenseText.value?.let { text ->
        Text(
          text = text,
          modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        )
      } ?: CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
  }
}
