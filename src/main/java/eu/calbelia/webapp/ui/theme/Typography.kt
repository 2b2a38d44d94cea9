/*
 * Defines the one font family and the default typography, which CalbeLiaAppTheme provides and
 * which LocalCalbeLiaTypography falls back to when no theme encloses the caller.
 */
package eu.calbelia.webapp.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import eu.calbelia.webapp.R

/**
 * Only the regular file is registered, at normal weight, so the SemiBold styles have no matching
 * file in this family and rely on Compose's font matching and synthesis.
 */
val sourceSansPro: FontFamily = FontFamily(Font(R.font.source_sans_pro_regular, FontWeight.Normal))

/**
 * Built once and shared; the base styles set no letter spacing and keep TextStyle's unspecified
 * default, while headingH6 sets 0.sp explicitly.
 */
val DefaultCalbeLiaTypography: CalbeLiaTypography =
    CalbeLiaTypography(
        headingH6 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = sourceSansPro, letterSpacing = 0.sp, lineHeight = 24.sp),
        // bodyLarge, bodyMedium and bodySmall use the platform default family, not sourceSansPro.
        bodyLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.5.sp, lineHeight = 24.sp),
        bodyMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.25.sp, lineHeight = 20.sp),
        bodySmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, letterSpacing = 0.4.sp, lineHeight = 16.sp),
        baseMd = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = sourceSansPro, lineHeight = 20.sp),
        baseLg = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = sourceSansPro, lineHeight = 24.sp),
        baseSm = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = sourceSansPro, lineHeight = 16.sp),
        baseXsThick = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold, fontFamily = sourceSansPro, lineHeight = 12.sp),
        // FontWeight(600) equals FontWeight.SemiBold, so baseMdThick and baseXsThick share a weight
        // and differ only in size and line height.
        baseMdThick = TextStyle(fontSize = 16.sp, fontWeight = FontWeight(600), fontFamily = sourceSansPro, lineHeight = 20.sp),
    )
