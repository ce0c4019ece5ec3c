/*
 * Checks that the rules pager shows each string of R.array.rules as its own page, and that asking
 * for a page past the end lands on the last one.
 */
package txrd.app.android;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RulesPagerActivityTest {

    /**
     * ViewPager also keeps neighbouring pages as children, so the page shown is the one whose left
     * edge equals the pager's horizontal scroll. Idling the looper first lets pending layout run.
     * Returns null if no child lines up.
     */
    private static String shownPage(ViewPager pager) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void showsTheRulesPageByPage() {
        RulesPagerActivity activity = Robolectric.buildActivity(RulesPagerActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.rules_pager);
        String[] rules = activity.getResources().getStringArray(R.array.rules);

        assertEquals(rules[0], shownPage(pager));
        pager.setCurrentItem(1, false);
        assertEquals(rules[1], shownPage(pager));
        // rules.length is one past the last index. ViewPager clamps it to count − 1, so the last
        // rule is expected, e.g. index 4 of 5 rules.
        pager.setCurrentItem(rules.length, false);
        assertEquals(rules[rules.length - 1], shownPage(pager));
    }
}
