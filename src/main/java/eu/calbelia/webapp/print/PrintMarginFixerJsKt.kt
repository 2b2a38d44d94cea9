@file:JvmName("PrintMarginFixerJsKt")

package eu.calbelia.webapp.print

import android.print.PrintAttributes

/**
 * Converts the width of a [PrintAttributes.MediaSize], given in mils, to millimetres.
 * A mil is a thousandth of an inch, so 8500 mils gives 8.5 in, which is 215.9 mm.
 */
fun PrintAttributes.MediaSize.widthMm(): Double = widthMils.toDouble() / 1000.0 * 25.4
