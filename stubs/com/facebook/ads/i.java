// Stand-in for the Facebook Audience Network SDK's interstitial listener; e is the closed callback.
package com.facebook.ads;

public interface i {
    void a(a ad);

    void a(a ad, c adError);

    void b(a ad);

    void c(a ad);

    void d(a ad);

    void e(a ad);
}
