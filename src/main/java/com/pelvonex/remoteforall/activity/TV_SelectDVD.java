/*
 * Lists DVD player brands, lets the user filter them by typing, and opens the DVD remote screen
 * for the chosen brand. onCreate sets everything up once. It fills the shared list filteredItems
 * from the "customs" asset folder and hands that same list to BrandAdapter. The text watcher later
 * clears and refills the list in place, so notifyDataSetChanged is enough to redraw it. Row labels
 * and clicks both read the sorted brands array by row position, and the click handler turns the
 * chosen brand into a remote file name through its index in brandsCopy.
 */
package com.pelvonex.remoteforall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class TV_SelectDVD extends androidx.appcompat.app.AppCompatActivity {
    public ImageView clearButton;
    public ListView listView;
    public TextView noDataView;
    public Activity activity;
    public EditText searchField;
    /**
     * Sorted in place in onCreate with case-sensitive compareTo, so uppercase letters order before
     * lowercase ones: "JVC" lands before "Jensen" and "LG" before "Lexicon". Those four names
     * therefore sit at different indexes here than in brandsCopy.
     */
    public String[] brands = {"Aiwa", "Akai", "Audiovox", "Coby", "Cyberhome", "Durabrand", "Emerson", "Fisher", "Haier", "Hitachi", "Hyundai", "Insignia", "Jensen", "JVC", "Kenwood", "Lexicon", "LG", "Linn", "Magnavox", "Majestic", "Memorex", "Mitsubishi", "Onida", "OppoDigital", "Panasonic", "Philco", "Philips", "Pioneer", "RCA", "Samsung", "Sony", "Toshiba", "Zenith"};
    // Unsorted copy; a brand's index here selects its remote file
    public String[] brandsCopy = {"Aiwa", "Akai", "Audiovox", "Coby", "Cyberhome", "Durabrand", "Emerson", "Fisher", "Haier", "Hitachi", "Hyundai", "Insignia", "Jensen", "JVC", "Kenwood", "Lexicon", "LG", "Linn", "Magnavox", "Majestic", "Memorex", "Mitsubishi", "Onida", "OppoDigital", "Panasonic", "Philco", "Philips", "Pioneer", "RCA", "Samsung", "Sony", "Toshiba", "Zenith"};
    public BrandAdapter adapter;
    /**
     * Raw asset file names from the "customs" folder, kept unchanged; an empty query copies these
     * back into filteredItems.
     */
    public List<String> allItems = new ArrayList();
    public ArrayList<String> originalItems = new ArrayList();
    /**
     * The one list the adapter shows. It is only cleared and refilled, never replaced, because
     * BrandAdapter holds a reference to this same object.
     */
    public List<String> filteredItems = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens; the cursor is also hidden until the
        // field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.remoteforalltv_select_ac);
        this.activity = this;
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL, "");
        // Preloads an interstitial here so it is ready to show right after a brand is picked.
        AdManager.getInstance(this.activity).loadInterstitial(this.activity, new AdManager.AdListener() {
            @Override
            public void onComplete() {
            }
        }, 0, "Facebookaudiencenetwork");
        ((TextView) findViewById(R.id.header_select)).setText("Select DVD Brand");
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TV_SelectDVD.this.onBackPressed();
            }
        });
        this.listView = (ListView) findViewById(R.id.listviewACBrand);
        // Sorting has to happen before the adapter is attached, because getView and the click
        // handler index this array by row position.
        Arrays.sort(this.brands, new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                return first.compareTo(second);
            }
        });
        this.noDataView = (TextView) findViewById(R.id.nodata);
        this.searchField = (EditText) findViewById(R.id.ed_search);
        this.clearButton = (ImageView) findViewById(R.id.id_cross);
        this.searchField.setCursorVisible(false);
        String[] assetList = null;
        try {
            // Reads the asset folder listing; an empty folder or an IOException leaves assetList
            // null.
            assetList = getAssets().list("customs");
            if (assetList.length <= 0) {
                assetList = null;
            }
        } catch (IOException e) {
        }
        Collections.addAll(this.allItems, assetList);
        // The rows shown at first are the folder names with each "_" turned into a space, while
        // allItems keeps the raw names; clearing the search later refills the list from allItems.
        for (int i = 0; i < this.allItems.size(); i++) {
            String org_list_size = this.allItems.get(i).replace("_", " ");
            this.filteredItems.add(org_list_size);
            this.originalItems.add(org_list_size);
        }
        this.adapter = new BrandAdapter(this, this.filteredItems);
        this.searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TV_SelectDVD.this.searchField.setCursorVisible(true);
                ((InputMethodManager) TV_SelectDVD.this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(TV_SelectDVD.this.searchField, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        this.searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lowercasing both the query and each brand makes the match case-insensitive: "vc"
                // matches "JVC", and "on" matches "Onida", "Panasonic", "Sony" and others.
                String text = s.toString().toLowerCase(Locale.getDefault());
                if (text.length() == 0) {
                    TV_SelectDVD.this.filteredItems.clear();
                    TV_SelectDVD.this.filteredItems.addAll(TV_SelectDVD.this.allItems);
                } else {
                    TV_SelectDVD.this.filteredItems.clear();
                    // A non-empty query searches the sorted brand names, not the asset list, so
                    // the filtered rows hold brand names in alphabetical order.
                    for (int i = 0; i < TV_SelectDVD.this.brands.length; i++) {
                        if (TV_SelectDVD.this.brands[i].toLowerCase(Locale.getDefault()).contains(text)) {
                            TV_SelectDVD.this.filteredItems.add(TV_SelectDVD.this.brands[i]);
                        }
                    }
                }
                TV_SelectDVD.this.adapter.notifyDataSetChanged();
                // The clear button shows only while the field has text.
                if (TV_SelectDVD.this.searchField.getText().toString().equalsIgnoreCase("")) {
                    TV_SelectDVD.this.clearButton.setVisibility(View.GONE);
                } else {
                    TV_SelectDVD.this.clearButton.setVisibility(View.VISIBLE);
                }
                // When nothing matches, the no-data label replaces the list; once something
                // matches again, the list comes back.
                if (TV_SelectDVD.this.filteredItems.size() == 0) {
                    TV_SelectDVD.this.noDataView.setVisibility(View.VISIBLE);
                    TV_SelectDVD.this.listView.setVisibility(View.GONE);
                    return;
                }
                TV_SelectDVD.this.noDataView.setVisibility(View.GONE);
                TV_SelectDVD.this.listView.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which restores the full list and hides
                // this button.
                TV_SelectDVD.this.searchField.setText("");
            }
        });
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(TV_SelectDVD.this, TV_DVDRemotes.class);
                // The row's own item: a raw asset name is sent as its label, brands[position];
                // a search result is sent as it is.
                String item = TV_SelectDVD.this.filteredItems.get(position);
                String brand_name = item.contains("customs") ? TV_SelectDVD.this.brands[position] : item;
                intent.putExtra("remote_name", brand_name);
                // Looks the brand up case-insensitively in the unsorted array. "JVC" sits at index
                // 13 there, so it opens "customs14.txt" even though it is at index 12 in the
                // sorted array. A name found nowhere leaves out the "remote" extra.
                for (int i = 0; i < TV_SelectDVD.this.brandsCopy.length; i++) {
                    if (TV_SelectDVD.this.brandsCopy[i].equalsIgnoreCase(brand_name)) {
                        intent.putExtra("remote", "customs" + (i + 1) + ".txt");
                        break;
                    }
                }
                TV_SelectDVD.this.startActivity(intent);
                // The interstitial loaded in onCreate is shown after the remote screen has been
                // started.
                AdManager.getInstance(TV_SelectDVD.this.activity).showInterstitial(TV_SelectDVD.this.activity, new AdManager.AdListener() {
                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the cursor and keyboard whenever the screen leaves or returns to the foreground,
        // so the field stays idle until it is tapped again.
        this.searchField.setCursorVisible(false);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchField.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.searchField.setCursorVisible(false);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchField.getWindowToken(), 0);
    }

    /**
     * Draws filteredItems as rows. Because items is that same list object, changes made by the
     * text watcher appear after notifyDataSetChanged.
     */
    public class BrandAdapter extends BaseAdapter {
        public Context context;
        public List<String> items;

        public class ViewHolder {
            public TextView label;

            public ViewHolder(View view) {
                this.label = (TextView) view.findViewById(R.id.txt_tvbranname);
            }
        }

        public BrandAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0; the click handler works from position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row and its cached holder when the list passes one in, and
            // inflates a new row only when it does not.
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.remoteforalltv_tv_list_item, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String brand_name = this.items.get(position);
            // An item containing "customs" is labelled with the brand at the same position in the
            // sorted array, so row 0 reads "Aiwa" whatever the first file is called. A brand name
            // from a search is shown as it is.
            if (brand_name.contains("customs")) {
                brand_name.replace("customs", "").replace(".txt", "");
                holder.label.setText(TV_SelectDVD.this.brands[position]);
            } else {
                holder.label.setText(brand_name);
            }
            return view;
        }
    }
}
