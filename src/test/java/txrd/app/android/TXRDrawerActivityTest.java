/*
 * Tests the navigation drawer that the screens inherit, using the rules screen, which reads no
 * network or database, as host. The home button toggles the drawer and swaps the action bar title.
 * Drawer rows 0 to 3 start the four screens, row 4 a mail chooser, and row 5 a notifications
 * dialog whose buttons store a preference and show a toast.
 */
package txrd.app.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TXRDrawerActivityTest {

    /**
     * Rebuilt for each test because JUnit creates a new instance for each test method.
     */
    private final RulesPagerActivity activity = Robolectric.buildActivity(RulesPagerActivity.class).setup().get();

    @Test
    public void homeButtonTogglesTheDrawerWhoseItemsOpenTheScreens() {
        // Set first, so that after the drawer closes the test can check the title comes back to
        // it.
        activity.setTitle("Rules");
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.drawerList.isShown());
        assertEquals(activity.getString(R.string.navigation_title), activity.getSupportActionBar().getTitle());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(activity.drawerList.isShown());
        assertEquals("Rules", activity.getSupportActionBar().getTitle());

        // Row i must start screens[i], so this order is the drawer's order.
        Class<?>[] screens = {ScheduleActivity.class, ChooseTeamActivity.class, RulesPagerActivity.class, MainActivity.class};
        for (int i = 0; i < screens.length; i++) {
            activity.drawerList.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Six icons for six rows. getView with a null convertView inflates a fresh row, and
        // getCreatedFromResId reports the resource the drawable came from.
        int[] icons = {R.drawable.nav_schedule, R.drawable.nav_teams, R.drawable.nav_rules, R.drawable.ic_notif,
                android.R.drawable.ic_dialog_email, R.drawable.ic_add_alert_white_24dp};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = (ImageView) activity.drawerList.getAdapter().getView(i, null, activity.drawerList)
                    .findViewById(R.id.navigation_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void contactSendsMailToTheLeague() {
        activity.drawerList.performItemClick(null, 4, 4);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send mail...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"contact@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void notificationsDialogStoresTheChoice() {
        activity.drawerList.performItemClick(null, 5, 5);
        // AlertDialog hands a button click to its listener through a message, so the looper is
        // idled before the stored value is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Mode 0 is MODE_PRIVATE. The default of false means a true result proves the value was
        // written.
        assertTrue(activity.getSharedPreferences("TXRDSharedPrefs", 0).getBoolean("TXRDNotifications", false));
        assertEquals("You are now subscribed to notifications", ShadowToast.getTextOfLatestToast());

        activity.drawerList.performItemClick(null, 5, 5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The default here is true, so false proves that the negative button stored false.
        assertFalse(activity.getSharedPreferences("TXRDSharedPrefs", 0).getBoolean("TXRDNotifications", true));
        assertEquals("You are no longer subscribed to notifications", ShadowToast.getTextOfLatestToast());
    }
}
