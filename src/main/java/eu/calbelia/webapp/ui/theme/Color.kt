/*
 * Defines the app's colours for light and dark themes and builds a Material 3 colour scheme for
 * each. The schemes set only primary, secondary, tertiary and background, and the library supplies
 * every other role. Each value is an ARGB Long whose leading ff byte makes it fully opaque.
 */
package eu.calbelia.webapp.ui.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

val lightBodyBgColor = Color(0xffF6F6F6)
val lightContentBgColor = Color(0xffffffff)

val lightTopbarBgColor = Color(0xff00467d)
val lightTopbarTextColor = Color(0xfffefefe)

/**
 * The trailing L changes nothing, because any hex literal above Int.MAX_VALUE is already a Long.
 */
val lightTextColor = Color(0xff1a1a1aL)
val lightTextMutedColor = Color(0xff737373)

val lightLinkColor = Color(0xff008cffL)

val lightBrandPrimary = Color(0xff008cffL)

val lightNavbarlinkColor = Color(0xff777777)

val darkBodyBgColor = Color(0xff0d0d0d)
val darkContentBgColor = Color(0xff1a1a1a)

val darkTopbarBgColor = Color(0xff001c33)
val darkTopbarTextColor = Color(0xfffefefe)

val darkTextColor = Color(0xfff2f2f2)
val darkTextMutedColor = Color(0xff808080)

val darkLinkColor = Color(0xff33A3FFL)

val darkBrandPrimary = Color(0xff003866L)

val darkNavbarLinkColor = Color(0xff808080)

val stateSuccessBg = Color(0xff4abf40)

val statusBarBgColor = Color(0xff003157)

val circularProgressIndicatorColor = Color(0xff003157)

/**
 * The light link colour becomes secondary and the top bar colour becomes tertiary, so widgets that
 * use those roles follow these constants.
 */
val LightColorPalette = lightColorScheme(
        primary = lightBrandPrimary,
        secondary = lightLinkColor,
        tertiary = lightTopbarBgColor,
        background = lightBodyBgColor)

val DarkColorPalette = darkColorScheme(
        primary = darkBrandPrimary,
        secondary = darkLinkColor,
        tertiary = darkTopbarBgColor,
        background = darkBodyBgColor)
