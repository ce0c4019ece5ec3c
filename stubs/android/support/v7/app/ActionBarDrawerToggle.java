// Stand-in for the Android support library's ActionBarDrawerToggle: the action bar's home button opens and closes the drawer.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private DrawerLayout drawerLayout;

    /**
     * Ignores both description strings, which the library uses for the toggle's accessibility
     * text.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDescRes, int closeDescRes) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
        return true;
    }

    // The platform's home-as-up arrow stands for the drawer indicator: nothing to sync or redraw
    public void syncState() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
