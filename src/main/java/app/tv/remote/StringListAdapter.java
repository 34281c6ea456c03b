/*
 * Shows an array of strings in a list, one custom_tvlist_layout row per string with the text in
 * its tvName view. Recycled rows reuse a holder kept in the view tag, so the lookup runs only when
 * a row is first inflated.
 */
package app.tv.remote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvonex.remoteforall.R;

public class StringListAdapter extends BaseAdapter
{
    public Context context;
    /**
     * Held by reference, so editing elements of the passed array changes what the rows show once
     * the adapter is notified.
     */
    public String[] items;

    public class StringListViewHolder {
        public TextView label;
    }

    public StringListAdapter(Context context, String[] devices)
    {
        super();
        this.context = context;
        this.items = devices;
    }

    @Override
    public int getCount()
    {
        return  this.items.length;
    }

    @Override
    public Object getItem(int position)
    {
        return this.items[position];
    }

    @Override
    public long getItemId(int index)
    {
        // Every row reports id 0, so ids cannot tell rows apart; the position can.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StringListViewHolder viewholder;

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.custom_tvlist_layout, parent, false);
            viewholder = new StringListViewHolder();

            viewholder.label = (TextView) convertView.findViewById(R.id.tvName);

            convertView.setTag(viewholder);

        } else {
            viewholder = (StringListViewHolder) convertView.getTag();
        }

        viewholder.label.setText(this.items[position]);
        return convertView;
    }
}
