package com.bumptech.glide.request.target;

/**
 * Stand-in for Glide's Target: where a loaded resource goes (here, the request's ImageView).
 */
public interface Target<R> {
    void onResourceReady(R resource);
}
