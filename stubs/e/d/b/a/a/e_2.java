// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.a;

import android.content.Context;

import e.d.b.a.f.a.om2;

public class e_2 {
    public final Context a;
    public final om2 b;

    public e_2(Context context, om2 loader) {
        this.a = context;
        this.b = loader;
    }
}
