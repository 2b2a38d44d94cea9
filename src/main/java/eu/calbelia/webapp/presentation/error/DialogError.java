/*
 * Contract for an error shown in a dialog: a title and a message.
 */
package eu.calbelia.webapp.presentation.error;

import eu.calbelia.webapp.util.TextResource;

public interface DialogError {
    TextResource getTitle();
    TextResource getMessage();
}
