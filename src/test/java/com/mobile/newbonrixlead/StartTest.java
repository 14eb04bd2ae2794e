/*
 * Tests the app's start screens against the local lead server: the home screen and its dashboard
 * counts, what an API key the server does not accept leads to, the loads the All My Leads menu
 * makes, login, and how the base URL is chosen. Each test builds MainActivity or LoginActivity
 * after ServerRule has signed in account 7, clicks a view, then waits for the asynchronous answer
 * to the request with ServerRule.await. The helper shown idles the main looper and returns the
 * fragment in the container, and the other tests rely on it to commit fragment changes before
 * checking which screen is shown.
 */
package com.mobile.newbonrixlead;

import static com.mobile.newbonrixlead.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mobile.newbonrixlead.Activity.LoginActivity;
import com.mobile.newbonrixlead.Activity.MainActivity;
import com.mobile.newbonrixlead.Fragment.AllMyLeadsFragment;
import com.mobile.newbonrixlead.Fragment.DashboardFragment;
import com.mobile.newbonrixlead.Fragment.HomeFragment;
import com.mobile.newbonrixlead.Utility.Constants;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, login, the dashboard and the All My Leads menu's loads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Starts the server and writes the MyPref account settings and base URL before each test, so
     * the screens have something to call.
     */
    @Rule
    public final ServerRule rule = new ServerRule();

    /**
     * Fragment changes are committed on the main looper, so it is idled before the container is
     * read.
     */
    static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeOpensDashboardWithTheDataCountsAndAllMyLeads() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof HomeFragment);
        activity.findViewById(R.id.home_dashboard).performClick();
        assertTrue(shown(activity) instanceof DashboardFragment);
        // The counts are filled in from the server's answer, so the test waits until the total is
        // no longer empty.
        await(() -> !text(activity, R.id.tv_total).isEmpty());
        // The user field shows the mobile that ServerRule stored in MyPref, not a value fetched
        // from the server.
        assertEquals("9876543210", text(activity, R.id.user));
        // The order is total, done, pending, open, closed and due; the sample's 5 leads split as 3
        // done and 2 pending, and as 4 open and 1 closed.
        assertEquals(Arrays.asList("5", "3", "2", "4", "1", "2"), Arrays.asList(text(activity, R.id.tv_total),
                text(activity, R.id.tv_done), text(activity, R.id.tv_pending), text(activity, R.id.tv_open),
                text(activity, R.id.tv_close), text(activity, R.id.tv_due)));

        // Going back from the dashboard must return to home, where the All My Leads tile can be
        // clicked.
        activity.getSupportFragmentManager().popBackStack();
        assertTrue(shown(activity) instanceof HomeFragment);
        activity.findViewById(R.id.home_allmyleads).performClick();
        assertTrue(shown(activity) instanceof AllMyLeadsFragment);
    }

    @Test
    public void expiredKeyOnTheDashboardOpensLogin() throws Exception {
        // Replaces the stored key with one the server does not accept, before MainActivity is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putString("ApiKey", "OLD").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.home_dashboard).performClick();
        // The rejected key makes MainActivity finish and open LoginActivity.
        await(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheDashboardBeforeItsAnswerKeepsMainOpen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putString("ApiKey", "OLD").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.home_dashboard).performClick();
        // The dashboard is committed and then popped at once, so its request is still running when
        // the fragment leaves.
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Once the loading dialog is gone, the rejected answer has been handled, and it must not
        // have finished MainActivity since the dashboard was no longer shown.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown(activity) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void allMyLeadsLoadsStatesAndTemplates() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.home_allmyleads).performClick();
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(activity);
        // These values arrive from separate requests, so the test waits for the sid of 9 in the
        // default preferences and for both lists to hold three entries.
        await(() -> defaults.getInt("sid", 0) == 9 && Constants.listChangeStatus.size() == 3
                && Constants.listLeadStateNames.size() == 3);
        assertEquals(Arrays.asList("Success State", "Converted", "Follow up"), Constants.listChangeStatus);
        assertEquals(Arrays.asList("Lead State", "New", "Interested"), Constants.listLeadStateNames);
    }

    /**
     * Fills the sample account's mobile and the given password, then clicks login; the caller
     * waits for the outcome.
     */
    static LoginActivity login(String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void loginStoresTheAccountAndOpensMain() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
        // Removes the stored account so that the user id and key checked below can only come from
        // this login.
        prefs.edit().remove("userId").remove("ApiKey").commit();
        LoginActivity activity = login("secret");
        await(activity::isFinishing);
        // The login answer gives user id 7 and key KEY7, the same values ServerRule wrote before.
        assertEquals("7", prefs.getString("userId", ""));
        assertEquals("KEY7", prefs.getString("ApiKey", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsToastAndStays() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
        // Removing the key lets the last check show that a failed login stores none.
        prefs.edit().remove("ApiKey").commit();
        LoginActivity activity = login("wrong");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A failed login shows the toast and leaves the activity open without writing a key.
        assertFalse(prefs.contains("ApiKey"));
    }

    @Test
    public void baseUrlIsTheResourceUnlessAMainUrlIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        // ServerRule has stored a mainurl, so the URL passed in becomes the base URL.
        Constants.setBaseUrl(context, "http://127.0.0.1:1");
        assertEquals("http://127.0.0.1:1", Constants.BASE_URL);
        // With mainurl removed, the same call ignores its argument and uses the baseurl string
        // resource.
        context.getSharedPreferences("MyPref", 0).edit().remove("mainurl").commit();
        Constants.setBaseUrl(context, "http://127.0.0.1:1");
        assertEquals(context.getString(R.string.baseurl), Constants.BASE_URL);
    }
}
