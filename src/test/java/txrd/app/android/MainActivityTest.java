/*
 * Robolectric tests for the highlights screen. They check that the list shows two items in
 * postDateISO order, with title, description and formatted date. They check that a tap either
 * opens the full-text popup or starts a view intent for the item's link, and that pressing an item
 * changes its background color. Each test builds its own MainActivity with setup().
 */
package txrd.app.android;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static txrd.app.android.ScheduleActivityTest.text;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ViewGroup highlights(MainActivity activity) {
        return (ViewGroup) activity.findViewById(R.id.highlight_list);
    }

    @Test
    public void showsEachHighlightInPostDateOrder() {
        // The row order follows the postDateISO query, so "Bout Video" is expected to sort before
        // "Championship Night".
        ViewGroup list = highlights(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals(2, list.getChildCount());
        assertEquals("Bout Video", text(list.getChildAt(0), R.id.highlight_title));
        assertEquals("Championship Night", text(list.getChildAt(1), R.id.highlight_title));
        assertEquals("The Hellcats take the title.", text(list.getChildAt(1), R.id.highlight_description));
        assertEquals("Nov 20 2026", text(list.getChildAt(1), R.id.highlight_date));
    }

    @Test
    public void tappingShowsTheFullTextOrOpensTheLink() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Row 1 is expected to have full text, so the tap reaches showPopup. getLatestAlertDialog
        // returns the most recent dialog Robolectric recorded.
        highlights(activity).getChildAt(1).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Championship Night", shadowOf(popup).getTitle().toString());
        assertEquals("The Hellcats beat the Holy Rollers by twelve points.",
                shadowOf(popup).getMessage().toString());

        // Row 0 is expected to carry a link, so it starts an ACTION_VIEW intent instead of opening
        // a dialog. getNextStartedActivity takes that intent from the shadow's queue.
        highlights(activity).getChildAt(0).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://video.example/txrd/bout"), link.getData());
    }

    @Test
    public void pressingTurnsAHighlightPinkAndReleasingGray() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View item = highlights(activity).getChildAt(0);

        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. Only the
        // action matters here. The cast to ColorDrawable fails if the row's background is anything
        // else.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(activity.getColor(R.color.txrd_pink), ((ColorDrawable) item.getBackground()).getColor());
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(activity.getColor(R.color.dark_gray), ((ColorDrawable) item.getBackground()).getColor());
    }
}
