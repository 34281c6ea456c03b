// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.a;

public class u {
    public static class a {
        public boolean a;
    }

    public u(a builder, Object unused) {
    }
}
