/*
 * Draws the set-up home screen's decor view, and then the bar that a connected Servis adds, into
 * PNG files under target, printing each absolute path. NATIVE graphics mode makes Robolectric
 * really draw pixels.
 */
package app.dalnodor.navigationkey;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: pictures of the home screen and of the bar that the connected Servis adds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        View home = Robolectric.buildActivity(Base_Home.class).setup().get().getWindow().getDecorView();
        picture(home, "home.png");
        Servis servis = Robolectric.buildService(Servis.class).create().get();
        servis.onServiceConnected();
        View bar = NavigationBarTest.bar(servis);
        // No window lays out the bar, so it is measured at exactly the home screen's width with a
        // height spec of 0. That spec is UNSPECIFIED, so the bar takes its content height, and it
        // is then laid out at its measured size before drawing.
        bar.measure(View.MeasureSpec.makeMeasureSpec(home.getWidth(), View.MeasureSpec.EXACTLY), 0);
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        picture(bar, "bar.png");
    }

    private static void picture(View view, String name) throws Exception {
        // createBitmap rejects a width or height of zero, so each view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream fails if
        // target does not exist.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
