/*
 * Adapter that lists Highlight items with their title, description and post date. setItem stores
 * each row's Highlight as the row view's tag, and one shared click listener reads that tag. When
 * the item has full text, the click asks the host's callback to show a popup; otherwise it opens
 * the link URL if there is one, and does nothing if there is neither. A shared touch listener
 * turns the row pink while pressed and dark gray on every other touch action. setHighlights swaps
 * in a new list and redraws every row.
 */
package txrd.app.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import txrd.app.android.R;
import txrd.app.android.models.Highlight;

public class HighlightAdapter extends RecyclerView.Adapter<HighlightAdapter.HighlightHolder> {

    private Context mContext;
    private HighlightsCallback callback;

    private List<Highlight> highlights;
    /**
     * Full text takes priority over the link, so an item that has both always opens the popup.
     */
    private View.OnClickListener highlightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Highlight highlight = (Highlight) v.getTag();
            if (highlight.getFullText() != null) {
                callback.showPopup(highlight);
            } else if (highlight.getLinkUrl() != null) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(highlight.getLinkUrl()));
                mContext.startActivity(i);
            }
        }
    };
    private View.OnTouchListener pinkListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any action other than ACTION_DOWN, such as a move, up or cancel, sets the row back
            // to dark gray.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.txrd_pink));
            else
                v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_gray));
            // Returns false so the touch is not consumed and the click listener still fires.
            return false;
        }
    };

    public HighlightAdapter(Context context, HighlightsCallback callback) {
        mContext = context;
        this.callback = callback;
        highlights = new ArrayList<>();
    }

    public void setHighlights(List<Highlight> highlights) {
        // Keeps the caller's list itself rather than a copy.
        this.highlights = highlights;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(HighlightHolder holder, int position) {
        Highlight highlight = highlights.get(position);
        holder.setItem(highlight);
    }

    @Override
    public HighlightHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_highlights, parent, false);
        itemView.setOnTouchListener(pinkListener);
        return new HighlightHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return highlights.size();
    }

    class HighlightHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView descriptionView;
        private TextView dateView;

        HighlightHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.highlight_title);
            descriptionView = (TextView) itemView.findViewById(R.id.highlight_description);
            dateView = (TextView) itemView.findViewById(R.id.highlight_date);
            // Typefaces are read from the asset files each time a holder is created.
            titleView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Tungsten-Bold.otf"));
            dateView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "Vitesse-Medium.otf"));
            itemView.setOnClickListener(highlightListener);
        }

        void setItem(Highlight highlight) {
            titleView.setText(highlight.getTitle());
            descriptionView.setText(highlight.getDescription());
            // Formats the date as an abbreviated English month, a two-digit day and a four-digit
            // year, whatever the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.US);
            String dateString = sdf.format(highlight.getPostDate());
            dateView.setText(dateString);
            // Tagging the row view is what lets highlightListener find this item on click.
            itemView.setTag(highlight);
        }
    }

    /**
     * Implemented by the host to show an item's full text.
     */
    public interface HighlightsCallback {

        void showPopup(Highlight highlight);
    }
}
