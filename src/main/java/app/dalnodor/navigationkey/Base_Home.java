/*
 * The main screen, with five image buttons. The service button opens the system accessibility
 * settings. The icon, bg and settings buttons start IconSelectActivity, BGSelectActivity and
 * HomeActivity with request code 1050, and the color button opens a dialog built through agn.
 * Choosing "ok" saves the color under "BGCOLOR" and sets the shared static selectionType, which
 * BGSelectActivity also writes. Whenever Servis appears in the enabled accessibility list and
 * overlays are allowed, restartService sends it the "guncelle" action, both after a color choice
 * and on every onResume. An aqh made once in onCreate is shown on button clicks, while a g rebuilt
 * on every resume is shown 3 s later by runInterstitial until its e() callback sets isAdClosed.
 */
package app.dalnodor.navigationkey;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import apkappstudio.navigationcontrolbar.R;

import com.facebook.ads.a;
import com.facebook.ads.c;
import com.facebook.ads.g;
import com.facebook.ads.i;

import unnamed.agh;
import unnamed.agj;
import unnamed.agm;
import unnamed.agn;
import unnamed.aqa;
import unnamed.aqc;
import unnamed.aqh;
import unnamed.PrefUtils;

public class Base_Home extends Activity {


    /**
     * Bound from the layout in onCreate; each has its own click listener.
     */
    ImageView settingsButton, serviceButton, iconButton, bgButton, colorButton;
    /**
     * Static, so it outlives this activity and is shared with BGSelectActivity, which writes
     * "bgimage"; here it becomes "color" on "ok". It starts empty.
     */
    public static String selectionType = "";

    /**
     * Assigned once in onCreate and reused for every show and reload.
     */
    private aqh adInterstitial;

    /**
     * Replaced with a fresh object on every onResume, so runInterstitial and e() always see the
     * latest one.
     */
    private g fbInterstitial;

    Handler handler = new Handler();

    // Posted with a delay from onResume, shows the Facebook interstitial
    Runnable runInterstitial = new Runnable() {
        @Override
        public void run() {
            showFacebookInterstitial();
        }
    };

    /**
     * Set to true only in e(); nothing here resets it, so once set, later resumes in this instance
     * no longer post runInterstitial.
     */
    private boolean isAdClosed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base__home);

        // The field must be assigned before loadAdmobInterstitial, which calls a() on it; in the
        // other order that call would hit null.
        adInterstitial = createAdInterstitial();
        loadAdmobInterstitial();


        settingsButton = findViewById(R.id.Seting);
        serviceButton = findViewById(R.id.service);
        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user enable Servis; on returning, onResume checks the list again and
                // restarts the service if it now appears.
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            }
        });

        iconButton = findViewById(android.support.v4.R.id.icon);
        iconButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {

                                              // All three child screens use the same request code
                                              // 1050, so results can't be told apart by code. The
                                              // ad call comes after the start.
                                              startActivityForResult(new Intent(Base_Home.this, IconSelectActivity.class), 1050);
                                              showAdmobInterstitial();


                                          }
                                      }
        );
        bgButton = findViewById(R.id.bg);
        bgButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            startActivityForResult(new Intent(Base_Home.this, BGSelectActivity.class), 1050);
                                            showAdmobInterstitial();

                                        }
                                    }
        );
        colorButton = findViewById(R.id.color);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the dialog is built, so both may open on the same click.
                showAdmobInterstitial();
                agn.a(Base_Home.this)
                        .a("Choose color")
                        .a(getResources().getColor(R.color.colorPrimary))
                        .a(agh.a.FLOWER)
                        .b(12)
                        .a(new agj() {
                            @Override
                            public void a(int selectedColor) {


                            }
                        })
                        .a("ok", new agm() {
                            @Override
                            public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                Log.e("tk", new Integer[]{}.toString());

                                // Set before saving and restarting, so a service refresh started
                                // below sees "color" as the current type.
                                selectionType = "color";
                                // Called with (context, value, key); anything reading the color
                                // must use the same "BGCOLOR" key.
                                PrefUtils.saveInt(Base_Home.this, selectedColor, "BGCOLOR");

                                if (isAccessibilityServiceEnabled()) {
                                    // Nested so that checkOverlayPermission, which may open the
                                    // settings screen, runs only when Servis is already enabled.
                                    if (checkOverlayPermission()) {
                                        restartService();
                                    }
                                }

                            }
                        })
                        .a("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        })
                        .a().show();
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {

                                                  startActivityForResult(new Intent(Base_Home.this, HomeActivity.class), 1050);
                                                  showAdmobInterstitial();

                                              }
                                          }
        );
    }

    /**
     * Builds "<package>/app.dalnodor.navigationkey.Servis" and compares it, ignoring case, with
     * each colon-separated entry of ENABLED_ACCESSIBILITY_SERVICES. With the setting
     * "x/y.Z:<package>/app.dalnodor.navigationkey.Servis", the second entry matches. A missing
     * ACCESSIBILITY_ENABLED setting shows a toast and leaves the value at 0, so the result is
     * false.
     */
    boolean isAccessibilityServiceEnabled() {
        String service = getPackageName() + "/" + Servis.class.getCanonicalName();
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            showToast(e.getMessage());
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    if (accessibilityService.equalsIgnoreCase(service)) {

                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Sends the "guncelle" action to the service, then stops it
    void restartService() {

        try {
            // An explicit intent naming Servis, so only that component receives the action.
            Intent runServiceIntent = new Intent(getApplicationContext(), Servis.class);
            runServiceIntent.setAction("guncelle");
            startService(runServiceIntent);
            stopService(runServiceIntent);
        } catch (Exception e1) {

            // Any failure from starting or stopping is shown as a long toast instead of
            // propagating to the caller.
            showToast(e1.getLocalizedMessage());
        }

    }

    /**
     * Below Android M there is no runtime overlay grant, so the result is always true. On M and
     * later, without the grant, it opens the system overlay settings for this package and returns
     * false. The caller then skips the restart; the onResume after coming back refreshes once
     * the grant is given. Exceptions also give false.
     */
    boolean checkOverlayPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {

                    // The "package:" URI opens the overlay setting for this app alone rather than
                    // the full list.
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                    return false;
                }
                return true;
            }
            return true;
        } catch (Exception e1) {
            showToast(e1.getLocalizedMessage());
            return false;
        }

    }

    @Override
    protected void onResume() {
        // Loads before the runnable is posted, so when runInterstitial fires 3 s later,
        // fbInterstitial is never null.
        loadFacebookInterstitial();
        if (isAdClosed == false) {
            // Shows it 3000 ms (3 s) after resume. The handler was created with the activity, so
            // the runnable runs on the main thread. Each resume posts another run until isAdClosed
            // is set; onPause drops a pending one.
            handler.postDelayed(runInterstitial, 3000);
        }
        super.onResume();
        SharedPreferences preferences;
        preferences = getApplicationContext().getSharedPreferences(
                "apkappstudio.navigationcontrolbar", Context.MODE_PRIVATE);

        preferences.edit();

        preferences.getInt("pref_IconPosition", 0);
        // Refresh the service only when it is enabled and overlays are allowed; unlike the color
        // dialog, a missing grant doesn't open the settings again.
        if (isAccessibilityServiceEnabled()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                restartService();
            }

        }
    }


    @Override
    protected void onPause() {
        // Drops a run that hasn't fired yet so it can't fire while the activity is paused; the
        // next onResume posts it again unless isAdClosed is set.
        handler.removeCallbacks(runInterstitial);
        super.onPause();
    }

    void showToast(String msg) {
        // Uses the application context, so the toast isn't tied to this activity's window.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    private aqh createAdInterstitial() {

        aqh adInterstitial = new aqh(this);
        adInterstitial.a(getString(R.string.interstitial_full_screen));
        // Only a() does work: it calls loadAdmobInterstitial, which gives the same object a new
        // request. b() and c() are empty.
        adInterstitial.a(new aqa() {
            @Override
            public void a() {
                loadAdmobInterstitial();
            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

        });
        return adInterstitial;
    }

    private void loadAdmobInterstitial() {
        // Built through the aqc.a chain with no options set before a().
        aqc adRequest = new aqc.a()
                .a();
        adInterstitial.a(adRequest);

    }

    private void showAdmobInterstitial() {
        // Calls b() only when the object exists and a() returns true; otherwise the click just
        // starts its screen or dialog.
        if (adInterstitial != null && adInterstitial.a()) {
            adInterstitial.b();
        }
    }

    private void loadFacebookInterstitial() {
        // Uses the fb_interstitial string, not the fb_interstitial1 string that BGSelectActivity
        // uses.
        fbInterstitial = new g(this, getResources().getString(R.string.fb_interstitial));
        fbInterstitial.a(new i() {
            @Override
            public void a(a ad) {

            }

            @Override
            public void a(a ad, c adError) {

            }

            @Override
            public void b(a ad) {

            }

            @Override
            public void c(a ad) {

            }

            @Override
            public void d(a ad) {

            }

            @Override
            public void e(a ad) {
                // Calls a() again on the current object, cancels any pending run and sets
                // isAdClosed, so later resumes stop scheduling runInterstitial.
                fbInterstitial.a();
                handler.removeCallbacks(runInterstitial);
                isAdClosed = true;
            }


        });
        fbInterstitial.a();
    }

    private void showFacebookInterstitial() {
        // Calls c() only when b() returns true; if not, nothing happens until the next resume
        // posts another run.
        if (fbInterstitial != null) {
            if (fbInterstitial.b()) {
                fbInterstitial.c();


            }
        }
    }


}
