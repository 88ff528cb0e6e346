// Stand-in for the Tapjoy SDK's TJPlacementData (not served by any registry): what the ad-unit activity needs to
// show a placement, passed to it as a Serializable intent extra.
package com.tapjoy;

import java.io.Serializable;

public class TJPlacementData implements Serializable {
    private final String placementName;
    private String redirectURL;
    private String baseURL;
    private String httpResponse;
    private boolean hasProgressSpinner;
    private String contentViewId;

    public TJPlacementData(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() { return placementName; }
    public String getRedirectURL() { return redirectURL; }
    public void setRedirectURL(String redirectURL) { this.redirectURL = redirectURL; }
    public String getBaseURL() { return baseURL; }
    public void setBaseURL(String baseURL) { this.baseURL = baseURL; }
    public String getHttpResponse() { return httpResponse; }
    public void setHttpResponse(String httpResponse) { this.httpResponse = httpResponse; }
    public boolean hasProgressSpinner() { return hasProgressSpinner; }
    public void setHasProgressSpinner(boolean hasProgressSpinner) { this.hasProgressSpinner = hasProgressSpinner; }
    public String getContentViewId() { return contentViewId; }
    public void setContentViewId(String contentViewId) { this.contentViewId = contentViewId; }
}
