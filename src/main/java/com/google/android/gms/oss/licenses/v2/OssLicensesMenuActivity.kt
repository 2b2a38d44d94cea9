/*
 * Builds the licence screen. The activity reads an optional "title" extra, hides the action bar,
 * and checks that both the "third_party_licenses" and "third_party_license_metadata" raw resources
 * exist and are non-empty. It then passes the title and that single flag to the Compose content
 * LicenseTextContent. The companion method zza does the resource check by opening each resource
 * and closing it again.
 */
package com.google.android.gms.oss.licenses.v2

import android.content.res.Resources
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import eu.calbelia.webapp.R

import java.io.IOException
import java.io.InputStream

public class OssLicensesMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Null when the launching intent has no "title" extra.
        val title: String? =
            if (getIntent().hasExtra("title"))
                getIntent().getStringExtra("title")
            else
                null
        supportActionBar?.hide()
        // && skips the metadata check once the text resource fails.
        val hasLicensesPage = zza(this, "third_party_licenses") && zza(
            this,
            "third_party_license_metadata"
        )
        setContent {
            LicenseTextContent(
                title = title,
                hasLicensesPage = hasLicensesPage
            )
        }
    }

    companion object {
        // True if the named raw resource exists and is not empty.
        @JvmStatic
        fun zza(activity: OssLicensesMenuActivity, name: String): Boolean {
            var inputStream: InputStream? = null
            return try {
                val res = activity.resources
                // An unknown name gives id 0, so openRawResource throws NotFoundException, which
                // is caught below as false.
                val id = res.getIdentifier(name, "raw", res.getResourcePackageName(R.id.license_list))
                inputStream = res.openRawResource(id)
                inputStream.available() > 0
            } catch (e: Resources.NotFoundException) {
                false
            } catch (e: IOException) {
                false
            } finally {
                try {
                    inputStream?.close()
                } catch (ignored: IOException) {
                }
            }
        }
    }
}
