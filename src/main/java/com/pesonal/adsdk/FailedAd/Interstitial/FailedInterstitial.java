/*
 * Full-screen activity that shows one of several self-served ad layouts and then closes itself
 * when the user is done. onCreate reads the shared AdManager.failedAdIndex, builds the matching
 * layout and advances the index, so each new instance moves on to the next layout in the cycle.
 * The personal-ad layouts take a random item from AdManager's list, while the other layouts parse
 * an ad entry from the EXTRA_DATA JSON in the ad_pref SharedPreferences and pick a random logo and
 * banner from comma-separated lists. Each layout starts a countdown that keeps the close control
 * hidden, and Glide listeners attach tap handlers once images are ready; taps open the ad through
 * AdNavigator. AdManager.isAdShowing is raised on creation and cleared on the closing paths, and
 * onBackPressed refuses to close while the timer text is visible or closeLocked is set.
 */
package com.pesonal.adsdk.FailedAd.Interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AppOpenManager;
import com.pelvonex.remoteforall.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.navigation.AdNavigator;
import ad.sdk.internal.AdManager;
import ad.sdk.internal.PersonalAdItem;
import ad.interstitial.listeners.AdCountdownTimer;
import ad.interstitial.listeners.AdData;
import ad.interstitial.listeners.AdInstallClickListener;
import ad.interstitial.listeners.AdTickTimer;
import ad.interstitial.listeners.BackButtonClickListener;
import ad.interstitial.listeners.BackPressClickListener;
import ad.interstitial.listeners.PredchampBannerCloseClickListener;
import ad.interstitial.listeners.BannerImageListener;
import ad.interstitial.listeners.CenterImageLoadListener;
import ad.interstitial.listeners.CloseButtonClickListener;
import ad.interstitial.listeners.CloseCountdownTimer;
import ad.interstitial.listeners.PredchampCountdownTimer;
import ad.interstitial.listeners.CloseDelayTimer;
import ad.interstitial.listeners.DismissClickListener;
import ad.interstitial.listeners.PredchampPlayClickListener;
import ad.interstitial.listeners.PredchampBannerInstallClickListener;
import ad.interstitial.listeners.FadeInAdRunnable;
import ad.interstitial.listeners.FullImageLoadListener;
import ad.interstitial.listeners.QurekaFullImageLoadListener;
import ad.interstitial.listeners.FullScreenLogoImageListener;
import ad.interstitial.listeners.LogoImageListener;
import ad.interstitial.listeners.LogoImageLoadListener;
import ad.interstitial.listeners.PersonalImageLoadListener;
import ad.interstitial.listeners.PlayStoreClickListener;
import ad.interstitial.listeners.PlayStoreOpenClickListener;
import ad.interstitial.listeners.PlayStoreRetryClickListener;
import ad.interstitial.listeners.RevealAdViewsRunnable;
import ad.interstitial.listeners.QurekaBannerAdClickListener;
import ads.sdk.core.failed.interstitial.TopAdAnimationListener;
import ad.interstitial.listeners.ZoomOutAnimationListener;
import app.store.model.AppRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class FailedInterstitial extends AppCompatActivity {

    /**
     * Set to this in onCreate before any layout is built; the anonymous handlers use it as the
     * Glide and navigation context, so it is null until onCreate runs.
     */
    public Activity activity;

    /**
     * While true, onBackPressed returns without closing, even after the countdown has ended; this
     * blocks both the back key and every close control routed through onBackPressed.
     */
    public boolean closeLocked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is applied before setContentView so the ad layout is laid out
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.failed_interstitial);
        activity = this;
        AppOpenManager.setCurrentActivity(this);
        // Raised before any layout is chosen; onBackPressed and the install tap handlers in
        // loadWithBannerAd put it back to false before calling finish.
        AdManager.isAdShowing = true;
        // failedAdIndex picks the layout: 1 banner, 2 personal ad, 3 full-screen, 4 banner from a
        // second entry, 5 animated personal ad, and any other value the last else branch; e.g., 6
        // takes the else branch and is then bumped to 7 and wrapped to 1.
        if (AdManager.failedAdIndex == 1) {
            loadWithBannerAd();
        } else if (AdManager.failedAdIndex == 2) {
            // The cast on the next line requires getPersonalAds to return an ArrayList; any other
            // List type throws ClassCastException there, outside the try below.
            List<PersonalAdItem> list = AdManager.getInstance(activity).getPersonalAds();
            ArrayList<PersonalAdItem> arrayList = (ArrayList<PersonalAdItem>) list;

            // With no personal ads the screen closes through onBackPressed, which itself finishes
            // only when tvTimer is not visible.
            if (arrayList.size() == 0) {
                onBackPressed();
            } else {
                if (arrayList.isEmpty()) {
                    loadWithBannerAd();
                } else {
                    findViewById(R.id.llPersonalAd).setVisibility(View.VISIBLE);
                    // A 3000 ms timer with 1000 ms ticks; the same instance goes to the image and
                    // install listeners together with the list and chosen index.
                    final CountDownTimer start = new CloseDelayTimer(this, 3000, 1000).start();
                    // nextInt(size) gives a uniform index from 0 to size-1; e.g., three ads yield
                    // 0, 1 or 2, and that one index feeds the icon, description and both
                    // listeners.
                    int index = new Random().nextInt(arrayList.size());
                    try {
                        // Glide loads the icon asynchronously and calls PersonalImageLoadListener
                        // when it finishes; the rating set just below is nextInt(3)+3, so 3, 4 or
                        // 5 stars.
                        Glide.with(activity).load(arrayList.get(index).iconUrl).listener(new PersonalImageLoadListener(this, start, list, index)).into((ImageView) findViewById(R.id.Personalad_app_icon));

                        ((TextView) findViewById(R.id.adPersonalDescription)).setText(arrayList.get(index).description);

                        ((RatingBar) findViewById(R.id.ad_starsPersonal)).setRating(new Random().nextInt(3) + 3);
                        ((TextView) findViewById(R.id.adPersonalInstallBtn)).setText("Install Now");

                        // Install taps go to PlayStoreRetryClickListener with the same timer, list
                        // and index as the icon listener.
                        findViewById(R.id.adPersonalInstallBtn).setOnClickListener(new PlayStoreRetryClickListener(this, start, list, index));

                        findViewById(R.id.adPersonalCloseBtn).setOnClickListener(new CloseButtonClickListener(this));

                        // The no-argument Handler binds to the looper of the thread running
                        // onCreate, so RevealAdViewsRunnable runs on the main thread 800 ms later.
                        new Handler().postDelayed(new RevealAdViewsRunnable(this), 800);
                    } catch (Exception ex) {
                        // Any exception while filling the views, such as a failed view lookup or
                        // cast, ends the screen through onBackPressed.
                        this.onBackPressed();
                    }
                }
            }
        } else if (AdManager.failedAdIndex == 3) {
            // adData stays null unless every lookup below succeeds; org.json getJSONObject and
            // getString throw when a key is absent, so one missing field discards the whole ad.
            AdData adData = null;
            AdManager.getInstance(activity);
            // The getInstance call above comes before AdManager.context is read; its result is
            // not used.
            SharedPreferences prefs = AdManager.context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            try {
                // The stored EXTRA_DATA string is parsed as one JSON object; if parsing throws,
                // the catch logs it and adData stays null.
                JSONObject json = new JSONObject(prefs.getString("EXTRA_DATA", ""));

                // Without a failedInterstitial object nothing is read, adData stays null and the
                // screen closes further down.
                if (json.has("failedInterstitial")) {
                    JSONObject quizObject = json.getJSONObject("failedInterstitial").getJSONObject("predchampFullInterstitial");
                    AdData quizModel = new AdData();
                    quizModel.title = quizObject.getString("title");
                    quizModel.banners = quizObject.getString("banners");
                    quizModel.openLink = quizObject.getString("openLink");
                    quizModel.type = quizObject.getString("type");
                    quizModel.logo = quizObject.getString("logo");
                    quizModel.callToAction = quizObject.getString("callToAction");
                    adData = quizModel;
                }
            } catch (Exception ex) {
                Log.e("TAG", "getQuizData: ", ex);
            }

            if (adData != null) {
                // ivClose is hidden and tvTimer shows 3, so the countdown stands in for the close
                // control until the timer ends; onBackPressed also refuses while tvTimer is
                // visible.
                findViewById(R.id.ivClose).setVisibility(View.GONE);
                findViewById(R.id.tvTimer).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tvTimer)).setText("3");

                // PredchampCountdownTimer runs 3000 ms with 1000 ms ticks; the same instance is
                // passed to the logo, full-image and play-button listeners.
                final CountDownTimer start = new PredchampCountdownTimer(this, 3000, 1000).start();

                // logo and banners hold comma-separated entries and one of each is picked at
                // random; e.g., "a,b" splits into two entries and nextInt(2) picks either.
                String[] logoAr = adData.logo.split(",");
                if (logoAr.length == 0) {
                    onBackPressed();
                } else {
                    String[] imgAr = adData.banners.split(",");
                    if (imgAr.length == 0) {
                        onBackPressed();
                    } else {
                        // The full-screen container becomes visible only after both lists have at
                        // least one entry.
                        findViewById(R.id.llQurekaWithInterstitial).setVisibility(View.VISIBLE);
                        // Each image gets its own listener type that receives the ad and the
                        // shared timer, so reactions to load success or failure happen inside
                        // those classes.
                        Glide.with(activity).load(logoAr[new Random().nextInt(logoAr.length)]).listener(new FullScreenLogoImageListener(this, adData, start)).into((ImageView) findViewById(R.id.ivLogoFullScreen));
                        ((TextView) findViewById(R.id.adTitleFullScreen)).setText(adData.title);

                        ((Button) findViewById(R.id.adPlayGameFullScreen)).setText(adData.callToAction);
                        findViewById(R.id.adPlayGameFullScreen).setOnClickListener(new PredchampPlayClickListener(this, adData, start));

                        // The top strip slides down over 1500 ms from two of its own heights above
                        // its resting position.
                        slideDownView(findViewById(R.id.llTopFullscreen), 1500);
                        Glide.with(activity).load(imgAr[new Random().nextInt(imgAr.length)]).listener(new FullImageLoadListener(this, adData, start)).into((ImageView) findViewById(R.id.ivFullImage));

                        // This listener is replaced by the one set at the end of onCreate, because
                        // a view keeps only one click listener.
                        findViewById(R.id.ivClose).setOnClickListener(new BackPressClickListener(this));
                    }
                }
            } else {
                // No usable ad entry was parsed, so the screen closes.
                onBackPressed();
            }

        } else if (AdManager.failedAdIndex == 4) {
            AdData adData = null;
            AdManager.getInstance(activity);
            SharedPreferences prefs = AdManager.context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            try {
                JSONObject json = new JSONObject(prefs.getString("EXTRA_DATA", ""));

                if (json.has("failedInterstitial")) {
                    // This banner-style entry also requires subtitle and description strings, read
                    // by the same all-or-nothing lookups.
                    JSONObject quizObject = json.getJSONObject("failedInterstitial").getJSONObject("predchampWithBanner");
                    AdData quizModel = new AdData();
                    quizModel.title = quizObject.getString("title");
                    quizModel.subtitle = quizObject.getString("subtitle");
                    quizModel.banners = quizObject.getString("banners");
                    quizModel.openLink = quizObject.getString("openLink");
                    quizModel.type = quizObject.getString("type");
                    quizModel.logo = quizObject.getString("logo");
                    quizModel.description = quizObject.getString("description");
                    quizModel.callToAction = quizObject.getString("callToAction");
                    adData = quizModel;
                }
            } catch (Exception ex) {
                Log.e("TAG", "getQuizData: ", ex);
            }
            if (adData != null) {
                // Here the banner list is checked before the timer starts, so an empty list closes
                // the screen without showing the countdown.
                String[] imgAr = adData.banners.split(",");

                if (imgAr.length == 0) {
                    onBackPressed();
                } else {
                    findViewById(R.id.ivClose).setVisibility(View.GONE);
                    findViewById(R.id.tvTimer).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tvTimer)).setText("3");

                    // AdCountdownTimer runs 3000 ms with 1000 ms ticks and is shared by the
                    // banner, logo and both install listeners.
                    final CountDownTimer start = new AdCountdownTimer(this, 3000, 1000).start();

                    // BannerImageListener receives the ad and timer and is called when the random
                    // banner finishes loading into adBannerQureka.
                    Glide.with(activity).load(imgAr[new Random().nextInt(imgAr.length)]).listener(new BannerImageListener(this, adData, start)).into((ImageView) findViewById(R.id.adBannerQureka));
                    String[] logoAr = adData.logo.split(",");

                    if (logoAr.length == 0) {
                        onBackPressed();
                    } else {
                        findViewById(R.id.llGameQurekaWithBanner).setVisibility(View.VISIBLE);
                        // The logo loads with LogoImageListener, which gets the same ad and timer
                        // as the banner listener.
                        Glide.with(activity).load(logoAr[new Random().nextInt(logoAr.length)]).listener(new LogoImageListener(this, adData, start)).into((ImageView) findViewById(R.id.ivLogo));
                        ((TextView) findViewById(R.id.adTitleadQurekaTitle)).setText(adData.title);
                        ((TextView) findViewById(R.id.adSubTitleQureka)).setText(adData.subtitle);

                        ((TextView) findViewById(R.id.adInstallBtn0Qureka)).setText(adData.callToAction);

                        findViewById(R.id.adInstallBtn0Qureka).setOnClickListener(new PredchampBannerInstallClickListener(this, adData, start));

                        ((TextView) findViewById(R.id.adDescQureka)).setText(adData.description);

                        ((TextView) findViewById(R.id.adInstallBtnQureka)).setText(adData.callToAction);

                        // Both install buttons get their own PredchampBannerInstallClickListener
                        // built from the same ad and timer, so either tap acts alike.
                        findViewById(R.id.adInstallBtnQureka).setOnClickListener(new PredchampBannerInstallClickListener(this, adData, start));

                        // Replaced by the ivClose listener set at the end of onCreate.
                        findViewById(R.id.ivClose).setOnClickListener(new PredchampBannerCloseClickListener(this));

                    }
                }
            } else {
                onBackPressed();
            }
        } else if (AdManager.failedAdIndex == 5) {
            // Passes this instead of activity; both name the same instance once activity has been
            // assigned above.
            List<PersonalAdItem> list = AdManager.getInstance(this).getPersonalAds();
            ArrayList<PersonalAdItem> arrayList = (ArrayList<PersonalAdItem>) list;

            if (arrayList.size() == 0) {
                onBackPressed();
            } else {
                if (arrayList.isEmpty()) {
                    loadWithBannerAd();
                } else {
                    // The close icon is hidden for this layout, and it has no tvTimer text, so
                    // closing rests on the listeners given the timer.
                    findViewById(R.id.ivClose).setVisibility(View.GONE);
                    findViewById(R.id.llPersonalAdCenter).setVisibility(View.VISIBLE);
                    // This layout uses a 4000 ms timer with 1000 ms ticks, a second longer than
                    // the other layouts.
                    final CountDownTimer start = new AdTickTimer(this, 4000, 1000).start();

                    int index = new Random().nextInt(arrayList.size());

                    try {
                        View itemView = findViewById(R.id.cvPersonalImageIconCenter);
                        Animation fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
                        fadeInAnimation.setFillAfter(true);
                        itemView.startAnimation(fadeInAnimation);
                        // The icon card slides up from 1.5 of its own heights below to its resting
                        // place; setFillAfter keeps it there once the 2000 ms run ends.
                        Animation slideUpAnimation = new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 1.5f,
                                Animation.RELATIVE_TO_SELF, 0.0f);
                        slideUpAnimation.setDuration(2000);
                        slideUpAnimation.setFillAfter(true);
                        // ZoomOutAnimationListener receives the card view so it can act on it from
                        // the animation callbacks.
                        slideUpAnimation.setAnimationListener(new ZoomOutAnimationListener(this, itemView));
                        slideUpAnimation.setFillEnabled(true);
                        itemView.startAnimation(slideUpAnimation);

                        View topAdView = findViewById(R.id.cvTopAd);
                            // The top ad card gets the same 2000 ms slide from 1.5 heights below,
                            // with TopAdAnimationListener holding that view.
                            Animation topSlideUpAnimation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 1.5f,
                                    Animation.RELATIVE_TO_SELF, 0.0f);
                            topSlideUpAnimation.setDuration(2000);
                            topSlideUpAnimation.setFillAfter(true);
                            topSlideUpAnimation.setAnimationListener(new TopAdAnimationListener(this, topAdView));
                            topSlideUpAnimation.setFillEnabled(true);
                            topAdView.startAnimation(topSlideUpAnimation);

                        // FadeInAdRunnable runs after 2200 ms, which is 200 ms after both 2000 ms
                        // slides have ended.
                        new Handler().postDelayed(new FadeInAdRunnable(this), 2200);

                        // DiskCacheStrategy.ALL stores both the original download and the
                        // transformed icon on disk; list and arrayList are the same object, so
                        // either lookup gives the same item.
                        Glide.with(activity).load(list.get(index).iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new CenterImageLoadListener(this)).into((ImageView) findViewById(R.id.Personalad_app_iconCenter));
                        ((TextView) findViewById(R.id.adPersonalInstallBtnCenter)).setText("Install Now");
                        // The icon card and the install button use different listener classes, but
                        // both receive the same timer, list and index.
                        findViewById(R.id.cvPersonalImageIconCenter).setOnClickListener(new PlayStoreClickListener(this, start, list, index));
                        ((TextView) findViewById(R.id.adPersonalDescriptionCenter)).setText(arrayList.get(index).description);
                        ((RatingBar) findViewById(R.id.ad_starsPersonalCenter)).setRating(new Random().nextInt(3) + 3);

                        // Install taps here go to PlayStoreOpenClickListener rather than the retry
                        // listener used by the other personal-ad layout.
                        findViewById(R.id.adPersonalInstallBtnCenter).setOnClickListener(new PlayStoreOpenClickListener(this, start, list, index));

                        // The centre close button has its own DismissClickListener, separate from
                        // ivClose.
                        findViewById(R.id.adPersonalCloseBtnCenter).setOnClickListener(new DismissClickListener(this));

                    } catch (Exception ex) {
                        // Any exception in the animation or view setup ends the screen through
                        // onBackPressed.
                        this.onBackPressed();
                    }
                }
            }
        } else {
            // The default branch handles index 6 and any value outside 1 to 5, reading a third
            // full-screen entry with the same fields as branch 3.
            AdData adData = null;
            AdManager.getInstance(activity);
            SharedPreferences prefs = AdManager.context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            try {
                JSONObject json = new JSONObject(prefs.getString("EXTRA_DATA", ""));
                if (json.has("failedInterstitial")) {
                    JSONObject quizObject = json.getJSONObject("failedInterstitial").getJSONObject("qurekaFullInterstitial");
                    AdData quizModel = new AdData();
                    quizModel.title = quizObject.getString("title");
                    quizModel.banners = quizObject.getString("banners");
                    quizModel.openLink = quizObject.getString("openLink");
                    quizModel.type = quizObject.getString("type");
                    quizModel.logo = quizObject.getString("logo");
                    quizModel.callToAction = quizObject.getString("callToAction");
                    adData = quizModel;
                }
            } catch (Exception ex) {
                Log.e("TAG", "getQuizData: ", ex);
            }
            if (adData != null) {
                findViewById(R.id.ivClose).setVisibility(View.GONE);
                findViewById(R.id.tvTimer).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tvTimer)).setText("3");

                // CloseCountdownTimer also runs 3000 ms with 1000 ms ticks and is shared with the
                // logo, image and play-button listeners.
                final CountDownTimer start = new CloseCountdownTimer(this, 3000, 1000).start();

                String[] logoAr = adData.logo.split(",");

                if (logoAr.length == 0) {
                    onBackPressed();
                } else {
                    String[] imgAr = adData.banners.split(",");
                    if (imgAr.length == 0) {
                        onBackPressed();
                    } else {
                        findViewById(R.id.llQurekaWithInterstitial).setVisibility(View.VISIBLE);
                        Glide.with(activity).load(logoAr[new Random().nextInt(logoAr.length)]).listener(new LogoImageLoadListener(this, adData, start)).into((ImageView) findViewById(R.id.ivLogoFullScreen));
                        ((TextView) findViewById(R.id.adTitleFullScreen)).setText(adData.title);

                        ((Button) findViewById(R.id.adPlayGameFullScreen)).setText(adData.callToAction);
                        // Play taps go to AdInstallClickListener with the ad and timer.
                        findViewById(R.id.adPlayGameFullScreen).setOnClickListener(new AdInstallClickListener(this, adData, start));


                        // Same 1500 ms slide-down of the top strip as in branch 3.
                        slideDownView(findViewById(R.id.llTopFullscreen), 1500);

                        Glide.with(activity).load(imgAr[new Random().nextInt(imgAr.length)]).listener(new QurekaFullImageLoadListener(this, adData, start)).into((ImageView) findViewById(R.id.ivFullImage));
                        // Also replaced by the ivClose listener set at the end of onCreate.
                        findViewById(R.id.ivClose).setOnClickListener(new BackButtonClickListener(this));
                    }
                }
            } else {
                onBackPressed();
            }
        }

        // rotate to the next fallback layout for the following failed interstitial
        AdManager.failedAdIndex = AdManager.failedAdIndex + 1;
        // Wraps 7 back to 1, so the cycle runs 1 to 6; the increment happens even when the chosen
        // branch has already called onBackPressed.
        if (AdManager.failedAdIndex > 6)
            AdManager.failedAdIndex = 1;

        // Set after every branch, this replaces any ivClose listener attached above, so a tap on
        // ivClose always goes through onBackPressed and its timer and closeLocked checks.
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Plays the fade_in resource on the given view and sets the view VISIBLE once that animation
     * ends.
     */
    public void FadeIn(View mView) {
        Animation fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        mView.startAnimation(fade_in);
        // The listener is attached right after startAnimation; the animation runs on later frames,
        // so its end callback still fires.
        fade_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Builds the banner layout from the qurekaWithBanner entry: parses the ad, starts a 3-second
     * countdown, loads a random logo and banner, and wires three tap targets that open the ad and
     * finish the screen.
     */
    public final void loadWithBannerAd() {
        AdData adData = null;
        // Called before AdManager.context is read below; its result is not used.
        AdManager.getInstance(activity);
        SharedPreferences prefs = AdManager.context.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            JSONObject json = new JSONObject(prefs.getString("EXTRA_DATA", ""));
            if (json.has("failedInterstitial")) {
                JSONObject bannerObject = json.getJSONObject("failedInterstitial").getJSONObject("qurekaWithBanner");
                AdData quizModel = new AdData();
                quizModel.title = bannerObject.getString("title");
                quizModel.subtitle = bannerObject.getString("subtitle");
                quizModel.banners = bannerObject.getString("banners");
                quizModel.openLink = bannerObject.getString("openLink");
                quizModel.type = bannerObject.getString("type");
                quizModel.logo = bannerObject.getString("logo");
                quizModel.description = bannerObject.getString("description");
                quizModel.callToAction = bannerObject.getString("callToAction");
                adData = quizModel;
            }
        } catch (Exception ex) {
            // Unlike the branches in onCreate, only the exception message is logged here, not the
            // stack trace.
            Log.e("TAG", "getQuizData: " + ex.getMessage());
        }
        // Returns straight after onBackPressed so nothing below touches a null adData.
        if (adData == null) {
            onBackPressed();
            return;
        }
        findViewById(R.id.ivClose).setVisibility(View.GONE);
        findViewById(R.id.tvTimer).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvTimer)).setText("3");
        // The anonymous timer drives the tvTimer text itself instead of using a separate timer
        // class.
        final CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
            // Shows whole seconds rounded up: integer division of (ms + 1000) / 1000 turns 2995
            // into 3, 1995 into 2 and 995 into 1.
            public void onTick(long millisUntilFinished) {
                ((TextView) findViewById(R.id.tvTimer)).setText("" + ((millisUntilFinished + 1000) / 1000));
            }

            @Override
            public void onFinish() {
                // Swapping tvTimer for ivClose is what lets onBackPressed close the screen
                // afterwards.
                findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
                findViewById(R.id.tvTimer).setVisibility(View.GONE);
            }
        }.start();
        String[] logoAr = adData.logo.split(",");

        if (logoAr.length == 0) {
            onBackPressed();
        } else {
            String[] imgAr = adData.banners.split(",");
            if (imgAr.length == 0) {
                onBackPressed();
            } else {
                findViewById(R.id.llGameQurekaWithBanner).setVisibility(View.VISIBLE);
                // adData is reassigned above, so it is not effectively final; this copy is what
                // the anonymous listeners below can capture.
                AdData finalAdData = adData;

                // The logo gets a tap handler only after it loads successfully; if the load fails
                // the logo is hidden instead.
                Glide.with(activity).load(logoAr[new Random().nextInt(logoAr.length)]).listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        findViewById(R.id.ivLogo).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Each tap builds an AppRecord from the ad's type and
                                        // openLink and hands it to AdNavigator.open before closing
                                        // this screen.
                                        AppRecord appRecord = new AppRecord();
                                        appRecord.type = finalAdData.type;
                                        appRecord.openLink = finalAdData.openLink;
                                        AdNavigator.open(activity, appRecord);
                                        if (countDownTimer != null) {
                                            // The running timer is cancelled, and calling onFinish
                                            // directly runs only its body (show ivClose, hide
                                            // tvTimer) right away.
                                            countDownTimer.cancel();
                                            countDownTimer.onFinish();
                                        }
                                        // This path finishes directly, so AdManager.onAdClosed,
                                        // which onBackPressed calls, is not invoked here.
                                        AdManager.isAdShowing = false;
                                        finish();
                                        // After finish, fade_in is the enter animation for the
                                        // screen underneath and fadeout the exit animation for
                                        // this one.
                                        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
                                    }
                                });
                        // Returning false lets Glide go on to place the drawable in ivLogo.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                        findViewById(R.id.ivLogo).setVisibility(View.GONE);
                        // Returning false leaves the failure to Glide's normal handling after the
                        // logo has been hidden.
                        return false;
                    }
                    })
                        .into((ImageView) findViewById(R.id.ivLogo));
                        ((TextView) findViewById(R.id.adTitleadQurekaTitle)).setText(finalAdData.title);
                        ((TextView) findViewById(R.id.adSubTitleQureka)).setText(finalAdData.subtitle);

                        ((TextView) findViewById(R.id.adInstallBtn0Qureka)).setText(finalAdData.callToAction);

                        // The first install button runs the same open-then-close sequence as the
                        // logo tap.
                        findViewById(R.id.adInstallBtn0Qureka).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppRecord appRecord = new AppRecord();
                                appRecord.type = finalAdData.type;
                                appRecord.openLink = finalAdData.openLink;
                                AdNavigator.open(activity, appRecord);
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer.onFinish();
                                }
                                AdManager.isAdShowing = false;
                                finish();
                                activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
                            }
                        });

                        // The banner's tap handler is attached by QurekaBannerImageListener only
                        // once the image is ready, and it receives the same timer as the other
                        // handlers.
                        Glide.with(activity).load(imgAr[new Random().nextInt(imgAr.length)]).listener(new QurekaBannerImageListener(this, finalAdData, countDownTimer))
                        .into((ImageView) findViewById(R.id.adBannerQureka));
                        ((TextView) findViewById(R.id.adDescQureka)).setText(finalAdData.description);

                        ((TextView) findViewById(R.id.adInstallBtnQureka)).setText(finalAdData.callToAction);

                        // The second install button repeats the same open-then-close sequence.
                        findViewById(R.id.adInstallBtnQureka).setOnClickListener(new View.OnClickListener () {
                            @Override
                            public void onClick(View v) {
                                AppRecord appRecord = new AppRecord();
                                appRecord.type = finalAdData.type;
                                appRecord.openLink = finalAdData.openLink;
                                AdNavigator.open(activity, appRecord);
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer.onFinish();
                                }
                                AdManager.isAdShowing = false;
                                finish();
                                activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
                            }
                        });

                        // Replaced by the ivClose listener set at the end of onCreate, the only
                        // caller of this method.
                        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        });
                    }
                }
            }
        


    @Override
    public void onBackPressed() {
        // tvTimer stays visible until a countdown finishes, so back presses and close taps are
        // ignored during it; super.onBackPressed is not called, so closing happens only through
        // the finish below.
        if (findViewById(R.id.tvTimer).getVisibility() == View.VISIBLE) {
            return;
        }
        if (closeLocked) {
            return;
        }
        // isAdShowing is cleared before finish so AdManager sees the ad as gone by the time it is
        // notified.
        AdManager.isAdShowing = false;
        finish();
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fadeout);
        // AdManager.onAdClosed is called last, after the screen is finishing and its exit
        // animation is set.
        AdManager.getInstance(activity).onAdClosed();
    }

    /**
     * Slides the view up from five of its own heights below into place, keeping the final position
     * with fill-after.
     */
    public void slideUpView(final View view, int duration) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 5.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is made VISIBLE when the slide starts, so a view hidden beforehand
                // appears as it moves in.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    /**
     * Slides the view down from two of its own heights above into place, keeping the final
     * position with fill-after.
     */
    public void slideDownView(final View view, int duration) {

        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // As in slideUpView, visibility is switched on at animation start.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    /**
     * Glide listener for loadWithBannerAd's banner. Once the banner loads, a tap opens the ad.
     */
    public static class QurekaBannerImageListener implements RequestListener<Drawable> {
        /**
         * The activity whose adBannerQureka view receives the click handler once the banner loads.
         */
        public final FailedInterstitial owner;
        public final AdData ad;
        public final CountDownTimer timer;

        public QurekaBannerImageListener(FailedInterstitial owner, AdData ad, CountDownTimer timer) {
            this.owner = owner;
            this.ad = ad;
            this.timer = timer;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // The listener passes itself to QurekaBannerAdClickListener, which can then read
            // owner, ad and timer from these public fields.
            owner.findViewById(R.id.adBannerQureka).setOnClickListener(new QurekaBannerAdClickListener(this));
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
            // On failure no click handler is attached, so the banner does not react to taps.
            return false;
        }
    }

    /**
     * Holds the ad, its screen and its timer for InstallAdClickListener.
     */
    public static class InstallImageListener {
        /**
         * Same public fields as QurekaBannerImageListener, set once in the constructor and never
         * changed.
         */
        public final FailedInterstitial owner;
        public final AdData ad;
        public final CountDownTimer timer;

        public InstallImageListener(FailedInterstitial owner, AdData ad, CountDownTimer timer) {
            this.owner = owner;
            this.ad = ad;
            this.timer = timer;
        }
    }
}
