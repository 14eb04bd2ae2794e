/*
 * Tests the incoming-call overlay under Robolectric: a ringing broadcast is sent, the service it
 * asks for is built by hand from the captured intent, and the overlay views are read back from the
 * shadow window manager. Each button test starts a service, clicks one overlay view, then checks
 * that the service stopped itself, that destroying it removed the overlay, and which activity
 * intent was left queued. The add-lead and contact-details tests talk to the local lead server
 * that ServerRule starts for each test, and the details test also stops that server to show the
 * stored profile is read.
 */
package com.mobile.newbonrixlead;

import static com.mobile.newbonrixlead.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.newbonrixlead.Activity.AddLeadActivity;
import com.mobile.newbonrixlead.Activity.DetailActivity;
import com.mobile.newbonrixlead.Database.DBOperation.CurdOnProfile;
import com.mobile.newbonrixlead.ModelClass.ModelProfile;
import com.mobile.newbonrixlead.Services.CallDetectService;
import com.mobile.newbonrixlead.Services.CallDetectService2;
import com.mobile.newbonrixlead.Utility.Constants;
import com.mobile.newbonrixlead.Utility.CustomHttpClient;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The call overlay, its start and actions, add lead, contact details and the profile store. */
@RunWith(RobolectricTestRunner.class)
public class CallOverlayTest {
    /**
     * Starts the lead server fresh for each test and writes the account 7 settings and its base
     * URL before the test runs.
     */
    @Rule
    public final ServerRule rule = new ServerRule();
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every overlay the services add through the application's window manager, in the order they
     * were added.
     */
    static List<View> overlays(Context context) {
        ShadowWindowManagerImpl shadow = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return shadow.getViews();
    }

    /**
     * Builds the profile for number 9000000011 with the given first name and "Kumar" as the last
     * name.
     */
    static ModelProfile profile(String firstName) {
        ModelProfile p = new ModelProfile();
        p.setProfileId("P1");
        p.setFirstName(firstName);
        p.setLastName("Kumar");
        p.setMobile("9000000011");
        String none = "NULL";
        p.setStreet(none); p.setCity(none); p.setZipCode(none); p.setState(none);
        p.setCountry(none); p.setEmailId(none); p.setWebSite(none); p.setImageUrl(none);
        return p;
    }

    /**
     * Sends the broadcast, idles the main looper so the receiver runs, and returns the service
     * intent it queued, or null if it queued none.
     */
    Intent ring(String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    /**
     * Builds and starts the service with that intent, then reads the name shown by the newest
     * overlay.
     */
    String overlayName(Intent start, Class<? extends Service> service) {
        List<View> views = overlays(Robolectric.buildService(service, start).create().startCommand(0, 1).get());
        // Takes the last view because an earlier overlay in the same test is never destroyed and
        // stays attached.
        return ((TextView) views.get(views.size() - 1).findViewById(R.id.service_dialog_contact_name_tv)).getText().toString();
    }

    @Test
    public void ringingShowsTheOverlayWithTheStoredNameOrUnknown() {
        // Stores "Ravi Kumar" under 9000000011, so the ringing number below, which has a country
        // code and spaces, must be cut to ten digits to be found.
        new CurdOnProfile(app).insertProfileDetails(profile("Ravi"));
        Intent known = ring("+91 90000 00011");
        assertEquals(CallDetectService2.class.getName(), known.getComponent().getClassName());
        // The service gets the number exactly as it rang; only the profile lookup uses the
        // ten-digit form.
        assertEquals("+91 90000 00011", known.getStringExtra("cnt_number"));
        assertEquals("Ravi Kumar", overlayName(known, CallDetectService2.class));

        // No profile is stored for 9000000012, so the receiver sets no cnt_name and the overlay
        // falls back to "Unknown()".
        Intent unknown = ring("9000000012");
        assertNull(unknown.getStringExtra("cnt_name"));
        assertEquals("Unknown()", overlayName(unknown, CallDetectService2.class));
    }

    /** Starts the service with a number and name, taps the button and returns what it started. */
    Intent tap(Class<? extends Service> service, int buttonId) {
        // The number carries a country code so that the tests can see which actions pass it raw
        // and which pass it cut to ten digits.
        Intent start = new Intent(app, service).putExtra("cnt_number", "+919000000011").putExtra("cnt_name", "Ravi Kumar");
        ServiceController<? extends Service> controller = Robolectric.buildService(service, start).create().startCommand(0, 1);
        // Index 0 is enough because each earlier tap destroyed its service and the test checks
        // that this left no overlay.
        overlays(app).get(0).findViewById(buttonId).performClick();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertTrue(overlays(app).isEmpty());
        // Reading the queue removes that intent, so every tap returns only what its own click
        // started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachOverlayButtonStartsItsIntentAndCloses() {
        Intent call = tap(CallDetectService2.class, R.id.service_make_call_btn_tv);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919000000011", call.getDataString());
        Intent sms = tap(CallDetectService2.class, R.id.service_send_sms_btn_tv);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+919000000011", sms.getDataString());
        Intent add = tap(CallDetectService2.class, R.id.service_block_btn_tv);
        assertEquals(AddLeadActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("+919000000011", add.getStringExtra("mobile"));
        assertEquals("Ravi Kumar", add.getStringExtra("name"));
        Intent contact = tap(CallDetectService2.class, R.id.service_add_contact_btn_tv);
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, contact.getAction());
        assertEquals("Ravi Kumar", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        Intent detail = tap(CallDetectService2.class, R.id.service_dialog_view_btn_tv);
        // CallDetectService2 passes the number cut to ten digits to its detail screen, while
        // CallDetectService, tested below, passes it raw.
        assertEquals("9000000011", detail.getStringExtra("number"));
        // The close button only stops the service, so it leaves no activity intent in the queue.
        assertNull(tap(CallDetectService2.class, R.id.close_dialog_iv));
    }

    @Test
    public void firstServiceActsTheSameAndItsOverlayDrags() {
        Intent detail = tap(CallDetectService.class, R.id.service_dialog_view_btn_tv);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("+919000000011", detail.getStringExtra("number"));

        // This overlay is the only one attached, since the tap above destroyed its service.
        Robolectric.buildService(CallDetectService.class, new Intent().putExtra("cnt_number", "1")).create().startCommand(0, 1);
        View overlay = overlays(app).get(0);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at (300, 800) and moves 50 px right and 40 px up; the overlay is
        // expected to end up at x 50, y 60.
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 800, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 350, 760, 0));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(50, params.x);
        assertEquals(60, params.y);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
    }

    /**
     * For each service, a second start while its overlay is up must leave exactly one overlay, and
     * the service must not ask to be restarted once it has been killed.
     */
    @Test
    public void aSecondStartReplacesTheOverlayAndNoneRestartsWithoutItsCall() {
        for (Class<? extends Service> service : Arrays.asList(CallDetectService.class, CallDetectService2.class)) {
            Intent start = new Intent(app, service).putExtra("cnt_number", "1");
            ServiceController<? extends Service> controller = Robolectric.buildService(service, start).create().startCommand(0, 1);
            // This second start uses start id 2, and the check just after it expects the first
            // overlay to have been replaced rather than joined by another.
            assertEquals(Service.START_NOT_STICKY, controller.get().onStartCommand(start, 0, 2));
            assertEquals(1, overlays(app).size());
            controller.destroy();
            assertTrue(overlays(app).isEmpty());
        }
    }

    /**
     * Adds a lead through the screen the overlay opens, then reads it back from the server's Cold
     * category list over plain HTTP.
     */
    @Test
    public void addedLeadReachesTheServer() throws Exception {
        Intent start = new Intent(app, AddLeadActivity.class).putExtra("mobile", "9000000099").putExtra("name", "Kiran Rao");
        AddLeadActivity activity = Robolectric.buildActivity(AddLeadActivity.class, start).setup().get();
        Spinner category = activity.findViewById(R.id.sp_addleaddialog_category);
        // The category spinner fills from the server asynchronously, so the test waits for its two
        // entries before picking one.
        await(() -> category.getCount() == 2);
        // The name extra "Kiran Rao" is split so that its last word fills the last-name field.
        assertEquals("Rao", ((EditText) activity.findViewById(R.id.et_addleaddialog_lname)).getText().toString());
        // Position 1 is expected to be Cold, the category queried below.
        category.setSelection(1);
        activity.findViewById(R.id.btn_addleaddialog_submit).performClick();
        await(activity::isFinishing);
        String leads = CustomHttpClient.executeHttpGet(Constants.BASE_URL + "/getCategoryLeadAPI?catname=Cold&apikey=KEY7");
        assertTrue(leads, leads.contains("\"name\":\"Kiran Rao\",\"mobile\":\"9000000099\""));
    }

    /**
     * Opens the detail screen for a number and waits for its text view to be filled, whether from
     * the server or from the store.
     */
    String details(String number) throws Exception {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("number", number)).setup().get();
        TextView detail = activity.findViewById(R.id.tv_detail);
        await(() -> detail.getText().length() > 0);
        return detail.getText().toString();
    }

    @Test
    public void detailsAreFetchedStoredAndShownFromTheStore() throws Exception {
        CurdOnProfile store = new CurdOnProfile(app);
        // Stores an "Old" profile under the same number so the test can see it overwritten.
        store.insertProfileDetails(profile("Old"));
        // The server's answer replaces the stored first name "Old" with "Ravi", and the store
        // still holds a single row afterwards, so the save updates the row instead of adding one.
        assertTrue(details("9000000011").startsWith("Ravi Kumar\n9000000011\nravi@example.com"));
        assertEquals(1, store.getAllProfileAl().size());
        // With the server stopped, the same number must still show "Ravi Kumar", which can only
        // come from the profile saved by the first lookup.
        rule.server.stop(0);
        assertTrue(details("9000000011").startsWith("Ravi Kumar"));
        // A number that is neither on the server nor in the store shows this fixed message.
        assertEquals("No details for 9000000012", details("9000000012"));
    }
}
