/*
 * Backs a ListView with one ImageView per drawable id; each item is the id and each row id is its
 * position. The context must be the Activity hosting the list, because a tap casts it to Activity
 * to call onBackPressed after saving the position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** One row a drawable; tapping one stores its position and runs the activity's own way back. */
public class ImageListAdapter extends BaseAdapter {
    private final Context context;
    private final int[] images;

    public ImageListAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the cast holds because this adapter only ever
        // creates ImageViews.
        ImageView row = convertView == null ? new ImageView(context) : (ImageView) convertView;
        row.setImageResource(images[position]);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position, not the drawable id, is stored, so whoever reads it must index an
                // array in the same order. saveInt takes the value before the key.
                PrefUtils.saveInt(context, position, "pref_IconPosition");
                ((Activity) context).onBackPressed();
            }
        });
        return row;
    }
}
