/*
 * Builds the default widget typography with a helper that sets only font size and weight, leaving
 * other TextStyle properties at Glance defaults; JvmName fixes the Java class name.
 */
@file:JvmName("CalbeLiaGlanceTypographyKt")

package eu.calbelia.webapp.ui.theme.widget

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.TextStyle

/**
 * Weight defaults to Normal; only baseXsThick passes Medium.
 */
private fun glanceTextStyle(fontSize: TextUnit, fontWeight: FontWeight = FontWeight.Normal) =
    TextStyle(
        fontSize = fontSize,
        fontWeight = fontWeight,
    )

/**
 * baseLg, headingH6 and bodyLarge all get 16.sp Normal.
 */
val defaultCalbeLiaGlanceTypography: CalbeLiaGlanceTypography =
    CalbeLiaGlanceTypography(
        baseLg = glanceTextStyle(16.sp),
        baseMd = glanceTextStyle(14.sp),
        baseSm = glanceTextStyle(12.sp),
        baseXsThick = glanceTextStyle(10.sp, FontWeight.Medium),
        headingH6 = glanceTextStyle(16.sp),
        bodyLarge = glanceTextStyle(16.sp),
        bodyMedium = glanceTextStyle(14.sp),
        bodySmall = glanceTextStyle(12.sp),
    )
