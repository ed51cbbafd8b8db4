// Stand-in for the Facebook Audience Network SDK's interstitial ad: loading makes it ready at once;
// showing a ready one reports it closed at once, since there is no ad to show.
package com.facebook.ads;

import android.content.Context;

public class g implements a {
    private i listener;
    private boolean loaded;

    public g(Context context, String placementId) {
    }

    public void a(i listener) {
        this.listener = listener;
    }

    public void a() {
        loaded = true;
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        loaded = false;
        listener.e(this);
    }
}
