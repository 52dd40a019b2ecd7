package com.zx.taokesdk.core.util;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * A banner image loader whose pages are Fresco views; the subclass loads each picture into one.
 */
public abstract class AbstractImageLoader implements ImageLoaderInterface<View> {

    @Override
    public abstract void displayImage(Context context, Object path, View imageView);

    @Override
    public SimpleDraweeView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
