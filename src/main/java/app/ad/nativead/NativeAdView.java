/*
 * Builds a small native ad view and puts it in the given container, picking one of three sources
 * by AdManager.nativeCounter: a qureka entry from saved JSON, a random personal ad from AdManager,
 * or a predchamp entry from the same JSON. The JSON entries fill an AdData that feeds the title,
 * description and call-to-action texts and the logo and button listeners. The personal branch
 * passes the ad list and chosen index to its listeners. When a source has no usable data the
 * container is hidden, and the counter then advances and wraps so later views rotate through the
 * sources.
 */
package app.ad.nativead;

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

import ad.interstitial.listeners.AdData;
import ad.sdk.internal.AdManager;
import ad.sdk.internal.PersonalAdItem;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class NativeAdView {

    /**
     * The inflated layout; the Glide listeners reach it through this field to hide or wire the
     * logo after loading.
     */
    public final View view;

    public NativeAdView(Activity activity, ViewGroup containerLayout){
        // Made visible up front; each branch hides the container again when its source yields no
        // data, while the view is still added at the end.
        containerLayout.setVisibility(View.VISIBLE);

        view = LayoutInflater.from(activity).inflate(R.layout.failed_small_native, null);
        // Counter 1 selects the qureka entry, 2 the personal ads, and any other value the
        // predchamp entry.
        if(AdManager.nativeCounter == 1) {
            view.findViewById(R.id.cvBigNativeDesc).setVisibility(View.VISIBLE);

            // Called for its side effect, since context is read on the next line.
            AdManager.getInstance(activity);
            SharedPreferences preferences = AdManager.context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            AdData adData;
            try {
                // A parse failure of the saved string, a missing qureka object or a missing string
                // key throws and is caught below, leaving adData null.
                JSONObject extraData = new JSONObject(preferences.getString("EXTRA_DATA", ""));
                if (extraData.has("failedSmallNative")) {
                    JSONObject quizData = extraData.getJSONObject("failedSmallNative").getJSONObject("qureka");
                    adData = new AdData();
                    adData.title = quizData.getString("title");
                    adData.subtitle = quizData.getString("subtitle");
                    adData.banners = quizData.getString("banners");
                    adData.openLink = quizData.getString("openLink");
                    adData.type = quizData.getString("type");
                    adData.logo = quizData.getString("logo");
                    adData.description = quizData.getString("description");
                    adData.callToAction = quizData.getString("callToAction");
                } else {
                    adData = null;
                }
            } catch (Exception ex) {
                Log.e("TAG", "getQuizData: ", ex);
                adData = null;
            }
            // A null adData hides the whole container, but the counter still advances below, so
            // the next call moves on to the next source.
            if(adData == null){
                containerLayout.setVisibility(View.GONE);
            } else {
                // logo holds a comma-separated list and one entry is picked at random; for
                // example, "a,b,c" gives three candidates with equal chance.
                String[] logos = adData.logo.split(",");

                if(logos.length == 0){
                    view.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
                }else{
                    // The logo's click handler is attached by NativeLogoLoadListener only once the
                    // image loads, while the call-to-action button gets its handler here straight
                    // away.
                    Glide.with(activity).load(logos[new Random().nextInt(logos.length)])
                            .listener(new NativeLogoLoadListener(this, adData, activity))
                            .into((ImageView)view.findViewById(R.id.adBigNativeLogo));

                    ((TextView)view.findViewById(R.id.tvAdTitle)).setText(adData.title);
                    ((TextView)view.findViewById(R.id.tvAdDesc)).setText(adData.description);
                    ((TextView)view.findViewById(R.id.tvAdCallToAction)).setText(adData.callToAction);
                    view.findViewById(R.id.tvAdCallToAction).setOnClickListener(new NativeCtaClickListener(this, adData, activity));
                }
            }
        } else if(AdManager.nativeCounter == 2) {
            view.findViewById(R.id.llBigNAtivePersonal).setVisibility(View.VISIBLE);

            List<PersonalAdItem> ads = AdManager.getInstance(activity).getPersonalAds();
            if(ads.isEmpty()){
                containerLayout.setVisibility(View.GONE);
            } else {
                // One entry is chosen at random and its index is passed to both click listeners,
                // so the logo and the button act on the same ad.
                int i = new Random().nextInt(ads.size());
                // Filling stops at the first failing call, so the view may be left partly filled
                // and is still shown.
                try {
                    Glide.with(activity).load(ads.get(i).iconUrl).into((ImageView) view.findViewById(R.id.adPersonalLogo));
                    ((TextView) view.findViewById(R.id.adPersonalDescription)).setText(ads.get(i).description);
                    ((RatingBar) view.findViewById(R.id.adPersonalRating)).setRating(4f);
                    // The rating is fixed at 4 stars and the button text at Install Now; the logo
                    // and button each get their own listener with the same list and index.
                    view.findViewById(R.id.adPersonalLogo).setOnClickListener(new PersonalLogoClickListener(this, activity, ads, i));

                    ((TextView) view.findViewById(R.id.adPersonalCallToAction)).setText("Install Now");
                    ((TextView) view.findViewById(R.id.adPersonalCallToAction)).setOnClickListener(new PersonalCtaClickListener(this, activity, ads, i));
                }catch (Exception ex){
                    // a broken personal ad entry is ignored
                }
            }
        } else {
            // Same steps as the qureka branch, but this branch reads the predchamp object and uses
            // the fallback logo and call-to-action listeners.
            view.findViewById(R.id.cvBigNativeDesc).setVisibility(View.VISIBLE);

            AdManager.getInstance(activity);
            SharedPreferences preferences = AdManager.context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            AdData adData;
            try {
                JSONObject extraData = new JSONObject(preferences.getString("EXTRA_DATA", ""));
                if (extraData.has("failedSmallNative")) {
                    JSONObject quizData = extraData.getJSONObject("failedSmallNative").getJSONObject("predchamp");
                    adData = new AdData();
                    adData.title = quizData.getString("title");
                    adData.subtitle = quizData.getString("subtitle");
                    adData.banners = quizData.getString("banners");
                    adData.openLink = quizData.getString("openLink");
                    adData.type = quizData.getString("type");
                    adData.logo = quizData.getString("logo");
                    adData.description = quizData.getString("description");
                    adData.callToAction = quizData.getString("callToAction");
                } else {
                    adData = null;
                }
            } catch (Exception ex) {
                Log.e("TAG", "getQuizData: ", ex);
                adData = null;
            }
            if(adData == null){
                containerLayout.setVisibility(View.GONE);
            } else {
                String[] logos = adData.logo.split(",");

                if(logos.length == 0){
                    view.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
                }else{
                    Glide.with(activity).load(logos[new Random().nextInt(logos.length)])
                            .listener(new NativeLogoLoadFallbackListener(this, adData, activity))
                            .into((ImageView)view.findViewById(R.id.adBigNativeLogo));

                    ((TextView)view.findViewById(R.id.tvAdTitle)).setText(adData.title);
                    ((TextView)view.findViewById(R.id.tvAdDesc)).setText(adData.description);
                    ((TextView)view.findViewById(R.id.tvAdCallToAction)).setText(adData.callToAction);
                    view.findViewById(R.id.tvAdCallToAction).setOnClickListener(new NativeCtaClickFallbackListener(this, adData, activity));
                }
            }
        }

        // Rotation: 1 becomes 2, 2 becomes 3, and 3 becomes 4, which wraps to 1; a start value of
        // 0 takes the predchamp branch and then becomes 1.
        AdManager.nativeCounter++;
        if(AdManager.nativeCounter > 3) AdManager.nativeCounter = 1;

        // Clearing first keeps only one ad view in the container across repeated builds; the
        // explicit MATCH_PARENT width and WRAP_CONTENT height are needed because the view was
        // inflated without a parent.
        containerLayout.removeAllViews();
        containerLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
