// Stand-in for the Android support library's AppCompatActivity: a platform Activity whose support action bar is the platform's own.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    /**
     * Returns the platform ActionBar, unlike the library, which returns its own support ActionBar.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
