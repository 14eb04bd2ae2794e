package com.mobile.newbonrixlead.ModelClass;

/**
 * One lead process state, as listed by the GetLeadProcessState endpoint.
 */
public class LeadState {
    public String stateId, stateName;
}
