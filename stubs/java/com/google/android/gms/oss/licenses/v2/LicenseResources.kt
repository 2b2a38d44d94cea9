// Stand-in for what Google's play-services-oss-licenses (no registry serves it) reads from the two
// raw resources its Gradle plugin writes. In the vendored R8 output these readers were merged into
// androidx.room.Room: Room.zza(Application) (the licence list from third_party_license_metadata) and
// Room.zzc(context, "third_party_licenses", offset, length) (one licence text, called by zzaz).
package com.google.android.gms.oss.licenses.v2

import android.content.Context
import com.google.android.gms.internal.oss_licenses.zzt
import eu.calbelia.webapp.R

internal object LicenseResources {

    /**
     * The raw resource is looked up in the package of R.id.license_list, as
     * OssLicensesMenuActivity does.
     */
    private fun openRaw(context: Context, name: String) =
        context.resources.let { res ->
            res.openRawResource(res.getIdentifier(name, "raw", res.getResourcePackageName(R.id.license_list)))
        }

    /**
     * Each metadata line is "offset:length name": where the licence of the library "name" starts in
     * third_party_licenses and how many bytes it has. The list is sorted by name.
     */
    fun readLicenses(context: Context): ArrayList<zzt> {
        val lines = openRaw(context, "third_party_license_metadata").use { it.readBytes().toString(Charsets.UTF_8) }.lines()
        val licenses = ArrayList<zzt>()
        for (line in lines) {
            if (line.isBlank()) continue
            val position = line.substringBefore(' ')
            val name = line.substringAfter(' ')
            licenses.add(zzt(position.substringAfter(':').toInt(), name, position.substringBefore(':').toLong()))
        }
        licenses.sort()
        return licenses
    }

    /**
     * The [length] bytes at [offset] of the raw resource [name], as UTF-8 text.
     */
    fun readLicenseText(context: Context, name: String, offset: Long, length: Int): String {
        val bytes = openRaw(context, name).use { it.readBytes() }
        return String(bytes, offset.toInt(), length, Charsets.UTF_8)
    }
}
