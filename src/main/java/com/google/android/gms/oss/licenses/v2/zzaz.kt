/*
 * Holds a state flow that starts at zzat.zza, plus a suspend call that reads one licence's text
 * from the "third_party_licenses" raw resource on the IO dispatcher.
 */
package com.google.android.gms.oss.licenses.v2

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.internal.oss_licenses.zzt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class zzaz(application: Application) :
    AndroidViewModel(application) {

    val zza = MutableStateFlow<zzau>(zzat.zza)

    /**
     * Read-only view of zza, so collectors see changes but cannot set the value.
     */
    val zzb = zza.asStateFlow()

    suspend fun zzc(subject: zzt): Any {
        val application = getApplication<Application>()
        // Reads the text on an IO thread instead of the caller's.
        return withContext(Dispatchers.IO) {
            LicenseResources.readLicenseText(application, "third_party_licenses", subject.zzb, subject.zzc)
        }
    }
}
