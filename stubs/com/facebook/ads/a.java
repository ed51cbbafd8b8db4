// Stand-in for the Facebook Audience Network SDK's ad type (no ad service here).
package com.facebook.ads;

public interface a {
}
