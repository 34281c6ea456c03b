/*
 * Builds a large native ad view inside a caller's container and picks one of three sources per
 * call from the shared counter AdManager.bigNativeRotation. Rotation 1, and any value other than 1
 * or 2, reads an ad out of the "EXTRA_DATA" JSON in the "ad_pref" preferences, under the "qureka"
 * or "predchamp" key of "failedBigNative". Rotation 2 picks a random item from AdManager's
 * personal ad list. Images load through Glide with per-source listeners that hide an image on
 * failure and attach its click handler once it has loaded. The counter then advances, so
 * successive instances rotate through the sources.
 */
package app.ads.bignative;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvonex.remoteforall.R;

import ad.sdk.internal.AdManager;
import ad.sdk.internal.PersonalAdItem;
import ad.interstitial.listeners.AdData;

import org.json.JSONObject;

import java.util.List;
import java.util.Random;

public class BigNativeAdView {

  /**
   * Inflated layout root; the Glide load listeners look up the logo and banner images through this
   * field after the constructor has returned.
   */
  public final View view;

  public BigNativeAdView(Activity activity, ViewGroup adContainer) {
    adContainer.setVisibility(View.VISIBLE);
    // Inflated without a parent, so its layout params come from the addView call at the end rather
    // than from the container.
    view = LayoutInflater.from(activity).inflate(R.layout.failed_big_native, null);
    // Rotation 1 selects the "qureka" entry; the final else covers 3 and any other value with the
    // "predchamp" entry.
    if (AdManager.bigNativeRotation == 1) {
      view.findViewById(R.id.cvBigNativeDesc).setVisibility(View.VISIBLE);
      // The result is unused; the call only comes before the read of the static AdManager.context.
      AdManager.getInstance(activity);
      SharedPreferences prefs = AdManager.context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
      AdData adData;
      try {
        // An absent key yields an empty string, which the JSONObject constructor rejects with a
        // JSONException, so no stored data ends with adData null and the container hidden.
        final String data = prefs.getString("EXTRA_DATA", "");

        final JSONObject object = new JSONObject(data);
        if (object.has("failedBigNative")) {
          // getJSONObject and getString throw when a key is missing, so an incomplete entry is
          // caught below and treated as no ad.
          JSONObject adJson = object.getJSONObject("failedBigNative").getJSONObject("qureka");
          adData = new AdData();
          adData.title = adJson.getString("title");
          adData.subtitle = adJson.getString("subtitle");
          adData.banners = adJson.getString("banners");
          adData.openLink = adJson.getString("openLink");
          adData.type = adJson.getString("type");
          adData.logo = adJson.getString("logo");
          adData.description = adJson.getString("description");
          adData.callToAction = adJson.getString("callToAction");
        } else {
          adData = null;
        }
      } catch (Exception ex) {
        Log.e("TAG", "getQuizData: ", ex);
        adData = null;
      }
      if (adData == null) {
        adContainer.setVisibility(View.GONE);
      } else {
        // Logos and banners are comma-separated URL lists, e.g. "a.png,b.png" gives two; split
        // drops trailing empty strings, so only a value made solely of commas gives zero entries.
        final String[] logos = adData.logo.split(",");
        // The banner, texts and call-to-action are filled only in the else branch, so a
        // zero-length logo list leaves them at their layout defaults.
        if (logos.length == 0) {
          view.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
        } else {
          // nextInt(n) returns 0..n-1, so with two logos index 0 or 1 is chosen with equal chance
          // on each construction.
          final int logoIndex = new Random().nextInt(logos.length);
          Glide.with(activity)
                  .load(logos[logoIndex])
                  .listener(new QurekaLogoLoadListener(this, adData, activity))
                  .into((ImageView) view.findViewById(R.id.adBigNativeLogo));
          final String[] banners = adData.banners.split(",");
          if (banners.length == 0) {
            view.findViewById(R.id.adBigNativeBanner).setVisibility(View.GONE);
          } else {
              final int bannerIndex = new Random().nextInt(banners.length);
              Glide.with(activity)
                      .load(banners[bannerIndex])
                      .listener(new QurekaBannerLoadListener(this, adData, activity))
                      .into((ImageView) view.findViewById(R.id.adBigNativeBanner));
            ((TextView) view.findViewById(R.id.tvAdTitle)).setText(adData.title);
            ((TextView) view.findViewById(R.id.tvAdDesc)).setText(adData.description);
            ((TextView) view.findViewById(R.id.tvAdCallToAction)).setText(adData.callToAction);
            // The call-to-action is clickable at once, whereas logo and banner get click handlers
            // only when their images finish loading.
            view.findViewById(R.id.tvAdCallToAction).setOnClickListener(new QurekaCallToActionClickListener(this, adData, activity));
          }
        }
      }
    } else if (AdManager.bigNativeRotation == 2) {
      //show personal ad
      view.findViewById(R.id.llBigNAtivePersonal).setVisibility(View.VISIBLE);
      List<PersonalAdItem> personalAds = AdManager.getInstance(activity).getPersonalAds();
      // An empty list hides the container; otherwise one item is chosen by index, and the list
      // with that index goes to both click listeners.
      if (personalAds.isEmpty()) {
        adContainer.setVisibility(View.GONE);
      } else {
        int index = new Random().nextInt(personalAds.size());
        // Any exception while filling the personal views is swallowed, leaving the container
        // visible with whatever was set before it.
        try {
          Glide.with(activity)
                  .load(personalAds.get(index).iconUrl)
                  .into((ImageView) view.findViewById(R.id.adPersonalLogo));
          ((TextView) view.findViewById(R.id.adPersonalDescription)).setText(personalAds.get(index).description);
          RatingBar ratingBar = view.findViewById(R.id.adPersonalRating);
          // Shows four stars whichever item was chosen.
          ratingBar.setRating(4.0f);
          view.findViewById(R.id.adPersonalLogo).setOnClickListener(new PersonalNativeClickListener(this, activity, personalAds, index));
          ((TextView) view.findViewById(R.id.adPersonalCallToAction)).setText("Install Now");
          ((TextView) view.findViewById(R.id.adPersonalCallToAction)).setOnClickListener(new PersonalCallToActionClickListener(this, activity, personalAds, index));
        } catch (Exception ignored) {
        }
      }
    } else {
      view.findViewById(R.id.cvBigNativeDesc).setVisibility(View.VISIBLE);
      AdManager.getInstance(activity);
      SharedPreferences prefs = AdManager.context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
      AdData adData;
      try {
        final String data = prefs.getString("EXTRA_DATA", "");

        final JSONObject object = new JSONObject(data);
        if (object.has("failedBigNative")) {
          // Same parsing as the rotation-1 branch, but reading the "predchamp" entry and wiring
          // the Predchamp listener classes.
          JSONObject adJson = object.getJSONObject("failedBigNative").getJSONObject("predchamp");
          adData = new AdData();
          adData.title = adJson.getString("title");
          adData.subtitle = adJson.getString("subtitle");
          adData.banners = adJson.getString("banners");
          adData.openLink = adJson.getString("openLink");
          adData.type = adJson.getString("type");
          adData.logo = adJson.getString("logo");
          adData.description = adJson.getString("description");
          adData.callToAction = adJson.getString("callToAction");
        } else {
          adData = null;
        }
      } catch (Exception ex) {
        Log.e("TAG", "getQuizData: ", ex);
        adData = null;
      }
      if (adData == null) {
        adContainer.setVisibility(View.GONE);
      } else {
        final String[] logos = adData.logo.split(",");
        if (logos.length == 0) {
          view.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
        } else {
          final int logoIndex = new Random().nextInt(logos.length);
          Glide.with(activity)
                  .load(logos[logoIndex])
                  .listener(new PredchampLogoLoadListener(this, adData, activity))
                  .into((ImageView) view.findViewById(R.id.adBigNativeLogo));
          final String[] banners = adData.banners.split(",");
          if (banners.length == 0) {
            view.findViewById(R.id.adBigNativeBanner).setVisibility(View.GONE);
          } else {
              final int bannerIndex = new Random().nextInt(banners.length);
              Glide.with(activity)
                      .load(banners[bannerIndex])
                      .listener(new PredchampBannerLoadListener(this, adData, activity))
                      .into((ImageView) view.findViewById(R.id.adBigNativeBanner));
            ((TextView) view.findViewById(R.id.tvAdTitle)).setText(adData.title);
            ((TextView) view.findViewById(R.id.tvAdDesc)).setText(adData.description);
            ((TextView) view.findViewById(R.id.tvAdCallToAction)).setText(adData.callToAction);
            view.findViewById(R.id.tvAdCallToAction).setOnClickListener(new PredchampCallToActionClickListener(this, adData, activity));
          }
        }
      }
    }

    // cycle through the three ad sources (1..3) on each creation
    AdManager.bigNativeRotation += 1;
    // A constructor run at rotation 3 leaves it at 4, which resets to 1, so the next instance uses
    // the "qureka" source.
    if (AdManager.bigNativeRotation > 3) {
      AdManager.bigNativeRotation = 1;
    }
    // Runs even when the container was hidden above, so old content is always replaced by this
    // view.
    adContainer.removeAllViews();
    adContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }
}
