// Stand-in for the Android support library's DrawerLayout: its last child is the drawer, shown over the content while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(GONE);
    }

    private View drawer() {
        return getChildAt(getChildCount() - 1);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores gravity and treats the last child as the drawer. The support library finds
     * the drawer by its layout gravity.
     */
    public boolean isDrawerOpen(int gravity) {
        return drawer().getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        setDrawerOpen(true);
    }

    public void closeDrawers() {
        setDrawerOpen(false);
    }

    private void setDrawerOpen(boolean open) {
        if (isDrawerOpen(Gravity.START) == open) {
            return;
        }
        drawer().setVisibility(open ? VISIBLE : GONE);
        if (listener == null) {
            return;
        }
        if (open) {
            listener.onDrawerOpened(drawer());
        } else {
            listener.onDrawerClosed(drawer());
        }
    }

    public interface DrawerListener {

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
