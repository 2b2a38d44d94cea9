package eu.calbelia.webapp.presentation.error;

/**
 * Shows and removes error dialogs.
 *
 * @see DialogError
 */
public interface ErrorReporter {
    /**
     * Shows a dialog for the given error.
     */
    void showError(DialogError dialog);

    /**
     * Removes the previously displayed dialog from screen.
     */
    void dismissError(DialogError dialog);
}
