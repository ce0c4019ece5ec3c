// Stand-in for the Android support library's LinearLayoutManager: RecyclerView's vertical list layout.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
