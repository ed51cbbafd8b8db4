/*
 * Fills the list with the twenty key drawables through ImageListAdapter. A row tap stores the
 * row's position under pref_IconPosition and calls onBackPressed. That path, like every other way
 * out, marks the choice as an icon choice, so a later guncelle command to Servis paints every key
 * with keyStyles at the stored position.
 */
package app.dalnodor.navigationkey;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import apkappstudio.navigationcontrolbar.R;

import unnamed.ih;
import unnamed.ImageListAdapter;

/**
 * Lists the key styles; leaving the screen sets selectionType to "icon" for the home screen.
 */
public class IconSelectActivity extends ih {

    /**
     * Indexed by the stored pref_IconPosition: position 3 gives key_4. Servis indexes the same
     * array, so reordering it changes what already saved positions mean.
     */
    public static int[] keyStyles = new int[]{
            R.drawable.key_1,
            R.drawable.key_2,
            R.drawable.key_3,
            R.drawable.key_4,
            R.drawable.key_5,
            R.drawable.key_6,
            R.drawable.key_7,
            R.drawable.key_8,
            R.drawable.key_9,
            R.drawable.key_10,
            R.drawable.key_11,
            R.drawable.key_12,
            R.drawable.key_13,
            R.drawable.key_14,
            R.drawable.key_15,
            R.drawable.key_16,
            R.drawable.key_17,
            R.drawable.key_18,
            R.drawable.key_19,
            R.drawable.key_20};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bg_activity);

        findViewById(R.id.icBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((ListView) findViewById(R.id.list_icon)).setAdapter(new ImageListAdapter(this, keyStyles));
    }

    @Override
    public boolean h() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after the super call on every way out, whether through the back icon, the up action
        // or a row tap, even when no row was picked. The last stored position is then treated as
        // an icon choice.
        Base_Home.selectionType = "icon";
    }
}
