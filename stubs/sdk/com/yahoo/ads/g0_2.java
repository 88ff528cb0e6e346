// Stand-in for the Yahoo Mobile SDK (YAS) Plugin base class (obfuscated there as com.yahoo.ads.g0_2; not served by
// any registry): a plugin has an application context, an id and a name; the SDK calls d() when it enables the
// plugin and e() to ask whether the plugin may be enabled.
package com.yahoo.ads;

import android.content.Context;

public abstract class g0_2 {
    private final Context applicationContext;
    private final String id;
    private final String name;

    public g0_2(Context context, String id, String name) {
        this.applicationContext = context.getApplicationContext();
        this.id = id;
        this.name = name;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** onEnabled */
    public abstract void d();

    /** prepare: whether the plugin can be enabled */
    public abstract boolean e();
}
