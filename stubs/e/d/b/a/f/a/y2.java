// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.f.a;

import e.d.b.a.a.x.d_2;

public class y2 {
    public y2(d_2 options) {
    }
}
