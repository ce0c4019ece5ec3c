/*
 * Shows the teams read from the database's "teams" node in a list and, when one is tapped, fills
 * the roster list with that team's skaters. With no network, onCreate only shows a toast and
 * registers no listener. The value listener rebuilds both the team objects and the adapter of
 * names on every change, so a row's position in the list is the same index in teams. onDestroy
 * removes the listener from the same "teams" reference it was added to.
 */
package txrd.app.android;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import txrd.app.android.adapter.SkaterAdapter;
import txrd.app.android.models.Team;

public class ChooseTeamActivity extends TXRDrawerActivity {
    private static final String TAG = ChooseTeamActivity.class.getSimpleName();
    private Activity activity = this;
    /**
     * Kept in the same order as the names adapter, because the click handler looks a team up by
     * its list position.
     */
    private List<Team> teams = new ArrayList<>();
    /**
     * Stays null when onCreate found no network, which is why onDestroy checks it before removing.
     */
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teams);
        super.onCreateDrawer();

        if (Constants.isNetworkConnected(activity)) {

            final RecyclerView rosterList = (RecyclerView) findViewById(R.id.roster_list);
            rosterList.setLayoutManager(new LinearLayoutManager(this));
            final ArrayAdapter<String> teamNames = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
            ListView teamList = (ListView) findViewById(R.id.team_list);
            teamList.setAdapter(teamNames);
            teamList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // pos equals the index in teams because onDataChange clears and refills both
                    // lists together in one loop.
                    Team team = teams.get(pos);
                    // A new adapter is built for each click, so the previous team's roster is
                    // replaced rather than appended to.
                    SkaterAdapter skaterAdapter = new SkaterAdapter(activity, team.getName());
                    rosterList.setAdapter(skaterAdapter);
                    skaterAdapter.setSkaters(team.getSkaters());
                }
            });

            // addValueEventListener returns the listener it was given, and it is kept so onDestroy
            // can unregister it.
            listener = FirebaseDatabase.getInstance().getReference()
                    .child("teams")
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Both lists are cleared first so a repeated snapshot replaces the
                            // teams instead of adding them a second time.
                            teams.clear();
                            teamNames.clear();
                            for (DataSnapshot d : dataSnapshot.getChildren()) {
                                Team team = d.getValue(Team.class);
                                teams.add(team);
                                teamNames.add(team.getName());
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Errors are only logged, and both lists keep whatever they last held.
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
            FirebaseDatabase.getInstance().getReference().child("teams").removeEventListener(listener);
        }
    }
}
