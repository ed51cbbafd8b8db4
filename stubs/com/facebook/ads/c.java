// Stand-in for the Facebook Audience Network SDK's ad error (no ad service here).
package com.facebook.ads;

public class c {
}
