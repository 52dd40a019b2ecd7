// Stand-in for banner 1.x (com.youth.banner): banner styles.
package com.youth.banner;

public class BannerConfig {
    /** No page indicator is drawn (the host shows its own). */
    public static final int NOT_INDICATOR = 0;
}
