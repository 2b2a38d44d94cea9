package eu.calbelia.webapp.notification.push;

import java.util.Map;

/**
 * Data messages arrive as a recipient plus a string-to-string payload map.
 */
public interface CalbeLiaPushServiceInterface {

    void processDataMessage(String to, Map<String, String> data);

    void updateTokens(String cutoff);

}
