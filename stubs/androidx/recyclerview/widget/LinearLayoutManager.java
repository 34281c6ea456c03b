package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for androidx.recyclerview's LinearLayoutManager: carries the orientation that
 * RecyclerView.setLayoutManager gives the list.
 */
public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
