/*
 * Receives HMS push events and hands them to the push service held by the running application. A
 * data message is parsed from its JSON payload into a string-to-string map and passed on with its
 * message id. A new token is forwarded only when it is not null.
 */
package eu.calbelia.webapp.notification.push

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import eu.calbelia.webapp.application.CalbeLiaApplication
import java.lang.reflect.Type

class CalbeLiaHmsMessageService : HmsMessageService() {

    private val jsonParser = Gson()

    private fun getPushService(): CalbeLiaPushServiceInterface {
        // Requires the running application to be an CalbeLiaApplication; otherwise this cast throws
        // ClassCastException.
        val calbeLiaApplication = application as CalbeLiaApplication
        return calbeLiaApplication.pushService
    }

    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)

        Log.i(TAG, "Received HMS message")
        Log.d(TAG, "data: ${message?.data}")

        // Only JSON syntax errors are caught here, so a malformed payload is logged and dropped
        // without reaching the push service.
        try {
            val data = jsonParser.fromJson<Map<String, String>>(message?.data, dataTypeToken)
            val service = getPushService()
            // A message without an id is passed on with an empty string.
            service.processDataMessage(message?.messageId ?: "", data!!)
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, e.toString())
        }
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        // A null token skips the update but is still logged below.
        if (token != null) {
            getPushService().updateTokens(token)
        }

        Log.d(TAG, "Refreshed token: $token")
    }

    companion object {
        private const val TAG = "CalbeLiaHmsMessageService"

        // Message payloads arrive as a JSON object of string keys to string values
        private val dataTypeToken: Type = object : TypeToken<Map<String, String>>() {}.type
    }
}
