// Stand-in for the Android support library's ContextCompat: getColor, read from the context's theme.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    /**
     * Always calls Context.getColor, unlike the library, which falls back to Resources on older
     * API levels.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
