/*
 * Handles a tap on the back screen's ad grid by opening that ad's link through AppUtils.openLink.
 */
package app.store.listener;

import android.view.View;
import android.widget.AdapterView;

import com.pelvonex.remoteforall.Splash.activity.BackActivity;

import app.promo.core.AppUtils;
import ad.sdk.internal.PersonalAdItem;

import java.util.List;

public class StoreItemClickListener implements AdapterView.OnItemClickListener{
    public final BackActivity activity;
    public final List items;

    public StoreItemClickListener(BackActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Reduces the position modulo the list size before the lookup: with 6 items, position 14
        // becomes 14 - 6 * 2 = 2. The element found there must be a PersonalAdItem.
        if (i / this.items.size() >= 1) {
            i -= (this.items.size() * (i / this.items.size()));
        }
        AppUtils.openLink(this.activity.activity, ((PersonalAdItem) this.items.get(i)).link);
    }

}
