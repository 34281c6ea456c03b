/*
 * Glide callback for the predchamp logo image in BigNativeAdView. A failed load hides the logo,
 * and a successful one makes it clickable through PredchampLogoClickListener, which reads adData
 * and activity from this object.
 */
package app.ads.bignative;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelvonex.remoteforall.R;

import ad.interstitial.listeners.AdData;

public class PredchampLogoLoadListener implements RequestListener<Drawable> {
  public final BigNativeAdView adView;
  public final AdData adData;
  public final Activity activity;

  public PredchampLogoLoadListener(BigNativeAdView adView, AdData adData, Activity activity) {
    this.adView = adView;
    this.adData = adData;
    this.activity = activity;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    this.adView.view.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
    // Returning false lets Glide carry on with its normal failure handling for the target.
    return false;
  }

  @Override
  public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    // The click handler is attached only after success, so taps before loading finishes, or after
    // a failure, open nothing.
    this.adView.view.findViewById(R.id.adBigNativeLogo).setOnClickListener(new PredchampLogoClickListener(this));
    // Returning false lets Glide still set the drawable on the logo image.
    return false;
  }
}
