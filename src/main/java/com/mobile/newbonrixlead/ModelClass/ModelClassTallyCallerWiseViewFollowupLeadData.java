/*
 * Holds one follow-up record of a lead: call duration, schedule and calling times, new and call
 * status, failure status, remark, audio file path and an Integer id. Every field is public and
 * also has a plain getter and setter that neither checks nor converts the value, so a field never
 * set reads as null.
 */
package com.mobile.newbonrixlead.ModelClass;

public class ModelClassTallyCallerWiseViewFollowupLeadData {
    public String getFailstatus() {
        return failstatus;
    }
    public void setFailstatus(String failstatus) {
        this.failstatus = failstatus;
    }
    public String failstatus,callDuration ,sheduleTime,newStatus,callStatus,callingTime,remark;
    /**
     * Integer rather than int, so an id never set is null, and unboxing it into an int throws.
     */
    public Integer followupsId;
    public String getCallDuration() {
        return callDuration;
    }
    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }
    public String getSheduleTime() {
        return sheduleTime;
    }
    public void setSheduleTime(String sheduleTime) {
        this.sheduleTime = sheduleTime;
    }
    public String getNewStatus() {
        return newStatus;
    }
    public void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }
    public String getCallStatus() {
        return callStatus;
    }
    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }
    public String getCallingTime() {
        return callingTime;
    }
    public void setCallingTime(String callingTime) {
        this.callingTime = callingTime;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public Integer getFollowupsId() {
        return followupsId;
    }
    public void setFollowupsId(Integer followupsId) {
        this.followupsId = followupsId;
    }
    public String getAudoiFilePath() {
        return audoiFilePath;
    }
    public void setAudoiFilePath(String audoiFilePath) {
        this.audoiFilePath = audoiFilePath;
    }
    public String audoiFilePath;
}
