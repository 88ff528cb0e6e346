// Stand-in for OneSignal's OneSignalAPIClient (the OneSignal SDK is not in the build): posts JSON to "<baseUrl><path>"
// on a background thread and reports the response.
package com.onesignal;

import org.json.JSONObject;

import support.HttpClient;

public class OneSignalAPIClient {
    private final String baseUrl;

    public OneSignalAPIClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void post(final String path, final JSONObject json, final OneSignalApiResponseHandler handler) {
        new Thread(() -> {
            HttpClient.HttpResponse response = HttpClient.post(baseUrl + path, json.toString(), "application/json", 15000);
            if (handler == null) {
                return;
            }
            if (response == null) {
                handler.onFailure(0, null, null);
            } else if (response.code >= 200 && response.code < 300) {
                handler.onSuccess(response.body);
            } else {
                handler.onFailure(response.code, response.body, null);
            }
        }, "OS_API_POST").start();
    }
}
