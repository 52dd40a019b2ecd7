/*
 * Holds the header look for the SDK's screens: background colour, normal and selected text
 * colours, and a full-screen flag. It is Serializable so it can travel as an Intent extra, and
 * callers treat a colour of 0 as "not set".
 */
package com.zx.taokesdk;

import java.io.Serializable;

public class HeadConfig implements Serializable{
    /**
     * A value of 0 means unset: TaoKeUtil then uses the white resource, and TKCategoryActivity
     * keeps the layout's own background.
     */
    int bgColor;
    int textNormalColor;
    int textSelectColor;
    boolean fullScreen;

    public HeadConfig() {
    }

    public HeadConfig(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Takes the selected colour before the normal colour, which is the reverse of the field order
     * above, so callers must pass the arguments in this order.
     */
    public HeadConfig(int bgColor, int textSelectColor, int textNormalColor) {
        this.bgColor = bgColor;
        this.textSelectColor = textSelectColor;
        this.textNormalColor = textNormalColor;
    }

    public HeadConfig(int bgColor, int textSelectColor, int textNormalColor, boolean fullScreen) {
        this.bgColor = bgColor;
        this.textSelectColor = textSelectColor;
        this.textNormalColor = textNormalColor;
        // When true, TKCategoryActivity gives its holder view the navigation bar height instead of
        // 0.
        this.fullScreen = fullScreen;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextNormalColor() {
        return textNormalColor;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setTextNormalColor(int textNormalColor) {
        this.textNormalColor = textNormalColor;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
    }
}
