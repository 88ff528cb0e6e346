/*
 * Abstract base for push API implementations that share one OneSignal client.
 */
package app.push

import com.onesignal.OneSignalAPIClient

abstract class BaseApiClient(val client : OneSignalAPIClient) : PushApi
