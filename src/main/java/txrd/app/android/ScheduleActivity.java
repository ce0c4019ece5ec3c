/*
 * Shows the upcoming bouts in a list fed live from the "schedule" node of the Firebase Realtime
 * Database, and drops bouts whose date has already passed each time the data changes. onCreate
 * sets the layout before calling onCreateDrawer because the drawer setup looks up views in that
 * layout. It attaches the database listener only when a network connection is present. The stored
 * listener is detached in onDestroy. onResume shows a usage hint once per install, tracked in this
 * activity's private preferences.
 */
package txrd.app.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import txrd.app.android.adapter.ScheduleAdapter;
import txrd.app.android.models.Bout;

public class ScheduleActivity extends TXRDrawerActivity {
    private static final String TAG = ScheduleActivity.class.getSimpleName();
    /**
     * The activity itself, kept as a Context for the adapter, the network check and toasts.
     */
    private Activity activity = this;
    private ScheduleAdapter scheduleAdapter;
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedulecard);
        // Must run inside onCreate, because the base class's onPostCreate calls syncState on the
        // toggle this creates.
        super.onCreateDrawer();

        int year = Calendar.getInstance().get(Calendar.YEAR);
        setTitle(String.valueOf(year) + " Upcoming Bouts");

        // When offline, no adapter and no listener are created, so listener stays null and
        // onDestroy skips the removal.
        if (Constants.isNetworkConnected(activity)) {

            scheduleAdapter = new ScheduleAdapter(activity);
            RecyclerView scheduleList = (RecyclerView) findViewById(R.id.schedule_list);
            scheduleList.setLayoutManager(new LinearLayoutManager(this));
            scheduleList.setAdapter(scheduleAdapter);

            // addValueEventListener returns the listener it was given; it is kept so onDestroy can
            // detach it. Children arrive sorted by their isoDate string, and the filtered list
            // keeps that order.
            listener = FirebaseDatabase.getInstance().getReference()
                    .child("schedule")
                    .orderByChild("isoDate")
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // A new list is built on every change, so each snapshot fully replaces
                            // what the adapter showed before.
                            List<Bout> upcomingBouts = new ArrayList<>();

                            // Only keep bouts that are still in the future, or not yet dated
                            for (DataSnapshot d : dataSnapshot.getChildren()) {
                                Bout bout = d.getValue(Bout.class);
                                // Compared against the current time at each callback, and the test
                                // is strict: a bout whose date equals the current instant is
                                // dropped.
                                if (bout.getBoutDate() == null || bout.getBoutDate().compareTo(new Date()) > 0) {
                                    upcomingBouts.add(bout);
                                }
                            }

                            scheduleAdapter.setBouts(upcomingBouts);
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Errors are only logged, so the list keeps whatever it last
                            // displayed.
                            Log.e(TAG, databaseError.getMessage());
                        }
                    });

        } else {
            Toast.makeText(activity, R.string.connection_error, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            FirebaseDatabase.getInstance().getReference().child("schedule").removeEventListener(listener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // Only the key's presence is checked and the stored value is never read, so the hint
        // appears on the first resume only.
        if (!prefs.contains("New_Schedule")) {
            Toast.makeText(this,
                    "Use left button to add event to your calendar.\n" +
                            "Use right button to buy tickets.",
                    Toast.LENGTH_LONG).show();
            // apply writes in the background, so the next resume in this process already sees the
            // key.
            prefs.edit().putBoolean("New_Schedule", true).apply();
        }
    }
}
