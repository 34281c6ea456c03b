/*
 * Shows a searchable list of projector brands and, on a tap, opens the projector remote screen for
 * the chosen brand. onCreate builds the first list from the file names in the "proj" assets
 * folder, while typed queries filter the fixed brandNames array instead. Both paths fill the
 * shared filteredBrands list that BrandAdapter renders, so each change to it is followed by
 * notifyDataSetChanged. A tapped row is turned into a display name and a "projN.txt" file name,
 * which are passed to TV_PROJECTOR as extras. The keyboard and cursor stay hidden until the search
 * field is tapped, and are hidden again on pause and resume.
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

public class TV_SelectPROJ extends androidx.appcompat.app.AppCompatActivity {

    public EditText searchField;
    public ImageView clearButton;
    public BrandAdapter brandAdapter;
    public ListView listView;
    public TextView noDataView;
    public Activity activity;
    /**
     * Backing list shared with BrandAdapter; it is cleared and refilled in place so the adapter
     * keeps reading the same reference.
     */
    public List<String> filteredBrands = new ArrayList<>();
    /**
     * Used for search matches and, for asset rows, indexed by row position; it is sorted in
     * onCreate with case-sensitive compareTo, which puts "LG" before "Lenovo", so its order then
     * differs from allBrandNames.
     */
    public String[] brandNames = {
            "Acer HP", "Anthem", "BenQ", "Canon", "Casio", "Dell", "Dream Vision", "EIKI", "Epson",
            "Infocus", "Lenovo", "LG", "McIntosh", "NEC", "Optoma EH", "Panasonic", "Philips",
            "Samsung", "Sanyo", "Sony", "ViewSonic PJD"
    };

    /**
     * Kept unsorted because a brand's index i here gives its remote file "proj(i+1).txt", e.g.
     * "Epson" at index 8 maps to "proj9.txt".
     */
    public String[] allBrandNames = {"Acer HP", "Anthem", "BenQ", "Canon", "Casio", "Dell", "Dream Vision", "EIKI", "Epson", "Infocus", "Lenovo", "LG", "McIntosh", "NEC", "Optoma EH",
            "Panasonic", "Philips", "Samsung", "Sanyo", "Sony", "ViewSonic PJD"};
    /**
     * Raw asset file names as listed; an empty query restores these unchanged into filteredBrands.
     */
    public List<String> assetFileNames = new ArrayList<>();
    public ArrayList<String> displayNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the keyboard from opening on entry, since the search field would otherwise take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.remoteforalltv_select_ac);
        activity = this;

        // Ads
        AdManager.getInstance(this).showNativeAd((ViewGroup) this.findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL, "");
        AdManager.getInstance(this.activity).loadInterstitial(this.activity, new AdManager.AdListener() {
            @Override
            public void onComplete() {

            }
        }, 0, "Facebookaudiencenetwork");

        TextView headerText = (TextView) this.findViewById(R.id.header_select);
        headerText.setText("Select Projector Brand");
        ImageView backButton = (ImageView) this.findViewById(R.id.id_back);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView = this.findViewById(R.id.listviewACBrand);


        noDataView = this.findViewById(R.id.nodata);
        searchField = this.findViewById(R.id.ed_search);
        clearButton = this.findViewById(R.id.id_cross);

        // The cursor stays hidden until the field is tapped, which turns it on and asks for the
        // keyboard.
        searchField.setCursorVisible(false);

        String[] assetList = null;
        try {
            // An empty folder listing is replaced by null, and an IOException also leaves the
            // array null.
            assetList = this.getAssets().list("proj");
            if (assetList.length <= 0) {
                assetList = null;
            }
        } catch (IOException e) {

        }
        Collections.addAll(assetFileNames, assetList);


        for (int i = 0; i < assetFileNames.size(); i++) {

            // Underscores become spaces only for these first rows, so an asset named "a_b" is
            // shown as "a b".
            String str = assetFileNames.get(i).replace("_", " ");
            filteredBrands.add(str);
            displayNames.add(str);


        }
        brandAdapter = new BrandAdapter(this, filteredBrands);

        // Sorting happens once here, before the watcher or click listener read brandNames by
        // search or by position.
        Arrays.sort(brandNames, new Comparator<String>() {

            @Override
            public int compare(String first, String second) {
                return first.compareTo(second);
            }
        });

        searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setCursorVisible(true);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);

            }
        });

        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter the brands by the typed text; an empty query restores the asset list
                String charText = s.toString().toLowerCase(Locale.getDefault());
                filteredBrands.clear();
                if (charText.length() == 0) {
                    // An empty query puts back the raw asset names, without the underscore
                    // replacement done in onCreate.
                    filteredBrands.addAll(assetFileNames);
                } else {
                    // Non-empty queries match as a case-insensitive substring in sorted order,
                    // e.g. "so" gives Epson, Panasonic, Sony and ViewSonic PJD.
                    for (String brand : brandNames) {
                        if (brand.toLowerCase(Locale.getDefault()).contains(charText)) {
                            filteredBrands.add(brand);
                        }
                    }
                }
                brandAdapter.notifyDataSetChanged();

                // The clear button is shown only while the field holds text.
                if (searchField.getText().toString().equalsIgnoreCase("")) {
                    clearButton.setVisibility(View.GONE);

                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }

                // Swaps the list for the no-data view when nothing matched, and back again once
                // something does.
                if (filteredBrands.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);

                } else {
                    noDataView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which restores the asset list and hides
                // this button.
                searchField.setText("");
            }
        });

        listView.setAdapter(brandAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(TV_SelectPROJ.this, TV_PROJECTOR.class);
                // Resolve the name the same way the adapter displays it
                String item = filteredBrands.get(position);
                // Rows containing "proj" take the brand at the same position in sorted brandNames,
                // matching what getView shows; search results are already brand names.
                String remotename = item.contains("proj") ? brandNames[position] : item;
                intent.putExtra("remote_name", remotename);

                // The file is picked by a case-insensitive lookup in unsorted allBrandNames; when
                // no name matches, no "remote" extra is added.
                for (int i = 0; i < allBrandNames.length; i++) {
                    if (allBrandNames[i].equalsIgnoreCase(remotename)) {
                        intent.putExtra("remote", "proj" + (i + 1) + ".txt");
                        break;

                    }
                }
                startActivity(intent);
                // Shows the interstitial that was loaded in onCreate, after the remote screen has
                // been started.
                AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdListener() {
                    @Override
                    public void onComplete() {
                    }
                });

            }
        });
    }


    /**
     * Renders the list it was given, which is filteredBrands, and reflects changes only after
     * notifyDataSetChanged.
     */
    public class BrandAdapter extends BaseAdapter {
        public Context context;
        public List<String> items;

        public BrandAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener relies on position instead.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup container) {

            ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(context);

            // Recycles row views: a new row is inflated once and its holder is stored in the tag,
            // and reused rows take the holder from there.
            if (view == null) {
                view = inflater.inflate(R.layout.remoteforalltv_tv_list_item, container, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String item = items.get(position);
            // Asset names containing "proj" are labelled with brandNames at the same position, and
            // other items are shown as they are.
            if (item.contains("proj")) {
                item = item.replace("proj", "");
                item = item.replace(".txt", "");
                holder.label.setText(brandNames[position]);

            } else {
                holder.label.setText(item);
            }

            return view;
        }

        public class ViewHolder {
            public TextView label;

            public ViewHolder(View itemView) {
                label = (TextView) itemView.findViewById(R.id.txt_tvbranname);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the cursor and keyboard when leaving, so the list comes back without the keyboard
        // open.
        searchField.setCursorVisible(false);
        View view = searchField;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the hiding on resume, e.g. after returning from the remote screen with the field
        // still focused.
        searchField.setCursorVisible(false);
        View view = searchField;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
