/*
 * Holds one stored remote entry: a nullable Long key, an int type, text for title, label, brand id
 * and kfid, and a start flag. RemoteDao reads and writes these fields through the getters and
 * setters, mapping the key to the _id column and the flag to 0 or 1.
 */
package com.calvemex.weathers.entity;

public class Remote {


    /**
     * Null until stored; RemoteDao copies the new row id in here after an insert.
     */
    private Long RemoteId;

    private int type;

    private String title;

    private String label;

    private String brandId;

    private boolean isStart;

    private String kfid;

    public Remote(Long RemoteId, int type, String title, String label,
                  String brandId, boolean isStart, String kfid) {
        this.RemoteId = RemoteId;
        this.type = type;
        this.title = title;
        this.label = label;
        this.brandId = brandId;
        this.isStart = isStart;
        this.kfid = kfid;
    }

    public Remote() {
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    public void setKfid(String kfid) {
        this.kfid = kfid;
    }

    public String getKfid() {
        return kfid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setRemoteId(Long RemoteId) {
        this.RemoteId = RemoteId;
    }

    public Long getRemoteId() {
        return RemoteId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    /**
     * setStart and setIsStart write the same flag; RemoteDao uses setIsStart.
     */
    public void setStart(boolean start) {
        isStart = start;
    }

    public boolean getIsStart() {
        return isStart;
    }

    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
    }
}
