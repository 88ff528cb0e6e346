// Stand-in for OneSignal's OneSignalApiResponseHandler (obfuscated there as com.onesignal.a3_2; the served
// OneSignal SDK does not carry this name): the result of an API call.
package com.onesignal;

public interface a3_2 {
    void onSuccess(String response);

    void onFailure(int statusCode, String response, Throwable throwable);
}
