/*
 * Stand-in for Huawei's HMS push SDK (com.huawei.hms:push), which is not served by Maven Central.
 * A push message as HmsMessageService.onMessageReceived receives it: its id and its data payload,
 * a JSON object as a string. A host or a test builds one and hands it to onMessageReceived.
 */
package com.huawei.hms.push;

public class RemoteMessage {
    private final String messageId;
    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    /** The data payload, a JSON object as a string, e.g. {"accountToken":"1"}. */
    public String getData() {
        return data;
    }
}
