/*
 * Draws one clickable row of the license list inside a lazy list, with a divider under every row
 * except the last.
 */
package com.google.android.gms.oss.licenses.v2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.oss_licenses.zzt

/**
 * A tap reports the row's index rather than the zzt, so the caller resolves it against its own
 * list.
 */
@Composable
internal fun LazyItemScope.licenseItemContent(
  index: Int,
  licenses: ArrayList<zzt>,
  onItemClick: (Int) -> Unit,
  licenseData: zzas,
) {
  // The index must lie inside licenses, or this lookup throws.
  val license = licenses[index]
  Column(
  ) {
    Text(
      text = license.zza,
      modifier = Modifier
        .fillMaxWidth()
        .clickable { onItemClick(index) }
        .padding(16.dp),
      style = MaterialTheme.typography.bodyLarge,
    )
    // No divider after the last entry.
    if (index < licenseData.zza.size - 1) {
      // The divider test counts licenseData.zza, not licenses, so with five entries in zza the
      // rows at index 0 to 3 get a divider.
      HorizontalDivider()
    }
  }
}
