/*
 * Shows a fixed list of TV brand names and opens RemoteActivity for the tapped one, passing its
 * name as the "name" extra. An interstitial ad is requested when the screen opens and shown right
 * after each tap starts the next screen; a small native ad fills its own container.
 */
package com.pelvonex.remoteforall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import app.tv.remote.StringListAdapter;

public class TvListActivity extends BaseActivity {
    /**
     * The adapter gets this same array, so a list position indexes it directly. Each string goes
     * to RemoteActivity exactly as written, case included, so editing an entry changes what that
     * screen receives.
     */
    public String[] brandNames = {"Acer", "Acl", "Advent", "Aeg", "Ampro", "Btv", "Bahun", "Baihua", "Bbk", "Bush", "cailing", "CAlix", "Camellia", "Candle", "Casio", "Cello", "D-smart", "Dantax", "Dell", "Diamond", "Dicon", "Dion", "Disney", "Emerson", "E motion", "Ecco", "Electron", "Elin", "Epson", "Evotel", "Favi", "Fenner", "Finlux", "Frontech", "Fuli", "Gantai", "Godrej", "Gran Prix", "Grunding", "Hitachi", "Haier", "Hp", "Huaxia", "Imgo", "JVC", "Jensen", "Jinpin", "Kaisui", "Kanghua", "Kebi", "Kolin", "LG", "Lenovo", "LEtv", "Life", "Luxor", "Lzzi", "Malata", "Mascom", "Mitsai", "Monix", "MI", "My Tv", "NAD", "Nec", "Neo", "Newstar", "Norcent", "Oki", "Oulin", "Panasonic", "Panda", "Philips", "Pioneer", "Prima", "Profilo", "Pye", "Qonix", "Rainbow", "Rinex", "samsung", "Sanyo", "Sharp", "Seg", "Sony", "Sonic", "Sunkai", "Taishan", "TCL", "Toshiba", "Tek", "Tensai", "Tobo", "Trevi", "Universal", "V Inctv", "Venus", "Videocon", "Vivax", "Walker", "WD Live", "X10", "Xion", "Zenith"};
    public ImageView backButton;
    public TextView titleText;
    public ListView listView;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_list);
        setTitle("Select Tv");
        activity = this;
        AdManager.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.small_native_container), AdManager.NATIVE_AD_SMALL, "");
        // Requested once at start-up, before any showInterstitial call that a list tap makes; the
        // empty listener means nothing waits for loading to finish.
        AdManager.getInstance(activity).loadInterstitial(activity, new AdManager.AdListener() {
            @Override
            public void onComplete() {

            }
        }, 0, "Facebookaudiencenetwork");

        backButton = (ImageView) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleText.setText("Select Tv");

        listView = (ListView) findViewById(R.id.listview);
        StringListAdapter adapter = new StringListAdapter(this, brandNames);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The next screen is started before the interstitial is asked for, and the empty
                // onComplete means navigation never waits on the ad.
                startActivity(new Intent(TvListActivity.this, RemoteActivity.class).putExtra("name", brandNames[position]));
                AdManager.getInstance(activity).showInterstitial(activity, new AdManager.AdListener() {
                    @Override
                    public void onComplete() {

                    }
                });
            }
        });

    }
}
