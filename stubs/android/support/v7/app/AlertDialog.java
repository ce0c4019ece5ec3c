// Stand-in for the Android support library's AlertDialog: its Builder is the platform's, with the given theme.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

    /**
     * Builds a platform AlertDialog, unlike the library, which builds its own AlertDialog class.
     */
    public static class Builder extends android.app.AlertDialog.Builder {

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
