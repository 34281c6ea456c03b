package com.bumptech.glide.load.engine;

/**
 * Stand-in for Glide's DiskCacheStrategy; the stand-in caches nothing, the request only records it.
 */
public enum DiskCacheStrategy {
    ALL
}
