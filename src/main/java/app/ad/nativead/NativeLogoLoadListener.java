/*
 * Glide listener for the native view's logo in the qureka branch, holding the NativeAdView, ad
 * data and activity for the NativeLogoClickListener it creates. A load failure hides
 * adBigNativeLogo, and a successful load attaches the click handler.
 */
package app.ad.nativead;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import ad.interstitial.listeners.AdData;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelvonex.remoteforall.R;

public class NativeLogoLoadListener implements RequestListener<Drawable> {

    public final NativeAdView nativeView;
    public final AdData adData;
    public final Activity activity;

    public NativeLogoLoadListener(NativeAdView nativeView, AdData data, Activity activity){
        this.nativeView = nativeView;
        this.adData = data;
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        nativeView.view.findViewById(R.id.adBigNativeLogo).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Attaching the handler only here means a logo that never loads is never clickable;
        // returning false in both callbacks leaves Glide's own handling of the target in place.
        nativeView.view.findViewById(R.id.adBigNativeLogo).setOnClickListener(new NativeLogoClickListener(this));
        return false;
    }
}
