package com.zx.taokesdk.core.util.widget.magic;

/**
 * One tab of a MagicNavigator; the navigator tells it when its page becomes or stops being the
 * current one.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
