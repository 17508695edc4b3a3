/*
 * Drives the app's screens under Robolectric and checks what the user would see: the tab shown,
 * text fields, dialogs, toasts, started activities, and the default shared preferences keys
 * balance, statue and clicks. Each test seeds preferences with store() before it starts an
 * activity, since the screens read those values when they build. Clicks and tab changes are
 * followed by idle() so that posted work, fragment commits and ad callbacks run before the
 * asserts. Dialog checks look at the latest dialog only.
 */
package ixrenex.freesms.freeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FreeSmsTest {

    /**
     * Runs every task already queued on the paused main looper, but not tasks scheduled for a
     * later time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void store(String key, int value) {
        // commit() writes synchronously, so the value is in place before the next activity reads
        // it.
        prefs().edit().putInt(key, value).commit();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        // Returns null if no dialog has been shown in this test.
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogTitle() {
        return ((TextView) dialog().findViewById(R.id.title)).getText().toString();
    }

    private static void clickDialogButton() {
        dialog().findViewById(R.id.done).performClick();
        idle();
    }

    private static smscallBN startApp() {
        // setup() takes the activity through create, start and resume, and the idle that follows
        // lets the SMS fragment's transaction commit.
        smscallBN main = Robolectric.buildActivity(smscallBN.class).setup().get();
        idle();
        return main;
    }

    private static Fragment shownTab(smscallBN main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The activity first starts on the SMS tab, then switches to the given item.
     */
    private static smscallBN openTab(int item) {
        smscallBN main = startApp();
        main.getNavigation().setSelectedItemId(item);
        idle();
        return main;
    }

    private static String nextStarted(Activity activity) {
        // This consumes the intent, so a second call sees the next one started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // The launcher shows the SMS tab first, each item shows its screen
    @Test
    public void launcherShowsSmsTabFirstAndEachItemItsScreen() {
        smscallBN main = startApp();
        assertEquals(R.id.sms, main.getNavigation().getSelectedItemId());
        assertTrue(shownTab(main) instanceof smscallSmsit);
        main.getNavigation().setSelectedItemId(R.id.earn);
        idle();
        assertTrue(shownTab(main) instanceof smscallOfferit);
        main.getNavigation().setSelectedItemId(R.id.contact);
        idle();
        assertTrue(shownTab(main) instanceof smscallContactsit);
    }

    @Test
    public void countryCodeFollowsThePicker() {
        smscallBN main = startApp();
        CountryCodePicker picker = main.findViewById(R.id.ccp);
        assertEquals("+91", text(main, R.id.countrycodesmssms));
        picker.setCountryForNameCode("GB");
        assertEquals("+44", text(main, R.id.countrycodesmssms));
    }

    @Test
    public void newNumberOpensContactsTab() {
        smscallBN main = startApp();
        click(main, R.id.newnum);
        assertEquals(R.id.contact, main.getNavigation().getSelectedItemId());
        assertTrue(shownTab(main) instanceof smscallContactsit);
    }

    @Test
    public void sendWithActiveOfferLoadsThenSent() {
        // With statue set to 5 the send goes through to the loading dialog.
        store("statue", 5);
        smscallBN main = startApp();
        ((EditText) main.findViewById(R.id.allnumbssms)).setText("5551234");
        ((EditText) main.findViewById(R.id.message)).setText("Hello");
        click(main, R.id.smsnewmsg);
        assertEquals("Loading", shadowOf(dialog()).getTitle());
        assertTrue(dialog().isShowing());
        // The loading dialog closes after two seconds of simulated time and a "Sent" toast
        // follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog().isShowing());
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());

        // The second send is abandoned mid-load: changing tab closes its dialog, and after the
        // same two seconds the toast count is still 1, so no second "Sent" appears.
        click(main, R.id.smsnewmsg);
        Dialog loading = dialog();
        main.getNavigation().setSelectedItemId(R.id.contact);
        idle();
        assertFalse(loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void sendNeedsNumberMessageAndActiveOffer() {
        smscallBN main = startApp();
        ((EditText) main.findViewById(R.id.allnumbssms)).setText("5551234");
        // With only a number filled in, the send shows a toast and opens no dialog.
        click(main, R.id.smsnewmsg);
        assertEquals("Please Fill in all fields", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        ((EditText) main.findViewById(R.id.message)).setText("Hello");
        click(main, R.id.smsnewmsg);
        // With both fields filled but no statue stored, an "Ops" dialog appears, and its button
        // moves the bar to the earn tab.
        assertEquals("Ops", dialogTitle());
        clickDialogButton();
        assertEquals(R.id.earn, main.getNavigation().getSelectedItemId());
        assertTrue(shownTab(main) instanceof smscallOfferit);
    }

    @Test
    public void contactsTabAsksForPermissionThenListsContacts() {
        // The fake cursor answers queries on Phone.CONTENT_URI with one row in the same column
        // order the fragment asks for.
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Arrays.asList(Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER));
        contacts.setResults(new Object[][]{{1L, "Ann Lee", "+44 20 7946 0000"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);

        smscallBN main = openTab(R.id.contact);
        ListView list = (ListView) shownTab(main).getView();
        // Permission is not granted at first, so no adapter is set yet and a READ_CONTACTS request
        // is pending.
        assertEquals(null, list.getAdapter());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The result is delivered through the activity, which hands it on to the fragment's
        // registered launcher.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // getView() builds the first row from the cursor so its two text views can be checked.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        assertEquals("Ann Lee", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("+44 20 7946 0000", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void earnTabShowsCreditsAndOpensCreditsScreen() {
        store("balance", 7);
        smscallBN main = openTab(R.id.earn);
        assertEquals("Credits : 7", text(main, R.id.callbalancecredittsms));
        click(main, R.id.callfreecredsms);
        // The credits button finishes this screen and starts the credits activity.
        assertTrue(main.isFinishing());
        assertEquals(smscallCreditsit.class.getName(), nextStarted(main));
    }

    @Test
    public void offerWithEnoughCreditsIsActivated() {
        // Starting from 130 the offer leaves 9 credits and sets statue to 5.
        store("balance", 130);
        smscallBN main = openTab(R.id.earn);
        click(main, R.id.offers);
        assertEquals("Activate", dialogTitle());
        clickDialogButton();
        assertEquals(9, prefs().getInt("balance", -1));
        assertEquals(5, prefs().getInt("statue", -1));
        assertEquals("Offer Activated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offerCostingMoreThanBalanceLeadsToCreditsScreen() {
        store("balance", 91);
        smscallBN main = openTab(R.id.earn);
        click(main, R.id.toindia);
        // The first click confirms the offer; with 91 credits it is refused, and neither balance
        // nor statue changes.
        clickDialogButton();
        assertEquals("insufficient balance", dialogTitle());
        assertEquals(91, prefs().getInt("balance", -1));
        assertEquals(0, prefs().getInt("statue", 0));
        // The second click, on the "insufficient balance" dialog, starts the credits screen.
        clickDialogButton();
        assertEquals(smscallCreditsit.class.getName(), nextStarted(main));
    }

    private static ActivityController<smscallCreditsit> openCredits() {
        ActivityController<smscallCreditsit> credits = Robolectric.buildActivity(smscallCreditsit.class).setup();
        idle();
        return credits;
    }

    @Test
    public void watchingVideoEarnsOneCredit() {
        store("balance", 2);
        smscallCreditsit credits = openCredits().get();
        assertEquals("Credits : 2", text(credits, R.id.callbalancecredittsms));
        // The video's start and finish callbacks are posted to the main looper and run inside
        // click(), so the credit is added before the asserts.
        click(credits, R.id.callwatchadssms);
        assertEquals(3, prefs().getInt("balance", -1));
        assertEquals("Credits : 3", text(credits, R.id.callbalancecredittsms));
        // The button stays disabled until 30 seconds of simulated time have passed.
        assertFalse(credits.findViewById(R.id.callwatchadssms).isEnabled());
        assertEquals("Congratulation", dialogTitle());
        Dialog congratulation = dialog();
        // Closing the congratulation dialog brings up a different, showing dialog, which is the
        // interstitial ad.
        clickDialogButton();
        assertFalse(congratulation.isShowing());
        assertTrue(dialog() != congratulation && dialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(credits.findViewById(R.id.callwatchadssms).isEnabled());
    }

    @Test
    public void adClicksAreCounted() {
        smscallCreditsit credits = openCredits().get();
        ViewGroup container = credits.findViewById(R.id.native_ad_container);
        // One native ad view is added to the container when the screen opens.
        assertEquals(1, container.getChildCount());
        click(credits, R.id.native_ad_title);
        // The title and the call-to-action are both registered for clicks, so each one adds 1 to
        // clicks.
        click(credits, R.id.native_ad_call_to_action);
        assertEquals(2, prefs().getInt("clicks", -1));

        click(credits, R.id.callwatchadssms);
        clickDialogButton();
        ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(3, prefs().getInt("clicks", -1));
    }

    @Test
    public void noAdIsLoadedFromFourClicks() {
        // With 4 clicks already stored, no native ad is added and no interstitial follows the
        // congratulation dialog.
        store("clicks", 4);
        smscallCreditsit credits = openCredits().get();
        assertEquals(0, ((ViewGroup) credits.findViewById(R.id.native_ad_container)).getChildCount());
        click(credits, R.id.callwatchadssms);
        Dialog congratulation = dialog();
        clickDialogButton();
        assertTrue(dialog() == congratulation && !congratulation.isShowing());
    }

    @Test
    public void backReturnsToMainScreenAndLeavingDestroysAds() {
        ActivityController<smscallCreditsit> credits = openCredits();
        click(credits.get(), R.id.callwatchadssms);
        clickDialogButton();
        Dialog interstitial = dialog();
        // Back finishes the credits screen and starts the main activity again.
        credits.get().onBackPressed();
        assertTrue(credits.get().isFinishing());
        assertEquals(smscallBN.class.getName(), nextStarted(credits.get()));
        // Destroying the activity dismisses the interstitial's dialog.
        credits.pause().stop().destroy();
        assertFalse(interstitial.isShowing());
    }
}
