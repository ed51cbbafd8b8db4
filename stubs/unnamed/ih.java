// Stand-in for the support library's activity base class; h() is its up action.
package unnamed;

import android.app.Activity;

public class ih extends Activity {
    public boolean h() {
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return h();
    }
}
