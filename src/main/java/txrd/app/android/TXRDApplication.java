/*
 * Application subclass whose onCreate only runs the default startup.
 */
package txrd.app.android;

import android.app.Application;

public class TXRDApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
