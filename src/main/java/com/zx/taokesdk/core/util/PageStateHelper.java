package com.zx.taokesdk.core.util;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Hides the bound views while a page loads (they keep their place, so the layout does not jump)
 * and gives each its own visibility back when the page is ready.
 */
public class PageStateHelper {
    private final Activity activity;
    private final List<View> views = new ArrayList<>();
    private final List<Integer> visibilities = new ArrayList<>();
    private boolean showing;

    public PageStateHelper(Activity activity) {
        this.activity = activity;
    }

    public void bindViews(View... bound) {
        for (View view : bound) {
            if (view != null) {
                views.add(view);
                visibilities.add(view.getVisibility());
                if (showing) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void show() {
        if (showing || activity.isFinishing()) {
            return;
        }
        showing = true;
        for (int i = 0; i < views.size(); i++) {
            visibilities.set(i, views.get(i).getVisibility());
            views.get(i).setVisibility(View.INVISIBLE);
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(visibilities.get(i));
        }
    }
}
