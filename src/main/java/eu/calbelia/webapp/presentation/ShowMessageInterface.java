/*
 * Display callbacks taking integer message IDs, plus a detail ID for errors.
 */
package eu.calbelia.webapp.presentation;

public interface ShowMessageInterface {
    void cancelError();

    void showError(int messageId, int detailId);

    void showInfo(int messageId);

    void showWarning(int messageId);
}
