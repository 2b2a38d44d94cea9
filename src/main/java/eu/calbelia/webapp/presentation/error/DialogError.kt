/*
 * Title and optional message of an error the error dialog shows.
 */
package eu.calbelia.webapp.presentation.error

import eu.calbelia.webapp.util.TextResource

interface DialogError {
    val title: TextResource
    val message: TextResource?
}
