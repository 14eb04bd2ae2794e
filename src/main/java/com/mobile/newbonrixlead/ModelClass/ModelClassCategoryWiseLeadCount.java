/*
 * An immutable value holding one category's name, id and lead count, built from one row of the
 * count endpoint's answer.
 */
package com.mobile.newbonrixlead.ModelClass;

/**
 * One category with the number of leads in it.
 */
public class ModelClassCategoryWiseLeadCount {
    /**
     * The count is kept as the string the server sent; nothing here parses it or checks it as a
     * number.
     */
    private final String category, categoryId, leadcount;

    public ModelClassCategoryWiseLeadCount(String category, String categoryId, String leadcount) {
        this.category = category;
        this.categoryId = categoryId;
        this.leadcount = leadcount;
    }
    public String getCategory() {
        return category;
    }
    public String getCategoryId() {
        return categoryId;
    }
    public String getLeadcount() {
        return leadcount;
    }
}
