/*
 * Robolectric tests for the team screen, run against the data the screen is expected to load:
 * three teams, the second of them with two skaters. JUnit builds a new instance for each test, so
 * each test gets a fresh activity from setup(), clicks a team row and checks the roster rows that
 * SkaterAdapter produced.
 */
package txrd.app.android;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static txrd.app.android.ScheduleActivityTest.text;

@RunWith(RobolectricTestRunner.class)
public class ChooseTeamActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the listeners from onCreate
     * are already in place when each test starts.
     */
    private final ChooseTeamActivity activity = Robolectric.buildActivity(ChooseTeamActivity.class).setup().get();
    private final ListView teams = (ListView) activity.findViewById(R.id.team_list);
    private final ViewGroup roster = (ViewGroup) activity.findViewById(R.id.roster_list);

    // Glide loads on its own threads and hands the picture to the main looper
    private ImageView loadedHeadshot(int skater) throws InterruptedException {
        // Glide loads on its own threads and hands the image to the main looper. Each pass lets 20
        // ms of looper time run and sleeps 10 ms of real time, for at most 500 passes, which is
        // about 5 seconds of sleep. If no drawable arrives, it still returns the view.
        ImageView headshot = (ImageView) roster.getChildAt(skater).findViewById(R.id.headshot);
        for (int i = 0; i < 500 && headshot.getDrawable() == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return headshot;
    }

    @Test
    public void choosingATeamShowsItsRoster() {
        assertEquals(3, teams.getCount());
        // Selects the second team. The view argument can be null because the click handler reads
        // only pos.
        teams.performItemClick(null, 1, 1);

        assertEquals(2, roster.getChildCount());
        assertEquals("Sister Slam", text(roster.getChildAt(0), R.id.skatername));
        assertEquals("77", text(roster.getChildAt(0), R.id.skaternumber));
        assertEquals("Jammer, Pivot", text(roster.getChildAt(1), R.id.skaterpositions));
    }

    @Test
    public void headshotIsDrawnRoundOrIsTheTeamsPlaceholder() throws InterruptedException {
        // In the first team, skater 0 is expected to get a loaded photo cut round, and skater 1
        // the team's placeholder.
        teams.performItemClick(null, 0, 0);

        assertTrue(loadedHeadshot(0).getDrawable() instanceof RoundedBitmapDrawable);
        // A second call returns at once because the loop stops as soon as a drawable is set.
        assertNotNull(loadedHeadshot(1).getDrawable());
        assertFalse(loadedHeadshot(1).getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void longPressShowsASkatersSecret() {
        teams.performItemClick(null, 0, 0);

        // The skater without a secret is pressed first, so a toast count of zero shows that this
        // press produced no toast.
        roster.getChildAt(1).performLongClick();
        assertEquals(0, ShadowToast.shownToastCount());
        roster.getChildAt(0).performLongClick();
        assertEquals("Learned to skate at a roller disco.", ShadowToast.getTextOfLatestToast());
    }
}
