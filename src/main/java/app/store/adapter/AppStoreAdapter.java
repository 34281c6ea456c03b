/*
 * Feeds a list of PersonalAdItem ads to an AdapterView, with one list_appstore row per ad. Rows
 * are recycled through a view holder kept in each view's tag, and every bind shows the ad's title
 * and has Glide load its icon.
 */
package app.store.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvonex.remoteforall.R;

import ad.sdk.internal.PersonalAdItem;

import java.util.ArrayList;
import java.util.List;

public class AppStoreAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the list it is given and keeps that reference, so later
     * edits to the caller's list show up once the adapter is notified.
     */
    public List<PersonalAdItem> items = new ArrayList<>();
    public Activity activity;

    public static class AppStoreViewHolder {
        public ImageView icon;
        public TextView title;
    }

    public AppStoreAdapter(Activity activity, List<PersonalAdItem> list) {
        this.activity = activity;
        this.items = list;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Returns the position itself, so callers index items to reach the ad.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Maps a position past the end back into range, the same as i % size: with 5 items,
        // position 12 becomes 12 - 5 * 2 = 2.
        if (i / this.items.size() >= 1) {
            i -= this.items.size() * (i / this.items.size());
        }

        int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;

        AppStoreViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_appstore, viewGroup, false);
            viewHolder = new AppStoreViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.imglogo);
            viewHolder.title = (TextView) view.findViewById(R.id.txtname);
            viewHolder.title.setSelected(true);
            view.setTag(viewHolder);
        } else {
            viewHolder = (AppStoreViewHolder) view.getTag();
        }

        viewHolder.title.setText(((PersonalAdItem) this.items.get(i)).title);

        Glide.with(this.activity).load(((PersonalAdItem) this.items.get(i)).iconUrl)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(viewHolder.icon);

        System.gc();
        return view;
    }
}
