// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.f.a;

public class lo2 {
    public lo2(oo2 builder) {
    }
}
