package com.calvemex.weathers.entity;

/**
 * One 型号 of the list the backend returns: its id and its name (bn).
 */
public class RemoteXinghao {

    private String Bn;

    private String Id;

    public String getBn() {
        return Bn;
    }

    public void setBn(String bn) {
        Bn = bn;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
