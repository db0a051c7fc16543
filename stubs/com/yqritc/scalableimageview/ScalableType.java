package com.yqritc.scalableimageview;

/**
 * STAND-IN for Android-ScalableImageView's ScalableType (com.yqritc:android-scalableimageview, not served by any
 * registry reachable here): the scale types the app uses, plus the default.
 */
public enum ScalableType {
    NONE,
    CENTER_CROP,
    CENTER_TOP_CROP
}
