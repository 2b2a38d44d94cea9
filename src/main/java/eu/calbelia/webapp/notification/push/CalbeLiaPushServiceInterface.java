package eu.calbelia.webapp.notification.push;

import java.util.Map;

/**
 * Data messages arrive as a message id plus a string-to-string payload map.
 */
public interface CalbeLiaPushServiceInterface {

    void processDataMessage(String messageId, Map<String, String> data);

    void updateTokens(String pushToken);

}
