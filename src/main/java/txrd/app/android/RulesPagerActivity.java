/*
 * Shows each string of the R.array.rules array as its own page in a ViewPager. The adapter creates
 * a plain TextView for a position when the pager asks for it and removes it when the pager lets it
 * go. The TextView itself is the key object returned by instantiateItem, which is why
 * isViewFromObject compares by identity.
 */
package txrd.app.android;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class RulesPagerActivity extends TXRDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        super.onCreateDrawer();

        // Declared final so the anonymous adapter can read it. An empty array gives a pager with
        // no pages.
        final String[] rules = getResources().getStringArray(R.array.rules);
        ViewPager rulesPager = (ViewPager) findViewById(R.id.rules_pager);
        rulesPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return rules.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(RulesPagerActivity.this);
                page.setText(rules[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
