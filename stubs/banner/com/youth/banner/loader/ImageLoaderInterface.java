// Stand-in for banner 1.x (com.youth.banner): makes and fills the view of each banner page.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    /** The page view; null lets the banner use a plain ImageView. */
    T createImageView(Context context);
}
