package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for Glide's RequestBuilder. into() reads the URL (http, https, file: or a plain file
 * path) on a background thread and decodes it; back on the main thread the listener hears of the
 * result, and unless it returns true the image (or, on failure, the placeholder if one was set)
 * goes on the view. Nothing is cached.
 */
public class RequestBuilder<T> {
    public final Context context;
    public final String model;
    public RequestListener<T> listener;
    /**
     * Stored but never read, unlike Glide, which uses the strategy to cache loaded data on disk.
     */
    public DiskCacheStrategy diskCacheStrategy;
    public boolean centerCrop;
    public int placeholder;

    public RequestBuilder(Context context, String model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder<T> listener(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        this.centerCrop = true;
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        this.placeholder = resourceId;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void into(final ImageView view) {
        // Only sets the view's scale type, while Glide's centerCrop crops the bitmap itself before
        // display.
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Target<T> target = resource -> view.setImageDrawable((BitmapDrawable) resource);
        final Handler main = new Handler(Looper.getMainLooper());
        Thread loader = new Thread(() -> {
            boolean remote = model != null && (model.startsWith("http://") || model.startsWith("https://"));
            try (InputStream in = remote || model.startsWith("file:") ? new URL(model).openStream() : new FileInputStream(model)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) throw new GlideException("Could not decode " + model, null);
                T resource = (T) new BitmapDrawable(context.getResources(), bitmap);
                DataSource source = remote ? DataSource.REMOTE : DataSource.LOCAL;
                main.post(() -> {
                    if (listener == null || !listener.onResourceReady(resource, model, target, source, true)) {
                        target.onResourceReady(resource);
                    }
                });
            } catch (Exception e) {
                GlideException error = e instanceof GlideException ? (GlideException) e : new GlideException("Failed to load " + model, e);
                main.post(() -> {
                    // The placeholder is shown only on failure here; Glide puts it on the view as
                    // soon as the load starts.
                    if ((listener == null || !listener.onLoadFailed(error, model, target, true)) && placeholder != 0) {
                        view.setImageResource(placeholder);
                    }
                });
            }
        });
        loader.setDaemon(true);
        loader.start();
    }
}
