// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.f.a;

import ad.sdk.internal.NativeAdLoadedListener;

public class s5 {
    public s5(NativeAdLoadedListener listener) {
    }
}
