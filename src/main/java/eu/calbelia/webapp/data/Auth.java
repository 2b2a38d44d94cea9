package eu.calbelia.webapp.data;

import java.io.Serializable;
import java.util.Date;

public interface Auth extends Serializable, Comparable<Auth> {
    String getUuid();
    String getBaseUri();
    String getServer();
    String getAccount();
    Date getLastUsedDate();
    String getLocalAccountId();

    /**
     * Plain concatenation, so getBaseUri() must end with "/" for "calbelia" to become its own path
     * segment.
     */
    default String calbeliaBaseUrl() {
        return getBaseUri() + "calbelia";
    }
}
