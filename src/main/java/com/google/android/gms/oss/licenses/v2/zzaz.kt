package com.google.android.gms.oss.licenses.v2

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.room.Room

import com.google.android.gms.internal.oss_licenses.zzg
import com.google.android.gms.internal.oss_licenses.zzt

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class zzaz(application: Application) :
    AndroidViewModel(application) {

    /**
     * Starts at zzat.zza; zzb exposes the same state read-only.
     */
    val zza = MutableStateFlow(zzat.zza)

    val zzb = zza.asStateFlow()

    suspend fun zzc(subject: zzt): Any {
        val application = getApplication<Application>()
        // Runs the Room call in the zzg.zzc context instead of the caller's.
        return withContext(zzg.zzc) {
            Room.zzc(application, "third_party_licenses", subject.zzb, subject.zzc)
        }
    }
}
