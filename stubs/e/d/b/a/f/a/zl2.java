// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.f.a;

import android.content.Context;

public class zl2 {
    public zl2(ql2 client, Context context, String adUnitId, fb adapterCreator) {
    }

    public om2 b(Context context, boolean unused) {
        return new om2();
    }
}
