/*
 * Robolectric tests that drive the home screen and its selection screens with clicks, then check
 * the stored prefs, the static Base_Home.selectionType and the bar that Servis draws. Each test
 * starts from an empty selectionType and a newly set up home activity. A bar refresh follows the
 * app's own route: resuming home with the service and overlay allowed must start a guncelle
 * service intent, which is then handed to a Servis that the test builds and connects by hand.
 */
package app.dalnodor.navigationkey;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.*;
import android.widget.ListView;

import apkappstudio.navigationcontrolbar.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import unnamed.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class NavigationBarTest {
    /**
     * Same order as Servis.KEYS, so key index k is the same key in both.
     */
    private static final int[] KEYS = {R.id.back, R.id.home, R.id.recents};
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private ActivityController<Base_Home> home;
    private Base_Home screen;

    @Before
    public void startHome() {
        // Static state outlives a single test in the same JVM, so it is reset before each one.
        Base_Home.selectionType = "";
        home = Robolectric.buildActivity(Base_Home.class).setup();
        screen = home.get();
    }

    /** The service turned on (its entry second among several) and overlays allowed. */
    private void allowServiceAndOverlay() {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "x/y.Z:apkappstudio.navigationcontrolbar/app.dalnodor.navigationkey.Servis");
        // With this set, Robolectric's Settings.canDrawOverlays returns true.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * Clicks a home button and expects Base_Home to start the target with startActivityForResult
     * and request code 1050. It then builds and sets up that activity from the same intent.
     */
    private <T extends Activity> T open(int buttonId, Class<T> type) {
        screen.findViewById(buttonId).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1050, opened.requestCode);
        return Robolectric.buildActivity(type, opened.intent).setup().get();
    }

    private void pick(int buttonId, Class<? extends Activity> type, int position) {
        Activity activity = open(buttonId, type);
        ListView list = activity.findViewById(R.id.list_icon);
        // Clicking the adapter's own row view runs ImageListAdapter's listener, which saves the
        // position and leaves the screen.
        list.getAdapter().getView(position, null, list).performClick();
        assertEquals(position, PrefUtils.getInt(app, "pref_IconPosition"));
        assertTrue(activity.isFinishing());
    }

    /** Comes back to the home screen and hands the service intent it sends to a connected Servis. */
    private View refreshedBar() {
        allowServiceAndOverlay();
        // Pausing and then resuming runs Base_Home's onResume, which is expected to start the
        // refresh service.
        home.pause().resume();
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals("guncelle", refresh.getAction());
        ServiceController<Servis> servis = Robolectric.buildService(Servis.class, refresh).create();
        // create does not connect an accessibility service, so onServiceConnected is called
        // directly and the bar exists before startCommand.
        servis.get().onServiceConnected();
        return bar(servis.startCommand(0, 1).get());
    }

    /**
     * The shadow window manager lists every view added through it, and the last entry is the
     * newest bar. Start uses this too.
     */
    static View bar(Servis servis) {
        List<View> views = ((ShadowWindowManagerImpl) shadowOf(servis.getSystemService(WindowManager.class))).getViews();
        return views.get(views.size() - 1);
    }

    private void colourDialog(int button) {
        allowServiceAndOverlay();
        screen.findViewById(R.id.color).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs any work that the button handler posted to the main looper.
        looper.idle();
    }

    @Test
    public void homeShowsItsFiveButtonsAndServiceOpensAccessibilitySettings() {
        for (int id : new int[]{R.id.Seting, R.id.service, R.id.icon, R.id.bg, R.id.color}) {
            assertTrue(screen.findViewById(id).isShown());
        }
        screen.findViewById(R.id.service).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void pickedKeyStyleReachesEveryKey() {
        // Position 3 maps to key_4 because keyStyles is zero-based.
        pick(R.id.icon, IconSelectActivity.class, 3);
        assertEquals("icon", Base_Home.selectionType);
        View bar = refreshedBar();
        for (int key : KEYS) {
            assertEquals(R.drawable.key_4, shadowOf(bar.findViewById(key).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void pickedBackgroundReachesTheBar() {
        // The test expects position 4 to give navigation_5 in BGSelectActivity.navigationIcons.
        pick(R.id.bg, BGSelectActivity.class, 4);
        assertEquals("bgimage", Base_Home.selectionType);
        assertEquals(R.drawable.navigation_5, shadowOf(refreshedBar().getBackground()).getCreatedFromResId());
    }

    @Test
    public void colourOkStoresTheInitialColourPrimaryAndRefreshesTheBar() {
        // OK is clicked without tapping a swatch, so the agn stub hands over its initial colour.
        colourDialog(AlertDialog.BUTTON_POSITIVE);
        int colorPrimary = app.getResources().getColor(R.color.colorPrimary);
        assertEquals(colorPrimary, PrefUtils.getInt(app, "BGCOLOR"));
        assertEquals("color", Base_Home.selectionType);
        assertEquals(colorPrimary, ((ColorDrawable) refreshedBar().getBackground()).getColor());
    }

    @Test
    public void colourCancelChangesNothing() {
        colourDialog(AlertDialog.BUTTON_NEGATIVE);
        // 0 is what PrefUtils returns for a key never written.
        assertEquals(0, PrefUtils.getInt(app, "BGCOLOR"));
        assertEquals("", Base_Home.selectionType);
    }

    @Test
    public void settingsScreenOpensAccessibilityAndOverlayPages() {
        HomeActivity settings = open(R.id.Seting, HomeActivity.class);
        settings.findViewById(R.id.accessibility).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.overlay).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
        assertEquals("package:apkappstudio.navigationcontrolbar", page.getDataString());
    }

    @Test
    public void withoutOverlayGrantResumeNeitherRefreshesNorReopensTheOverlayPage() {
        allowServiceAndOverlay();
        // Withdraws the overlay permission after both permissions were allowed.
        ShadowSettings.setCanDrawOverlays(false);
        home.pause().resume();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void serviceCountsAsOffWithoutAccessibilityEnabled() {
        allowServiceAndOverlay();
        // Writing null for ACCESSIBILITY_ENABLED clears the setting, even though the services list
        // still names Servis.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, null);
        assertFalse(screen.isAccessibilityServiceEnabled());
    }

    @Test
    public void facebookInterstitialComesThreeSecondsAfterResumeUntilOneIsClosed() {
        // The first resume is expected to schedule the interstitial 3000 ms later. The stub ads
        // report it closed as soon as it is shown, so after that a second resume must leave
        // nothing scheduled.
        long resumedAt = SystemClock.uptimeMillis();
        home.pause().resume();
        assertEquals(resumedAt + 3000, looper.getLastScheduledTaskTime().toMillis());
        looper.idleFor(Duration.ofSeconds(3));
        home.pause().resume();
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }

    @Test
    public void barKeysPerformGlobalActionsAndLeaveWithTheService() {
        ServiceController<Servis> servis = Robolectric.buildService(Servis.class).create();
        servis.get().onServiceConnected();
        View bar = bar(servis.get());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        // The test expects the API 26 and later branch of the window type choice in Servis.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        for (int key : KEYS) {
            bar.findViewById(key).performClick();
        }
        assertEquals(Arrays.asList(Servis.GLOBAL_ACTION_BACK, Servis.GLOBAL_ACTION_HOME, Servis.GLOBAL_ACTION_RECENTS),
                shadowOf(servis.get()).getGlobalActionsPerformed());
        servis.destroy();
        // After destroy, the newest registered view must no longer be this bar.
        assertNotSame(bar, bar(servis.get()));
    }
}
