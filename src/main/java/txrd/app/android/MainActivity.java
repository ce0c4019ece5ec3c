/*
 * Lists the database's highlights in a RecyclerView, in the order of their postDateISO child.
 * Tapping a highlight can bring the adapter back through showPopup, which shows that highlight's
 * title and full text in a dialog. With no network, onCreate shows a toast and builds neither the
 * adapter nor the listener. On each data change the whole snapshot is copied into a new list and
 * handed to the adapter in a single call. onDestroy unregisters the listener when one was added.
 */
package txrd.app.android;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import txrd.app.android.adapter.HighlightAdapter;
import txrd.app.android.models.Highlight;

public class MainActivity extends TXRDrawerActivity implements HighlightAdapter.HighlightsCallback {
    private static final String TAG = MainActivity.class.getSimpleName();
    private Activity activity = this;
    private HighlightAdapter highlightAdapter;
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        super.onCreateDrawer();

        if (Constants.isNetworkConnected(activity)) {

            // The activity passes itself as the HighlightsCallback, which is how the adapter
            // reaches showPopup.
            highlightAdapter = new HighlightAdapter(activity, this);
            RecyclerView highlightList = (RecyclerView) findViewById(R.id.highlight_list);
            highlightList.setLayoutManager(new LinearLayoutManager(this));
            highlightList.setAdapter(highlightAdapter);

            listener = FirebaseDatabase.getInstance().getReference()
                    .child("highlights")
                    .orderByChild("postDateISO")
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // A fresh list for each snapshot, so the adapter receives every
                            // highlight at once instead of a change.
                            List<Highlight> highlights = new ArrayList<>();
                            for (DataSnapshot d : dataSnapshot.getChildren()) {
                                highlights.add(d.getValue(Highlight.class));
                            }
                            highlightAdapter.setHighlights(highlights);
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Errors are only logged, and the adapter keeps the highlights it
                            // already has.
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
            FirebaseDatabase.getInstance().getReference().child("highlights").removeEventListener(listener);
        }
    }

    @Override
    public void showPopup(Highlight highlight) {
        // Styled with TXRDAlertDialog and given no buttons. It is cancelable by default, so back
        // or a tap outside closes it.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.TXRDAlertDialog);
        alertBuilder.setTitle(highlight.getTitle());
        alertBuilder.setMessage(highlight.getFullText());
        alertBuilder.create().show();
    }
}
