// Stand-in for a Tapjoy SDK internal callback (obfuscated there as com.tapjoy.internal.hc_2; the Tapjoy SDK is not
// served by any registry): told the content URL and, when already fetched, its body.
package com.tapjoy.internal;

import android.content.Context;

public interface hc_2 {
    void a(Context context, String url, String data);
}
