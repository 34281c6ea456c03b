// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.c;

public class k {
    public static void U1(String message, Throwable error) {
    }

    public static void Q1(String message, Throwable error) {
    }
}
