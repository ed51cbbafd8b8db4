/*
 * Wires three taps in onCreate and keeps no state: the back icon and the up action h both leave
 * through onBackPressed, and the other two buttons start system settings pages.
 */
package app.dalnodor.navigationkey;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import apkappstudio.navigationcontrolbar.R;

import unnamed.ih;

/** The settings screen: opens the system's accessibility and draw-over-apps pages. */
public class HomeActivity extends ih {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        findViewById(R.id.icBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.accessibility).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            }
        });
        findViewById(R.id.overlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package: URI opens the overlay permission page on this app's own entry; the
                // test expects it to read package:apkappstudio.navigationcontrolbar.
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            }
        });
    }

    /**
     * Returning true reports the up action as handled after leaving the screen the same way the
     * back icon does.
     */
    @Override
    public boolean h() {
        onBackPressed();
        return true;
    }
}
