package ad.sdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.pesonal.adsdk.FailedAd.Interstitial.FailedInterstitial;

import app.ad.nativead.NativeAdView;
import app.ads.bignative.BigNativeAdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for the ad service, which is not rebuilt here. Nothing is fetched: the settings the ad
 * server would send are read from SharedPreferences "ad_pref", and a network ad always fails, so
 * the app's own house-ad screens (FailedInterstitial, NativeAdView, BigNativeAdView) show instead.
 *
 * "ad_pref" keys:
 *   app_adsEnabled   int, the on/off switch: 1 = ads on. Missing or 0 = ads off: every listener
 *                    is called at once and every native container is hidden.
 *   app_personalAds  String, the house apps, a JSON array of
 *                    {"title", "packageName", "iconUrl", "description", "link"} (all strings).
 *   EXTRA_DATA       String, the JSON the house-ad screens read:
 *                    {"failedInterstitial": {"qurekaWithBanner": AD, "predchampFullInterstitial": AD,
 *                                            "predchampWithBanner": AD, "qurekaFullInterstitial": AD},
 *                     "failedSmallNative": {"qureka": AD, "predchamp": AD},
 *                     "failedBigNative": {"qureka": AD, "predchamp": AD}}
 *                    AD = {"title", "subtitle", "description", "callToAction": texts;
 *                          "logo", "banners": image URLs, comma-separated, one picked at random;
 *                          "openLink": the URL a click opens; "type": the ad's type}, all strings
 *                    (the two *FullInterstitial blocks need no subtitle or description).
 *   app_howShowAd (int), app_adPlatformSequence, app_alernateAdShow (comma lists): read through
 *                    prefs by TV_MainActivity's network native block, which asks the network only
 *                    when admobEnabled is 1, and it is never set here.
 *
 * showNativeAd(container, style, placementId): style is NATIVE_AD_SMALL (NativeAdView) or
 * NATIVE_AD_LARGE (BigNativeAdView); placementId is the network's id, unused here (callers pass "").
 */
public class AdManager {

    public static final String NATIVE_AD_SMALL = "small";
    public static final String NATIVE_AD_LARGE = "large";

    public static AdManager instance;
    public static Context context;
    public static SharedPreferences prefs;
    public static Activity currentActivity;
    public static boolean isAdShowing = false;
    public static int adsEnabled = 0;
    public static int admobEnabled = 0;
    public static int nativeShowCount = 0;
    public static String nativeAdUnitId = "";
    // Read by FallbackExitClickListener; nothing sets them.
    public static String fallbackType;
    public static String fallbackOpenLink;
    // Rotation of the house-ad layouts: FailedInterstitial, NativeAdView, BigNativeAdView.
    public static int failedAdIndex = 1;
    public static int nativeCounter = 1;
    public static int bigNativeRotation = 1;

    public String nativeId = "";
    public String nativeOption = "";
    public ArrayList<String> platforms = new ArrayList<>();
    // The listener of the interstitial on screen, called by onAdClosed.
    public AdListener waitingListener;

    public interface AdListener {
        void onComplete();
    }

    /**
     * Re-reads the settings on every call, so a change to "ad_pref" counts from the next call.
     */
    public static AdManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new AdManager();
        }
        if (ctx instanceof Activity) {
            currentActivity = (Activity) ctx;
        }
        context = ctx.getApplicationContext();
        prefs = context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        adsEnabled = prefs.getInt("app_adsEnabled", 0);
        return instance;
    }

    /**
     * Nothing is fetched, so the load is over at once and the listener is called right away.
     */
    public void loadInterstitial(Activity activity, AdListener listener, int adIndex, String platform) {
        listener.onComplete();
    }

    /**
     * With ads off the listener is called at once. Otherwise the network ad fails and
     * FailedInterstitial opens; its close calls onAdClosed, which calls the listener.
     */
    public void showInterstitial(Activity activity, AdListener listener) {
        if (adsEnabled == 0) {
            listener.onComplete();
            return;
        }
        waitingListener = listener;
        activity.startActivity(new Intent(activity, FailedInterstitial.class));
    }

    public void onAdClosed() {
        AdListener listener = waitingListener;
        waitingListener = null;
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void showNativeAd(ViewGroup container, String style, String placementId) {
        if (adsEnabled == 0) {
            container.setVisibility(View.GONE);
        } else if (NATIVE_AD_LARGE.equals(style)) {
            new BigNativeAdView((Activity) container.getContext(), container);
        } else {
            new NativeAdView((Activity) container.getContext(), container);
        }
    }

    /**
     * A new list of the house apps under "app_personalAds" each call; empty when none are stored.
     */
    public ArrayList<PersonalAdItem> getPersonalAds() {
        ArrayList<PersonalAdItem> items = new ArrayList<>();
        try {
            JSONArray apps = new JSONArray(prefs.getString("app_personalAds", "[]"));
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                PersonalAdItem item = new PersonalAdItem();
                item.title = app.optString("title");
                item.packageName = app.optString("packageName");
                item.iconUrl = app.optString("iconUrl");
                item.description = app.optString("description");
                item.link = app.optString("link");
                items.add(item);
            }
        } catch (JSONException ex) {
            Log.e("TAG", "getPersonalAds: ", ex);
        }
        return items;
    }
}
