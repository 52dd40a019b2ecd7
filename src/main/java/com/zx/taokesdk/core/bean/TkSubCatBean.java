package com.zx.taokesdk.core.bean;

import java.io.Serializable;

/**
 * 子分类: a subcategory tag with its icon; selected is set on the screen, not by the server.
 */
public class TkSubCatBean implements Serializable {
    private String subcid;
    private String subcname;
    private String scpic;
    private boolean selected;

    public String getSubcid() {
        return subcid;
    }

    public void setSubcid(String subcid) {
        this.subcid = subcid;
    }

    public String getSubcname() {
        return subcname;
    }

    public void setSubcname(String subcname) {
        this.subcname = subcname;
    }

    public String getScpic() {
        return scpic;
    }

    public void setScpic(String scpic) {
        this.scpic = scpic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
