/*
 * Casts each holder and item, passes binding to the subclass's bindItem, and catches any binding
 * exception so that one bad item does not stop the list. It also loads images through Fresco with
 * a step-down retry. loadImage starts at level 4, which asks for a 500 px resized URL; a failure,
 * or an empty or 1 px result, moves to level 5. Level 5 falls through the switch and uses the URL
 * unchanged, and a further failure stops. When adjust is set, the final image's size decides the
 * view's layout size.
 */
package com.zx.taokesdk.core.base;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zx.taokesdk.TaoKeUtil;
import com.zx.taokesdk.lib.common.GoodsUtil;
import com.zx.taokesdk.core.util.CommonUtil;
import com.zx.taokesdk.core.util.RecyclerViewHolder;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Nullable;

public abstract class TKBaseAdapter<T> extends BaseQuickAdapter implements Serializable {

    /**
     * Computed during construction from the global context, before any subclass field initializer
     * runs, so subclasses can derive sizes from it in their own field initializers.
     */
    protected int statusBarHeight = CommonUtil.getStatusBarHeight(provideContext());

    /**
     * Called from a field initializer, so an override runs before the subclass's own fields are
     * set.
     */
    protected Context provideContext(){
        return TaoKeUtil.getContext();
    }

    public TKBaseAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // Requires the adapter to create RecyclerViewHolder instances; this cast sits outside the
        // try block.
        RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) baseViewHolder;

        try {
            // Exceptions are printed, and the cell keeps whatever was bound before the failure.
            bindItem(recyclerViewHolder,(T)item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void bindItem(RecyclerViewHolder recyclerViewHolder, T item);

    protected void loadImage(SimpleDraweeView simpleDraweeView, final String imageUrl, boolean adjust, final int targetWidth, final int targetHeight) {
        loadImageWithRetry(simpleDraweeView, imageUrl, adjust, targetWidth, targetHeight, 4);
    }

    private void loadImageWithRetry(final SimpleDraweeView simpleDraweeView, final String imageUrl, boolean adjust, final int targetWidth, final int targetHeight, final int level) {
        String newUrl = imageUrl;
        // Levels 1 to 3 ask for 200, 300 and 400 px versions; any level outside 1 to 4 keeps the
        // given URL.
        switch (level) {
            case 1:
                newUrl = GoodsUtil.resizeImageUrl(imageUrl, 200);
                break;
            case 2:
                newUrl = GoodsUtil.resizeImageUrl(imageUrl, 300);
                break;
            case 3:
                newUrl = GoodsUtil.resizeImageUrl(imageUrl, 400);
                break;
            case 4:
                newUrl = GoodsUtil.resizeImageUrl(imageUrl, 500);
                break;
        }
        // Retries with the next level while the level is at most 4
        BaseControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                final ImageInfo imgInfo = (ImageInfo) imageInfo;
                super.onFinalImageSet(id, imgInfo, animatable);
                try {
                    // A null info, or a width or height of 1 px or less, counts as a failed load
                    // and is retried the same way as onFailure.
                    if (imgInfo == null) {
                        if (level > 4) {
                            return;
                        }
                        loadImageWithRetry(simpleDraweeView, imageUrl, adjust, targetWidth, targetHeight, level + 1);
                        return;
                    }
                    int imgWidth = imgInfo.getWidth();
                    int imgHeight = imgInfo.getHeight();
                    if (imgWidth <= 1 || imgHeight <= 1) {
                        if (level > 4) {
                            return;
                        }
                        loadImageWithRetry(simpleDraweeView, imageUrl, adjust, targetWidth, targetHeight, level + 1);
                        return;
                    }
                    if (adjust) {
                        ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
                        // With adjust set but no positive target, the view is left at its current
                        // size.
                        if (targetWidth <= 0 && targetHeight <= 0) {
                            return;
                        }
                        int retWidth = 0;
                        int retHeight = 0;
                        // A missing target is derived from the aspect ratio: target width 300 and
                        // a 600x400 image give height 400*300/600 = 200.
                        if (targetWidth > 0 && targetHeight > 0) {
                            retWidth = targetWidth;
                            retHeight = targetHeight;
                        } else if (targetWidth <= 0) {
                            retWidth = imgWidth * targetHeight / imgHeight;
                            retHeight = targetHeight;
                        } else {
                            retWidth = targetWidth;
                            retHeight = imgHeight * targetWidth / imgWidth;
                        }
                        // A view without layout params gets new ViewPager.LayoutParams carrying
                        // the computed size.
                        if (layoutParams == null) {
                            layoutParams = new ViewPager.LayoutParams();
                            layoutParams.width = retWidth;
                            layoutParams.height = retHeight;
                        } else {
                            layoutParams.width = retWidth;
                            layoutParams.height = retHeight;
                        }
                        simpleDraweeView.setLayoutParams(layoutParams);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                super.onIntermediateImageSet(id, (ImageInfo) imageInfo);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // Uses the same stop rule as the null-image path: a failure at level 5 ends the
                // chain.
                if (level <= 4) {
                    loadImageWithRetry(simpleDraweeView, imageUrl, adjust, targetWidth, targetHeight, level + 1);
                }
            }
        };

        AbstractDraweeControllerBuilder builder;
        // Resize options only apply when adjust is off and both targets are positive. Otherwise
        // the plain URI is used, and animated images do not start playing on their own.
        if (!adjust && targetWidth > 0 && targetHeight > 0) {
            ImageRequest request = ImageRequestBuilder.
                    newBuilderWithSource(Uri.parse(newUrl))
                    .setResizeOptions(new ResizeOptions(targetWidth, targetHeight))
                    .build();
            builder = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request);
        } else {
            builder = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(newUrl))
                    .setAutoPlayAnimations(false);
        }
        // Passing the current controller lets Fresco reuse it for the recycled view instead of
        // building a fresh one.
        PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder = (PipelineDraweeControllerBuilder) builder.setOldController(simpleDraweeView.
                getController());
        AbstractDraweeController draweeController = pipelineDraweeControllerBuilder
                .setControllerListener(listener)
                .build();

        simpleDraweeView.setController(draweeController);
    }
}
