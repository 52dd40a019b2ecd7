package com.zx.taokesdk.core.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout root for screens whose views are bound by fixed numeric ids (TKH5Activity,
 * TKMaterialActivity). aapt numbers XML ids itself, so such a view carries its number as its tag
 * (android:tag="1634"); once inflated, each numeric tag becomes the view's id and the tag is
 * cleared, before the screen binds its views.
 */
public class TagIdLayout extends LinearLayout {

    public TagIdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyTagIds(this);
    }

    private static void applyTagIds(View view) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).matches("\\d+")) {
            view.setId(Integer.parseInt((String) tag));
            view.setTag(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTagIds(group.getChildAt(i));
            }
        }
    }
}
