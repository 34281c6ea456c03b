// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.f.a;

public class dm2 {
    public static final dm2 j = new dm2();
    public final ql2 b = new ql2();
}
