/*
 * Robolectric tests for the schedule screen, plus helpers that the other screen tests use.
 * disconnect sets the active network to null, so Constants.isNetworkConnected returns false, and
 * text reads a TextView inside a row. The tests expect four future bouts in date order and a hint
 * toast shown only on the first launch. They also expect calendar and ticket buttons that start
 * intents, removal of the database listener on destroy for three screens, and a log entry when the
 * source named by the txrd.database system property can't be read.
 */
package txrd.app.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME;
import static android.provider.CalendarContract.EXTRA_EVENT_END_TIME;
import static android.provider.CalendarContract.Events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {
    private static final String HINT = "Use left button to add event to your calendar.\nUse right button to buy tickets.";
    /**
     * One hour in milliseconds: 3600 × 1000 = 3,600,000.
     */
    private static final long HOUR = 3600 * 1000;

    /**
     * Package-private and static so other test classes can call it. With a null active network,
     * isNetworkConnected reports offline.
     */
    static void disconnect() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Imported statically by the other screen tests. Throws ClassCastException if the id is not a
     * TextView, and NullPointerException if the row has no such view.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static ViewGroup bouts(Activity activity) {
        return (ViewGroup) activity.findViewById(R.id.schedule_list);
    }

    /**
     * Clicks the button with that id in the given bout row and returns the intent it started, or
     * null if it started none.
     */
    private static Intent click(Activity activity, int bout, int button) {
        bouts(activity).getChildAt(bout).findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * End minus begin in milliseconds. A missing extra counts as 0, e.g. a three-hour bout gives
     * 10,800,000.
     */
    private static long length(Intent event) {
        return event.getLongExtra(EXTRA_EVENT_END_TIME, 0) - event.getLongExtra(EXTRA_EVENT_BEGIN_TIME, 0);
    }

    @Test
    public void showsFutureBoutsInDateOrderAndTheHintOnce() {
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();

        // The expected title uses the current year, computed when the test runs.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + " Upcoming Bouts", activity.getTitle());
        assertEquals(4, bouts(activity).getChildCount());
        assertEquals("Cherry Bombs vs Hired Guns", text(bouts(activity).getChildAt(0), R.id.game_teams));
        assertEquals("Sat Mar 2 @ 7:30PM", text(bouts(activity).getChildAt(0), R.id.game_date));
        assertEquals("Sat Apr 13 @ 8 PM", text(bouts(activity).getChildAt(1), R.id.game_date));
        assertEquals("TBA", text(bouts(activity).getChildAt(3), R.id.game_date));
        assertTrue(ShadowToast.showedToast(HINT));

        // Clears the recorded toasts, so the check below sees only what the second launch shows.
        // That launch must not show the hint again.
        ShadowToast.reset();
        Robolectric.buildActivity(ScheduleActivity.class).setup();
        assertFalse(ShadowToast.showedToast(HINT));
    }

    @Test
    public void calendarButtonAddsTheBoutForItsLengthOrTwoHours() {
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();

        // ACTION_EDIT on Events.CONTENT_URI is the calendar's new-event form. The title, location
        // and times arrive as extras.
        Intent event = click(activity, 0, R.id.add_to_calendar);
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals(Events.CONTENT_URI, event.getData());
        assertEquals("Cherry Bombs vs Hired Guns", event.getStringExtra(Events.TITLE));
        assertEquals("Palmer Events Center, Austin", event.getStringExtra(Events.EVENT_LOCATION));
        assertEquals(3 * HOUR, length(event));
        // Bout 1 is expected to go in as two hours, against three for bout 0.
        assertEquals(2 * HOUR, length(click(activity, 1, R.id.add_to_calendar)));
    }

    @Test
    public void ticketsButtonOpensTheLinkOrSaysThereIsNone() {
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();

        Intent tickets = click(activity, 0, R.id.buy_tickets);
        assertEquals(Intent.ACTION_VIEW, tickets.getAction());
        assertEquals(Uri.parse("https://tickets.example/txrd/1"), tickets.getData());
        // Bout 2 is expected to have no ticket link, so a toast appears instead of an intent, and
        // the returned null is ignored.
        click(activity, 2, R.id.buy_tickets);
        assertEquals("Sorry, we don't have a link for tickets right now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingAScreenRemovesItsDatabaseListener() {
        // Cleared first so that only the three screens below count. Each one is created and then
        // destroyed, and the collection must end empty.
        DatabaseReference.listeners.clear();
        Robolectric.buildActivity(ScheduleActivity.class).setup().destroy();
        Robolectric.buildActivity(ChooseTeamActivity.class).setup().destroy();
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertTrue(DatabaseReference.listeners.isEmpty());
    }

    @Test
    public void withoutNetworkShowsTheConnectionError() {
        disconnect();
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.connection_error)));
        // Offline, the list must stay empty, since no listener is registered.
        assertEquals(0, bouts(activity).getChildCount());
    }

    @Test
    public void unreadableDatabaseIsLoggedAndListsNothing() {
        // The property is cleared in finally so it does not leak into later tests that run in the
        // same JVM.
        System.setProperty("txrd.database", "missing.json");
        try {
            assertEquals(0, bouts(Robolectric.buildActivity(ScheduleActivity.class).setup().get()).getChildCount());
            // get(0) reads the first entry logged under the tag, and throws if nothing was logged.
            assertTrue(ShadowLog.getLogsForTag("ScheduleActivity").get(0).msg.contains("missing.json"));
        } finally {
            System.clearProperty("txrd.database");
        }
    }
}
