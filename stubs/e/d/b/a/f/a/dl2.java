// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.f.a;

import android.content.Context;

public class dl2 {
    public static lo2 a(Context context, lo2 request) {
        return request;
    }
}
