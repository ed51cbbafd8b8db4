/*
 * Once connected, the accessibility service inflates a bar with back, home and recents keys and
 * adds it as a bottom, non-focusable overlay window; each key runs the matching global action. A
 * start command with action guncelle restyles that bar from the static Base_Home.selectionType and
 * the stored pref_IconPosition or BGCOLOR. onServiceConnected must run before such a command can
 * change anything, since bar stays null until then, and onDestroy removes the window again.
 */
package app.dalnodor.navigationkey;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import apkappstudio.navigationcontrolbar.R;

import unnamed.PrefUtils;

/** Draws the navigation bar over other apps; "guncelle" applies Base_Home.selectionType. */
public class Servis extends AccessibilityService {
    /**
     * Parallel to ACTIONS: the key at index k runs the action at index k, so both arrays must keep
     * the same length and order.
     */
    private static final int[] KEYS = {R.id.back, R.id.home, R.id.recents};
    private static final int[] ACTIONS = {GLOBAL_ACTION_BACK, GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS};

    private WindowManager windowManager;
    private View bar;

    @Override
    protected void onServiceConnected() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        bar = LayoutInflater.from(this).inflate(R.layout.navigation_bar, null);
        for (int k = 0; k < KEYS.length; k++) {
            // Copied into a final local so each listener keeps its own action, since the anonymous
            // class cannot capture the changing k.
            final int action = ACTIONS[k];
            bar.findViewById(KEYS[k]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performGlobalAction(action);
                }
            });
        }
        // The window is full width and as tall as its content. It uses TYPE_APPLICATION_OVERLAY
        // from API 26 and TYPE_PHONE below that. FLAG_NOT_FOCUSABLE leaves key input to the app
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        windowManager.addView(bar, params);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A command that arrives before onServiceConnected, or that carries any other action,
        // changes nothing.
        if (bar != null && "guncelle".equals(intent.getAction())) {
            // Read once for the bgimage and icon branches. A key never stored reads as 0, which
            // picks the first drawable.
            int position = PrefUtils.getInt(this, "pref_IconPosition");
            // Any other selectionType, such as the empty string, leaves the bar as it is.
            if (Base_Home.selectionType.equals("color")) {
                bar.setBackgroundColor(PrefUtils.getInt(this, "BGCOLOR"));
            } else if (Base_Home.selectionType.equals("bgimage")) {
                bar.setBackgroundResource(BGSelectActivity.navigationIcons[position]);
            } else if (Base_Home.selectionType.equals("icon")) {
                for (int key : KEYS) {
                    bar.findViewById(key).setBackgroundResource(IconSelectActivity.keyStyles[position]);
                }
            }
        }
        // START_NOT_STICKY means the system does not restart this start command after the process
        // is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        // bar is null if the service was never connected, and then there is no window to remove.
        if (bar != null) {
            windowManager.removeView(bar);
        }
        super.onDestroy();
    }
}
