// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.a.b0.b;

public class l0 {
    public static void k(Object object, String message) {
    }
}
