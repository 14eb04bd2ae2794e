package com.mobile.newbonrixlead.ModelClass;

/**
 * One lead as the lead list endpoints give it. Dates are "yyyy-MM-dd HH:mm" text, empty when
 * unset; callStatus is empty for a lead never called.
 */
public class ModelClassTallyCallerWiseLeadData {
    public String name, mobile, category, leadState, scheduleDate, createDate, assignDate, callStatus;
}
