package eu.calbelia.webapp.presentation.calbelia;

/**
 * Receives CalbeLiaActivityAction values. subHandler wraps it into plain callbacks.
 */
public interface CalbeLiaActivityActionHandler {
   void handle(CalbeLiaActivityAction action);
}
