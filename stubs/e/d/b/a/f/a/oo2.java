// Stand-in for an ad-network class TV_MainActivity names; it loads nothing.
package e.d.b.a.f.a;

import java.util.ArrayList;
import java.util.List;

public class oo2 {
    public final List<String> d = new ArrayList<>();
}
