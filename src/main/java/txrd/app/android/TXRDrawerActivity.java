/*
 * Base activity that adds a navigation drawer to any subclass. A subclass sets a layout containing
 * drawer_layout and navigation_drawer, then calls onCreateDrawer from onCreate. The toggle links
 * the drawer to the action bar's home button and swaps the title while the drawer is open. It is
 * kept in step through onPostCreate, onConfigurationChanged and onOptionsItemSelected, and all
 * three use drawerToggle, so onCreateDrawer must have run first. Drawer rows come from the
 * navigation_options string array. The row position picks the target screen, an email chooser or a
 * notification dialog, and NavAdapter picks each row's icon by the same position.
 */
package txrd.app.android;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TXRDrawerActivity extends AppCompatActivity {

    /**
     * Created in onCreateDrawer and null until then.
     */
    private ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    private Context mContext;
    /**
     * Title saved when the drawer opens and restored when it closes; stays "TXRD" until the drawer
     * first opens.
     */
    private String previousTitle = "TXRD";
    public List<String> navOptions;
    private Map map;

    protected void onCreateDrawer() {
        // This activity, used by the listeners below to start activities and show toasts.
        mContext = this;
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open_desc, R.string.drawer_close_desc) {

            @Override
            public void onDrawerClosed(View view) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(previousTitle);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (getSupportActionBar() != null) {
                    // Saves the screen's current title before replacing it with navigation_title,
                    // so that closing the drawer puts the same title back; a null title falls back
                    // to "TXRD".
                    previousTitle = getSupportActionBar().getTitle() != null ?
                            getSupportActionBar().getTitle().toString() : "TXRD";
                    getSupportActionBar().setTitle(R.string.navigation_title);
                }
            }
        };
        // Add drawerToggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);

        if (this.getSupportActionBar() != null) {
            // Shows the home button that the toggle then handles in onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Wrapped in an ArrayList because Arrays.asList gives a fixed-size list.
        navOptions = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.navigation_options)));

        drawerList = (ListView) findViewById(R.id.navigation_drawer);
        drawerList.setAdapter(new NavAdapter(this, R.layout.item_navigation, navOptions));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The drawer closes before any action, so it is shut when the user comes back to
                // this screen.
                drawerLayout.closeDrawers();
                Intent intent = new Intent();
                // Positions are tied to the order of entries in navigation_options and to the icon
                // switch in NavAdapter; reordering the array without changing both switches sends
                // taps and icons to the wrong rows.
                switch (pos) {
                    case 0:
                        intent.setClass(mContext, ScheduleActivity.class);
                        break;
                    case 1:
                        intent.setClass(mContext, ChooseTeamActivity.class);
                        break;
                    case 2:
                        intent.setClass(mContext, RulesPagerActivity.class);
                        break;
                    case 3:
                        intent.setClass(mContext, MainActivity.class);
                        break;
                    case 4:
                        // The message/rfc822 type narrows the chooser to apps that handle email
                        // content, with subject and recipient prefilled.
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Message from TXRD App");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@app.example"});
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // When no app can take the intent, the exception is caught and a toast is
                        // shown instead.
                        try {
                            startActivity(Intent.createChooser(intent, "Send mail..."));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(mContext, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                        // Returns so the shared startActivity below does not launch this intent a
                        // second time.
                        return;
                    case 5:
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                                TXRDrawerActivity.this, R.style.TXRDAlertDialog);
                        alertBuilder.setTitle("Toggle Notifications");
                        alertBuilder.setMessage("Would you like to receive notifications about events and info from TXRD?");
                        alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Subscribes to the push topic and records the choice as true in
                                // the app-wide "TXRDSharedPrefs" file, which any activity in the
                                // app can open by name.
                                FirebaseMessaging.getInstance().subscribeToTopic("TXRDNotifications");
                                getSharedPreferences("TXRDSharedPrefs", Context.MODE_PRIVATE).edit()
                                        .putBoolean("TXRDNotifications", true).apply();
                                Toast.makeText(TXRDrawerActivity.this, "You are now subscribed to notifications", Toast.LENGTH_SHORT).show();
                            }
                        });
                        alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Records false under the same key and drops the topic
                                // subscription.
                                getSharedPreferences("TXRDSharedPrefs", Context.MODE_PRIVATE).edit()
                                        .putBoolean("TXRDNotifications", false).apply();
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("TXRDNotifications");
                                Toast.makeText(TXRDrawerActivity.this, "You are no longer subscribed to notifications", Toast.LENGTH_SHORT).show();
                            }
                        });
                        alertBuilder.create().show();
                        // Only the dialog is shown here, so the return skips startActivity.
                        return;
                    default:
                        break;
                }
                // Reached for positions 0 to 3, after the intent has been given its target class.
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle consumes taps on the home button to open or close the drawer; every other
        // item goes to the superclass.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sets the toggle's indicator to match whether the drawer is open after any state restore.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update its indicator for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Renders each navigation string in an item_navigation row with an icon chosen by its
     * position.
     */
    private class NavAdapter extends ArrayAdapter<String> {

        public NavAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        public NavAdapter(Context context, int resource, List<String> items) {
            super(context, resource, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // A new row is inflated only when there is no recycled view to reuse.
            if (v == null) {
                LayoutInflater li = LayoutInflater.from(getContext());
                v = li.inflate(R.layout.item_navigation, null);
            }
            String navTitle = getItem(position);
            if (navTitle != null) {
                TextView navText = (TextView) v.findViewById(R.id.navigation_text);
                ImageView iconView = (ImageView) v.findViewById(R.id.navigation_icon);
                if (navText != null) {
                    navText.setText(navTitle);
                }
                // Positions 0, 1, 2, 4 and 5 have their own icons. Position 3, which opens
                // MainActivity, and any later position fall to ic_notif.
                switch (position) {
                    case 0:
                        iconView.setImageResource(R.drawable.nav_schedule);
                        break;
                    case 1:
                        iconView.setImageResource(R.drawable.nav_teams);
                        break;
                    case 2:
                        iconView.setImageResource(R.drawable.nav_rules);
                        break;
                    case 4:
                        iconView.setImageResource(android.R.drawable.ic_dialog_email);
                        break;
                    case 5:
                        iconView.setImageResource(R.drawable.ic_add_alert_white_24dp);
                        break;
                    default:
                        iconView.setImageResource(R.drawable.ic_notif);
                }

            }

            return v;
        }
    }

}
