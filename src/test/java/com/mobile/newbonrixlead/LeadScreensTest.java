/*
 * Checks the lead lists behind the All My Leads menu against the sample data the lead server is
 * started with: five leads, Asha Rao, Bala Iyer, Chitra Das, Dev Shah and Esha Nair, in the
 * categories Hot and Cold. Each test starts on the menu, taps a tile, waits for the list adapter
 * that arrives with the server's answer, and reads each row by binding a fresh view holder. Going
 * back pops one fragment, so several tiles can be checked in one test. The category tests also
 * open the leads of one category by clicking its row.
 */
package com.mobile.newbonrixlead;

import static com.mobile.newbonrixlead.ServerRule.await;
import static com.mobile.newbonrixlead.ServerRule.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.newbonrixlead.Activity.MainActivity;
import com.mobile.newbonrixlead.Fragment.AutoDialListCategoryFragment;
import com.mobile.newbonrixlead.Fragment.CategoryWiseLeadCountFragment;
import com.mobile.newbonrixlead.Fragment.CategoryWiseLeadFragment;
import com.mobile.newbonrixlead.Utility.Constants;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The lead screens behind the All My Leads tiles and the category rows, on the sample data. */
@RunWith(RobolectricTestRunner.class)
public class LeadScreensTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    MainActivity activity;

    @Before
    public void openAllMyLeads() {
        // Opens the main screen and moves to the All My Leads menu, which holds every tile the
        // tests tap.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.home_allmyleads).performClick();
        // Idling the main looper commits the fragment transaction, so the menu's views exist
        // before any tile is clicked.
        StartTest.shown(activity);
    }

    /** Taps the view and returns the text of textId in each row of the list that it opens. */
    List<String> open(int viewId, int textId) throws Exception {
        activity.findViewById(viewId).performClick();
        StartTest.shown(activity);
        RecyclerView list = activity.findViewById(R.id.lead_list);
        // The adapter is set only once the lead answer has arrived, so the list is empty until
        // then.
        await(() -> list.getAdapter() != null);
        return rows(list, textId);
    }

    List<String> leads(int tileId) throws Exception {
        List<String> names = open(tileId, R.id.lead_name);
        // Going back to the menu is needed because the next tile is looked up in the menu's views.
        activity.getSupportFragmentManager().popBackStack();
        StartTest.shown(activity);
        return names;
    }

    @Test
    public void endpointTilesShowTheirLeads() throws Exception {
        // All five leads appear in the server's order, and AllLeadFragment has copied all five
        // into TallyCallerList.
        assertEquals(Arrays.asList("Asha Rao", "Bala Iyer", "Chitra Das", "Dev Shah", "Esha Nair"), leads(R.id.linearTallyCallerWiseLead));
        assertEquals(5, Constants.TallyCallerList.size());
        assertEquals(Arrays.asList("Asha Rao", "Chitra Das", "Dev Shah"), leads(R.id.linearAutoLead));
        // Of the five leads, the auto dial tile shows three and the unattended tile shows two.
        assertEquals(Arrays.asList("Asha Rao", "Esha Nair"), leads(R.id.linearUnattendedLead));
    }

    /** Today, another day, no date; failed or not. */
    @Test
    public void filterTilesPickTheirLeads() throws Exception {
        // These tiles filter the leads by their dates and call status rather than calling their
        // own endpoint; the schedule tile shows Dev Shah first, not in the all-leads order.
        assertEquals(Arrays.asList("Dev Shah", "Asha Rao", "Bala Iyer"), leads(R.id.linearSchedualDateLead));
        assertEquals(Arrays.asList("Asha Rao"), leads(R.id.linearTodayLead));
        assertEquals(Arrays.asList("Asha Rao"), leads(R.id.linearDuetodayLead));
        assertEquals(Arrays.asList("Bala Iyer"), leads(R.id.linearTodayAssignLead));
        // The failed tile shows Bala Iyer and Dev Shah, the two Cold leads.
        assertEquals(Arrays.asList("Bala Iyer", "Dev Shah"), leads(R.id.linearfaildeLead));
    }

    /** Taps the row of that category in the list shown now. */
    void tapRow(String category) {
        RecyclerView list = activity.findViewById(R.id.lead_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The category must be among the rows; if it is not, indexOf gives -1 and binding fails.
        int row = rows(list, R.id.txtTallyCallerWiseLead).indexOf(category);
        // Binds a fresh holder at that row and clicks its item view, which runs the click handler
        // the adapter set for that position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, row);
        holder.itemView.performClick();
        StartTest.shown(activity);
    }

    @Test
    public void categoryRowOpensItsLeadsAndBackReturns() throws Exception {
        // The two categories are Hot and Cold, with 3 and 2 leads, which add up to the five leads
        // in the sample data.
        assertEquals(Arrays.asList("Hot", "Cold"), open(R.id.linearCategoryWiseLead, R.id.txtTallyCallerWiseLead));
        assertEquals(Arrays.asList("3", "2"), rows(activity.findViewById(R.id.lead_list), R.id.tv_lead));
        tapRow("Hot");
        assertTrue(StartTest.shown(activity) instanceof CategoryWiseLeadCountFragment);
        RecyclerView list = activity.findViewById(R.id.lead_list);
        await(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Asha Rao", "Chitra Das", "Esha Nair"), rows(list, R.id.lead_name));
        // Opening Hot also fills the shared Constants.arraylistLeadData with its three leads.
        assertEquals(3, Constants.arraylistLeadData.size());
        activity.getSupportFragmentManager().popBackStack();
        // One pop goes back from the category's leads to the category list, not to the menu.
        assertTrue(StartTest.shown(activity) instanceof CategoryWiseLeadFragment);
    }

    @Test
    public void autoDialCategoryRowOpensItsAutoDialLeads() throws Exception {
        // The auto dial counts are lower than the plain counts: 2 of Hot's 3 leads and 1 of Cold's
        // 2.
        assertEquals(Arrays.asList("2", "1"), open(R.id.linearCategoryWiseLeadautodial, R.id.tv_lead));
        tapRow("Hot");
        assertTrue(StartTest.shown(activity) instanceof AutoDialListCategoryFragment);
        RecyclerView list = activity.findViewById(R.id.lead_list);
        await(() -> list.getAdapter() != null);
        // Only the two Hot leads marked for auto dial are listed; Esha Nair, also Hot, is left
        // out.
        assertEquals(Arrays.asList("Asha Rao", "Chitra Das"), rows(list, R.id.lead_name));
    }
}
