// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.a.x;

import e.d.b.a.a.u;

public class d_2 {
    public static class a {
        public u e;

        public d_2 a() {
            return new d_2();
        }
    }
}
