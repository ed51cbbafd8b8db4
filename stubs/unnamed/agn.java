// Stand-in for the colour picker library's dialog builder: an AlertDialog with `density` colour
// swatches round the hue circle; tapping one picks it, and the positive button hands the picked
// colour (the initial colour until one is tapped) to its agm listener.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class agn {
    private final AlertDialog.Builder builder;
    private final LinearLayout swatches;
    private int selectedColor;
    private agj listener;

    private agn(Context context) {
        builder = new AlertDialog.Builder(context);
        swatches = new LinearLayout(context);
        builder.setView(swatches);
    }

    public static agn a(Context context) {
        return new agn(context);
    }

    public agn a(String title) {
        builder.setTitle(title);
        return this;
    }

    public agn a(int initialColor) {
        selectedColor = initialColor;
        return this;
    }

    /**
     * The wheel type is ignored here, and the swatches are always a flat row of hues. The
     * library's builder draws the wheel style it is given.
     */
    public agn a(agh.a wheelType) {
        return this;
    }

    public agn b(int density) {
        for (int k = 0; k < density; k++) {
            final int color = Color.HSVToColor(new float[]{360f * k / density, 1f, 1f});
            View swatch = new View(swatches.getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    listener.a(color);
                }
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, 120, 1));
        }
        return this;
    }

    public agn a(agj listener) {
        this.listener = listener;
        return this;
    }

    public agn a(String text, final agm listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.a(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public agn a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog a() {
        return builder.create();
    }
}
