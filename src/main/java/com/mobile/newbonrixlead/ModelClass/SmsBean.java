package com.mobile.newbonrixlead.ModelClass;

/**
 * One SMS template: the custom entry or one read from the server.
 */
public class SmsBean {
    private int id;
    private String tempName, message;
    private boolean status;

    public void setId(int id) {
        this.id = id;
    }
    public void setTempName(String tempName) {
        this.tempName = tempName;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setStatus(boolean status) {
        this.status = status;
    }
}
