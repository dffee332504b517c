// Stand-in for Google Mobile Ads' AdSize: the banner sizes by name.
package com.google.android.gms.ads;

/**
 * These sizes carry no width or height, unlike the library's AdSize.
 */
public enum AdSize {
    BANNER, LARGE_BANNER, MEDIUM_RECTANGLE, SMART_BANNER
}
