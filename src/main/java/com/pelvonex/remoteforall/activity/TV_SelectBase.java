/*
 * Rows live in filteredBrands, a list the BrandAdapter shares by reference. It holds the asset
 * file names while the query is empty and matching sorted brand names otherwise, and the text
 * watcher rewrites it in place and then notifies the adapter. The adapter turns each row into a
 * label, and a tap maps that label back to its place in the unsorted allBrandNames to build the
 * file name for the next screen. onCreate always runs before onPause or onResume, which matters
 * because hideKeyboard uses the searchField it assigns.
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

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Brand selector in the shape of TV_SelectPROJ: a search box over the brands, one row per file in
 * assets/<stem>/. A tap opens the next screen with "remote_name" and "remote" = <stem>N.txt, N being
 * the brand's 1-based place in the unsorted allBrandNames. Subclasses only name their data.
 */
public abstract class TV_SelectBase extends AppCompatActivity {

    public final String header;
    public final String stem;
    public final Class<? extends Activity> nextScreen;
    /** Unsorted: file N belongs to allBrandNames[N - 1]. */
    public final String[] allBrandNames;
    /** Sorted copy, the labels of the rows. */
    public final String[] brandNames;

    public EditText searchField;
    public ImageView clearButton;
    public BrandAdapter brandAdapter;
    public ListView listView;
    public TextView noDataView;
    public Activity activity;
    public List<String> filteredBrands = new ArrayList<>();
    public List<String> assetFileNames = new ArrayList<>();

    public TV_SelectBase(String header, String stem, Class<? extends Activity> nextScreen, String... brands) {
        this.header = header;
        this.stem = stem;
        this.nextScreen = nextScreen;
        this.allBrandNames = brands;
        // Sorting a clone leaves allBrandNames in file order; sorting it in place would pair
        // brands with the wrong files.
        this.brandNames = brands.clone();
        Arrays.sort(this.brandNames);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps the keyboard closed on entry; with the cursor also hidden below, the field looks
        // idle until tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.remoteforalltv_select_ac);
        activity = this;

        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL, "");
        // The interstitial is requested here and shown from the row tap; the empty onComplete
        // means nothing waits on it.
        AdManager.getInstance(activity).loadInterstitial(activity, new AdManager.AdListener() {
            @Override
            public void onComplete() {
            }
        }, 0, "Facebookaudiencenetwork");

        ((TextView) findViewById(R.id.header_select)).setText(header);
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        listView = (ListView) findViewById(R.id.listviewACBrand);
        noDataView = (TextView) findViewById(R.id.nodata);
        searchField = (EditText) findViewById(R.id.ed_search);
        clearButton = (ImageView) findViewById(R.id.id_cross);
        searchField.setCursorVisible(false);

        try {
            // If listing the folder fails, assetFileNames stays empty, so the list opens with no
            // rows, though a search still finds brandNames.
            Collections.addAll(assetFileNames, getAssets().list(stem));
        } catch (IOException e) {
        }
        // Rows start as the asset names; the adapter labels such a row with brandNames[position].
        filteredBrands.addAll(assetFileNames);
        // The adapter keeps this same list object, which the text watcher clears and refills in
        // place.
        brandAdapter = new BrandAdapter(this, filteredBrands);

        searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchField.setCursorVisible(true);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on the brand names; an empty query restores
                // the asset rows.
                String charText = s.toString().toLowerCase(Locale.getDefault());
                filteredBrands.clear();
                if (charText.length() == 0) {
                    filteredBrands.addAll(assetFileNames);
                } else {
                    // Example with TV_SelectAV: the query "on" keeps Denon, Onkyo, Pioneer and
                    // Sony, in brandNames' sorted order.
                    for (String brand : brandNames) {
                        if (brand.toLowerCase(Locale.getDefault()).contains(charText)) {
                            filteredBrands.add(brand);
                        }
                    }
                }
                // Needed because the list changed under the adapter; without it the ListView would
                // keep showing stale rows.
                brandAdapter.notifyDataSetChanged();
                clearButton.setVisibility(charText.length() == 0 ? View.GONE : View.VISIBLE);
                // An empty result swaps the list for the no-data text, and the list comes back
                // once the query matches again.
                noDataView.setVisibility(filteredBrands.isEmpty() ? View.VISIBLE : View.GONE);
                listView.setVisibility(filteredBrands.isEmpty() ? View.GONE : View.VISIBLE);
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
                // Clearing the text fires onTextChanged with an empty query, which restores the
                // asset rows and hides this button.
                searchField.setText("");
            }
        });

        listView.setAdapter(brandAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, nextScreen);
                String remotename = brandAdapter.getLabel(position);
                intent.putExtra("remote_name", remotename);
                // The label is looked up in the unsorted array because file numbers follow that
                // order. Example with TV_SelectAV: "Sony" is the fifth sorted row but
                // allBrandNames[5], so it gets "animation6.txt". With duplicate names the first
                // match wins.
                for (int i = 0; i < allBrandNames.length; i++) {
                    if (allBrandNames[i].equalsIgnoreCase(remotename)) {
                        intent.putExtra("remote", stem + (i + 1) + ".txt");
                        break;
                    }
                }
                startActivity(intent);
                // Called after startActivity, so the next screen is launched whether or not an ad
                // shows.
                AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdListener() {
                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

    /**
     * Inner, not static, so getLabel can read the activity's stem and brandNames.
     */
    public class BrandAdapter extends BaseAdapter {
        public Context context;
        public List<String> items;

        public BrandAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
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
            // Row ids are just positions, which change whenever a search rewrites the list.
            return position;
        }

        /** An asset-name row shows the sorted brand of its place; a search result shows itself. */
        public String getLabel(int position) {
            String item = items.get(position);
            // The stem prefix tells an asset file name from a brand name. Example with stem
            // "proj": a row "proj3.txt" at position 2 shows brandNames[2], the third brand in
            // sorted order.
            return item.startsWith(stem) ? brandNames[position] : item;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.remoteforalltv_tv_list_item, container, false);
            }
            ((TextView) view.findViewById(R.id.txt_tvbranname)).setText(getLabel(position));
            return view;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any keyboard opened by tapping the field when the screen goes to the background.
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the next screen also finds the keyboard closed and the cursor hidden.
        hideKeyboard();
    }

    public void hideKeyboard() {
        // Hides the cursor again so the field goes back to looking idle until tapped.
        searchField.setCursorVisible(false);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }
}
