package com.mobile.newbonrixlead.Fragment;

import com.mobile.newbonrixlead.Utility.Constants;

/**
 * The auto-dial leads of the "categoryid" argument.
 */
public class AutoDialListCategoryFragment extends LeadListFragment {

    @Override
    protected String template() {
        return Constants.All_Auto_categoryDialer_Lead_url;
    }
}
