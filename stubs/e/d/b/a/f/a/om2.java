// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.f.a;

public class om2 {
    public void z6(s5 listener) {
    }

    public void Q1(y2 options) {
    }

    public void g6(xk2 listener) {
    }

    public om2 C1() {
        return this;
    }

    public void r1(lo2 request) {
    }
}
