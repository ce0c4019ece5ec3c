/*
 * Feeds a RecyclerView with Skater rows for one team. The constructor loads two typefaces from
 * assets and picks a team-specific fallback drawable from the team name. setSkaters swaps in the
 * list and rebinds everything. Each SkaterHolder applies the typefaces once, then setSkater fills
 * the text, loads the headshot through Glide as a circle or falls back to the drawable, and keeps
 * the skater's secret for a long-press toast.
 */
package txrd.app.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

import txrd.app.android.R;
import txrd.app.android.models.Skater;

public class SkaterAdapter extends RecyclerView.Adapter<SkaterAdapter.SkaterHolder> {

    /**
     * Kept for the adapter's lifetime and used by every holder for Glide loads, toasts and
     * resources.
     */
    private Context mContext;

    private List<Skater> skaters;

    /**
     * Created once here and shared by all holders, instead of being loaded again for each row.
     */
    private Typeface narrowFont;
    private Typeface wideFont;
    /**
     * Drawable resource id shown for any skater whose headshot URL is null.
     */
    private int placeholder;

    /**
     * teamName must be non-null, since equalsIgnoreCase is called on it. Case is ignored, so
     * "HELLCATS" and "hellcats" pick the same drawable, and any unmatched name gets the default
     * headshot.
     */
    public SkaterAdapter(Context context, String teamName) {
        mContext = context;

        narrowFont = Typeface.createFromAsset(context.getAssets(), "Tungsten-Bold.otf");
        wideFont = Typeface.createFromAsset(context.getAssets(), "Vitesse-Medium.otf");

        if (teamName.equalsIgnoreCase("cherry bombs")) {
            placeholder = R.drawable.pinup_cherrybombs;
        } else if (teamName.equalsIgnoreCase("hired guns")) {
            placeholder = R.drawable.pinup_hiredguns;
        } else if (teamName.equalsIgnoreCase("hellcats")) {
            placeholder = R.drawable.pinup_hellcats;
        } else if (teamName.equalsIgnoreCase("holy rollers")) {
            placeholder = R.drawable.pinup_holyrollers;
        } else if (teamName.equalsIgnoreCase("putas del fuego")) {
            placeholder = R.drawable.pinup_putas;
        } else if (teamName.equalsIgnoreCase("rhinestone cowgirls")) {
            placeholder = R.drawable.pinup_rhinestone;
        } else {
            placeholder = R.drawable.default_headshot;
        }

        // Starts empty, so getItemCount returns 0 until setSkaters is called.
        skaters = new ArrayList<>();
    }

    @Override
    public SkaterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new SkaterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roster, parent, false));
    }

    @Override
    public void onBindViewHolder(SkaterHolder holder, int position) {
        // Holders are recycled, so setSkater must overwrite every view and field a previous skater
        // set.
        Skater skater = skaters.get(position);
        holder.setSkater(skater);
    }

    @Override
    public int getItemCount() {
        return skaters.size();
    }

    // Set list of skaters
    public void setSkaters(List<Skater> list) {
        // The given list is kept by reference. It must be non-null, because getItemCount calls
        // size() on it.
        skaters = list;
        // Rebinds all visible rows, since no diff against the old list is computed.
        notifyDataSetChanged();
    }

    class SkaterHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView numView;
        private TextView posView;
        private ImageView headshot;

        /**
         * Replaced on every bind, so a recycled row never toasts the previous skater's text.
         */
        private String secret;

        public SkaterHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.skatername);
            // Typefaces are set once when the holder is created, not on each bind.
            nameView.setTypeface(narrowFont);
            numView = (TextView) itemView.findViewById(R.id.skaternumber);
            numView.setTypeface(wideFont);
            posView = (TextView) itemView.findViewById(R.id.skaterpositions);
            posView.setTypeface(wideFont);
            headshot = (ImageView) itemView.findViewById(R.id.headshot);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A null secret makes the long press show nothing. Returning true still
                    // consumes the event.
                    if (secret != null) {
                        Toast.makeText(mContext, secret, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            });
        }

        void setSkater(Skater skater) {
            secret = skater.getSecret();

            nameView.setText(skater.getName());
            numView.setText(skater.getNumber());
            posView.setText(skater.getPositions());

            // A non-null URL is loaded as a bitmap, center-cropped to the view, then shown through
            // the circular drawable below.
            if (skater.getHeadshotUrl() != null) {
                Glide.with(mContext).load(skater.getHeadshotUrl())
                        .asBitmap().centerCrop().into(new BitmapImageViewTarget(headshot) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        headshot.setImageDrawable(circularBitmapDrawable);
                    }
                });
            } else {
                // The fallback also goes through Glide, so it replaces any earlier request still
                // pending on this recycled ImageView.
                Glide.with(mContext).load(placeholder).into(headshot);
            }
        }
    }
}
