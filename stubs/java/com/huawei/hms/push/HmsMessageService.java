/*
 * Stand-in for Huawei's HMS push SDK (com.huawei.hms:push), which is not served by Maven Central.
 * It holds only the members the app calls. The real service is started by HMS Core when a push
 * message or a new token arrives; here a host or a test delivers a message by creating the service
 * and calling onMessageReceived (or onNewToken) itself.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    /** Called with a push message for this app; does nothing here. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called with a new push token of this device; does nothing here. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
