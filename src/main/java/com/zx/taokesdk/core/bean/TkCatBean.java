/*
 * Holds one category record parsed from the backend's JSON; ClassifyCallback puts the parsed list
 * into the home screen's categories. Because it is Serializable, it can travel in a Bundle or
 * Intent together with its subcategories, which are Serializable too.
 */
package com.zx.taokesdk.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 超级分类: one top category with its subcategories (JSON from /v1/super_classify).
 */
public class TkCatBean implements Serializable {
    private String cid;
    private String cname;
    private List<TkSubCatBean> subcategories;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public List<TkSubCatBean> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<TkSubCatBean> subcategories) {
        this.subcategories = subcategories;
    }
}
