// Stand-in for the screen composable LicenseTextContent of Google's play-services-oss-licenses, which no
// registry serves; the vendored OssLicensesMenuActivity sets it as its content. In the vendored R8
// output the screen is spread over decompiled composable lambdas that can't compile against the real Compose
// and stay out of the build (zzab: theme around the screen; zzah/zzr: the list page; zzai/zzh: the detail
// page; zzk/zzj/zza/zzb/zzd: the top bars, their back buttons and icons; zzq: the list body), calls into R8
// merge targets (Okio__OkioKt.zza, DrawableUtils.zza, Utils.zza, RangesKt.zza), loads the list in zzay
// (launched like coil3.disk.LaunchCleanupTask kind 3) and navigates with navigation3 (zzm; not in this
// build). This carries their behaviour over; the two resource ids they write as numbers stay numbers:
// 2131820596 (0x7f110034, the back button's description) and 2131820923 (0x7f11017b, the "not ready" text).
package com.google.android.gms.oss.licenses.v2

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.oss_licenses.zzt
import eu.calbelia.webapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The licence list, and the text of a licence once one is chosen. [title] names the list page
 * (a default title when null); without the licence resources ([hasLicensesPage] false) the page
 * only says that the list is not ready.
 */
@Composable
fun LicenseTextContent(
    title: String?,
    hasLicensesPage: Boolean,
    model: zzaz = ViewModelProvider(LocalActivity.current as ComponentActivity)[zzaz::class.java],
) {
    val activity = LocalActivity.current
    // The opened licences, newest last; empty while the list page shows.
    val backStack = remember { mutableStateListOf<zze>() }
    val licenses = model.zzb.collectAsState()

    // Loads only while the list is not loaded; the job runs in viewModelScope, so clearing the view
    // model cancels it.
    LaunchedEffect(model) {
        if (model.zza.value !is zzas) {
            model.viewModelScope.launch(Dispatchers.IO) { loadLicenses(model) }
        }
    }

    MaterialTheme {
        val entry = backStack.lastOrNull()
        if (entry == null) {
            LicenseListPage(
                title = title,
                isReady = hasLicensesPage,
                licenses = licenses,
                onBack = { activity?.finish() },
                onLicenseSelected = { index -> backStack.add(zze(index)) },
            )
        } else {
            BackHandler { zzam(backStack, 0).invoke() }
            LicenseDetailPage(
                index = entry.zza,
                model = model,
                onBack = { zzam(backStack, 0).invoke() },
            )
        }
    }
}

/**
 * The list of [zzt] from the metadata, or the error message when it can't be read.
 */
private fun loadLicenses(model: zzaz) {
    model.zza.value = try {
        zzas(LicenseResources.readLicenses(model.getApplication()))
    } catch (e: Exception) {
        zzar(e.toString())
    }
}

@Composable
private fun NavigationIcon(onClick: () -> Unit, testTag: String) {
    IconButton(onClick = onClick, modifier = Modifier.testTag(testTag)) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(2131820596))
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LicenseListPage(
    title: String?,
    isReady: Boolean,
    licenses: State<zzau>,
    onBack: () -> Unit,
    onLicenseSelected: (Int) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = title ?: stringResource(R.string.mtrl_toolbar_default_title)) },
                navigationIcon = { NavigationIcon(onBack, "LicenseListNavigationIcon") },
            )
        },
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            if (!isReady) {
                Text(stringResource(2131820923), modifier = Modifier.align(Alignment.Center))
            } else {
                // Reading the state value here recomposes this body whenever the state changes.
                when (val state = licenses.value) {
                    is zzat -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    is zzar -> Text(
                        text = state.zza,
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colorScheme.error,
                    )
                    is zzas -> {
                        @Suppress("UNCHECKED_CAST")
                        val list = state.zza as ArrayList<zzt>
                        LazyColumn(modifier = Modifier.fillMaxSize()) {
                            items(count = list.size) { index ->
                                licenseItemContent(index, list, onLicenseSelected, state)
                            }
                        }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LicenseDetailPage(index: Int, model: zzaz, onBack: () -> Unit) {
    val state by model.zzb.collectAsState()
    val license = (state as? zzas)?.zza?.getOrNull(index) as zzt?
    val loadState = remember(state) { mutableStateOf(state) }
    val licenseText = remember(license) { mutableStateOf<String?>(null) }

    LaunchedEffect(license) {
        if (license != null) {
            licenseText.value = model.zzc(license) as String
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = license?.zza ?: "") },
                navigationIcon = { NavigationIcon(onBack, "LicenseDetailNavigationIcon") },
            )
        },
        content = licenseDetailContent(license, loadState, licenseText),
    )
}
