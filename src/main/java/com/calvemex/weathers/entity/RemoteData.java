/*
 * Holds one air-conditioner reply as strings; the five C-prefixed state fields can only be written
 * through setters, and Irdata is the only field other code can read back.
 */
package com.calvemex.weathers.entity;

/**
 * Reply of /keyevent.php for an air-conditioner state.
 */
public class RemoteData {

    private String Cmode;

    private String Conoff;

    private String Ctemp;

    private String Cwind;

    private String Cwinddir;

    private String Irdata;

    public void setCmode(String cmode) {
        Cmode = cmode;
    }

    public void setConoff(String conoff) {
        Conoff = conoff;
    }

    public void setCtemp(String ctemp) {
        Ctemp = ctemp;
    }

    public void setCwind(String cwind) {
        Cwind = cwind;
    }

    public void setCwinddir(String cwinddir) {
        Cwinddir = cwinddir;
    }

    public String getIrdata() {
        return Irdata;
    }

    public void setIrdata(String irdata) {
        Irdata = irdata;
    }
}
