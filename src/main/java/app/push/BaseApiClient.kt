package app.push

import com.onesignal.y2_2

/**
 * Concrete PushApi implementations extend this to share the given client.
 */
abstract class BaseApiClient(val client : y2_2) : PushApi
