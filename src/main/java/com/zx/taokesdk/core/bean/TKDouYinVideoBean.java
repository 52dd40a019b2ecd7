/*
 * A plain mutable holder of four strings for one video: its first frame, like count, video URL and
 * itemidTitle. Each field has a getter and setter with no checks, so any of them may be null.
 */
package com.zx.taokesdk.core.bean;

/**
 * One short video of a goods item; the like count comes as a decimal string.
 */
public class TKDouYinVideoBean {
    private String firstFrame;
    /**
     * Kept as text, so a caller that wants a number must parse it.
     */
    private String videoLikeCount;
    private String videoUrl;
    private String itemidTitle;

    public String getFirstFrame() {
        return firstFrame;
    }

    public void setFirstFrame(String firstFrame) {
        this.firstFrame = firstFrame;
    }

    public String getVideoLikeCount() {
        return videoLikeCount;
    }

    public void setVideoLikeCount(String videoLikeCount) {
        this.videoLikeCount = videoLikeCount;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getItemidTitle() {
        return itemidTitle;
    }

    public void setItemidTitle(String itemidTitle) {
        this.itemidTitle = itemidTitle;
    }
}
