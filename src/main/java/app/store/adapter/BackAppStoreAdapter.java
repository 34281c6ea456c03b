/*
 * Feeds a list of PersonalAdItem ads to an AdapterView, with one list_appstore_back row per ad. A
 * view holder stored in each row's tag lets recycled rows skip the view lookups, and every bind
 * sets the ad's title and has Glide load its icon.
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

public class BackAppStoreAdapter extends BaseAdapter {

    public List<PersonalAdItem> items = new ArrayList<>();
    public Activity activity;

    public static class BackAppStoreViewHolder {
        public ImageView icon;
        public TextView title;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public BackAppStoreAdapter(Activity activity, List<PersonalAdItem> list) {
        this.activity = activity;
        this.items = list;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Wraps an out-of-range position back into the list, like i % size: with 3 items, position
        // 7 becomes 7 - 3 * 2 = 1.
        if (i / this.items.size() >= 1) {
            i -= this.items.size() * (i / this.items.size());
        }

        int widthPixels = this.activity.getResources().getDisplayMetrics().widthPixels;
        BackAppStoreViewHolder viewHolder;

        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.list_appstore_back, viewGroup, false);
            viewHolder = new BackAppStoreViewHolder();
            viewHolder.icon = (ImageView) view.findViewById(R.id.imglogo);
            viewHolder.title = (TextView) view.findViewById(R.id.txtname);
            // Selecting the title lets a TextView marquee scroll when its layout asks for one;
            // unselected, such text stays still.
            viewHolder.title.setSelected(true);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BackAppStoreViewHolder) view.getTag();
        }

        viewHolder.title.setText(this.items.get(i).title);

        // Glide center-crops the icon into the view and shows the launcher icon until the image
        // arrives; the request follows the activity's lifecycle.
        Glide.with(this.activity)
                .load(((PersonalAdItem) this.items.get(i)).iconUrl)
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(viewHolder.icon);

        System.gc();
        return view;
    }


}
