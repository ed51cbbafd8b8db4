// Stand-in for the AdMob SDK's interstitial ad: loading makes it ready at once; showing a ready one
// reports it closed at once, since there is no ad to show.
package unnamed;

import android.content.Context;

public class aqh {
    private aqa listener;
    private boolean loaded;

    public aqh(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(aqa listener) {
        this.listener = listener;
    }

    public void a(aqc request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        listener.a();
    }
}
