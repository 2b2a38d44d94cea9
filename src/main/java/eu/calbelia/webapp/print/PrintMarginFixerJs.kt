/*
 * Builds a self-invoking JavaScript snippet that creates or reuses a single style element, found
 * by a fixed id, so repeated runs overwrite the print CSS instead of stacking it. getJs takes the
 * page width from the media size, sets the margin to 5% of it, and substitutes both numbers into
 * the template's placeholders.
 */
package eu.calbelia.webapp.print

import android.print.PrintAttributes

object PrintMarginFixerJs {
    private const val DIN_A4_WIDTH_MM = 210.0
    private const val MARGIN_FACTOR = 0.05

    private val jsTemplate = """(function(m, pageWidthMm){
      try {
        var style = document.getElementById('android-print-css');
        if (!style) {
          style = document.createElement('style');
          style.id='android-print-css';
          document.head.appendChild(style);
        }
        style.textContent =
      '@page { size: auto; margin: ' + m + 'mm; }' +
      '@media print {' +
      '  html, body { margin:0; padding:0; width:' + pageWidthMm + 'mm; }' +
      '  * { box-sizing: border-box !important; }' +
      '  img,svg,video { max-width:100% !important; height:auto !important; }' +
      '  table { width:100% !important; table-layout: fixed; }' +
      '  th,td { word-wrap: break-word; white-space: normal; }' +
      '  pre,code { white-space: pre-wrap; word-break: break-word; }' +
      '  h1,h2,h3,img,table,tr { break-inside: avoid; page-break-inside: avoid; }' +
      '}';
  } catch(e){
    console.log(e);
  }
})(__MARGIN_MM__, __PAGE_WIDTH_MM__);"""

    fun getJs(mediaSize: PrintAttributes.MediaSize?): String {
        // A null media size falls back to 210 mm, which gives a margin of 0.05 × 210 = 10.5 mm.
        val pageWidth = mediaSize?.widthMm() ?: DIN_A4_WIDTH_MM
        val margin = MARGIN_FACTOR * pageWidth

        // Double.toString always uses a dot as the decimal separator, so "10.5" stays a valid
        // JavaScript number literal in any locale.
        return jsTemplate
            .replace("__MARGIN_MM__", margin.toString())
            .replace("__PAGE_WIDTH_MM__", pageWidth.toString())
    }
}
