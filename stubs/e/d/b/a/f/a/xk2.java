// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.f.a;

import ad.sdk.internal.NativeAdEventListener;

public class xk2 {
    public xk2(NativeAdEventListener listener) {
    }
}
