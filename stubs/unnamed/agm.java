// Stand-in for the colour picker library's listener for the dialog's positive button.
package unnamed;

import android.content.DialogInterface;

public interface agm {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
