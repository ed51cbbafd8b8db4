/*
 * A screen that lists twenty drawable resources in a ListView through ImageListAdapter and, on
 * leaving, sets Base_Home.selectionType to "bgimage". Each onResume builds a new g from the
 * fb_interstitial1 string and calls a() on it. On the way out, showInterstitial calls c() on that
 * object only when b() returns true. Both exits (the back key, the icBack image and h()) go
 * through onBackPressed, so each of them sets selectionType.
 */
package app.dalnodor.navigationkey;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import apkappstudio.navigationcontrolbar.R;

import com.facebook.ads.a;
import com.facebook.ads.c;
import com.facebook.ads.g;
import com.facebook.ads.i;

import unnamed.ih;
import unnamed.ImageListAdapter;

public class BGSelectActivity extends ih {
    ListView iconList;
    private ImageView backButton;
    private g fbInterstitial;

    /**
     * The array's order is the list order: position 0 is navigation_1 and position 19 is
     * navigation_20. Being public static, other classes can read it by position without an
     * instance.
     */
    public static int[] navigationIcons = new int[]{
            R.drawable.navigation_1,
            R.drawable.navigation_2,
            R.drawable.navigation_3,
            R.drawable.navigation_4,
            R.drawable.navigation_5,
            R.drawable.navigation_6,
            R.drawable.navigation_7,
            R.drawable.navigation_8,
            R.drawable.navigation_9,
            R.drawable.navigation_10,
            R.drawable.navigation_11,
            R.drawable.navigation_12,
            R.drawable.navigation_13,
            R.drawable.navigation_14,
            R.drawable.navigation_15,
            R.drawable.navigation_16,
            R.drawable.navigation_17,
            R.drawable.navigation_18,
            R.drawable.navigation_19,
            R.drawable.navigation_20};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bg_activity);

        iconList = findViewById(R.id.list_icon);
        backButton = findViewById(R.id.icBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter is given the array itself, so list positions match array indexes.
        ImageListAdapter adapter = new ImageListAdapter(this, navigationIcons);

        iconList.setAdapter(adapter);

    }


    @Override
    public boolean h() {
        // Goes the same way as the back key, so selectionType is set here too; returns true
        // afterwards.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super.onBackPressed(), and selectionType is written only after both calls
        // return.
        showInterstitial();
        Base_Home.selectionType = "bgimage";


    }

    private void loadInterstitial() {
        // A new object replaces the previous one on every onResume; every listener method below is
        // empty, so no callback changes any state.
        fbInterstitial = new g(this, getResources().getString(R.string.fb_interstitial1));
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

            }
        });
        fbInterstitial.a();
    }


    private void showInterstitial() {
        // The field is still null until the first onResume, so a back press before that skips c().
        if (fbInterstitial != null) {
            if (fbInterstitial.b()) {
                fbInterstitial.c();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInterstitial();
    }

}
