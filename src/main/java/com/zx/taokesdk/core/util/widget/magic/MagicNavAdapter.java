/*
 * Subclasses supply the tab count, one title view per index and the indicator. A navigator
 * registers its observer through the package-private methods, so notifyDataSetChanged reaches
 * every navigator that registered and makes each one rebuild.
 */
package com.zx.taokesdk.core.util.widget.magic;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Builds a MagicNavigator's tabs and its indicator; notifyDataSetChanged makes the navigator build
 * them again.
 */
public abstract class MagicNavAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * May return null; the navigator then shows its tabs without an indicator.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
