package com.mobile.newbonrixlead.ModelClass;

/**
 * A lead of one category; the same fields as any lead.
 */
public class ModelClassCategoryWiseLeadData extends ModelClassTallyCallerWiseLeadData {
}
