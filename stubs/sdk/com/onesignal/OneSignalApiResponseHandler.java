// Stand-in for OneSignal's OneSignalApiResponseHandler (the OneSignal SDK is not in the build): the result of an API
// call.
package com.onesignal;

public interface OneSignalApiResponseHandler {
    void onSuccess(String response);

    void onFailure(int statusCode, String response, Throwable throwable);
}
