/*
 * Adapter for the schedule list. Each row shows a bout's teams and start time, plus two buttons:
 * one adds the bout to the calendar and one opens its ticket page. setItem stores the bout as each
 * button's tag, and two listeners shared by every row read it back on click. The fonts are loaded
 * once in the constructor and reused by every row. The calendar button opens a prefilled new-event
 * editor whose end time is the start plus the bout's length in hours, or two hours when no
 * positive length is set.
 */
package txrd.app.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import txrd.app.android.R;
import txrd.app.android.models.Bout;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ScheduleHolder> {
    /**
     * One hour in milliseconds (3,600,000), used to turn a length in hours into an end time.
     */
    private static final long HOUR = 3600 * 1000;
    private List<Bout> bouts;
    private Context mContext;
    private Typeface narrowFont;
    private Typeface wideFont;

    public ScheduleAdapter(Context context) {
        this.mContext = context;
        bouts = new ArrayList<>();
        narrowFont = Typeface.createFromAsset(context.getAssets(), "Tungsten-Bold.otf");
        wideFont = Typeface.createFromAsset(context.getAssets(), "Vitesse-Medium.otf");
    }

    public void setBouts(List<Bout> bouts) {
        // Replaces the whole list and redraws every row.
        this.bouts = bouts;
        notifyDataSetChanged();
    }

    @Override
    public ScheduleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.schedule_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ScheduleHolder holder, int position) {
        Bout bout = bouts.get(position);
        holder.setItem(bout);
    }

    @Override
    public int getItemCount() {
        return bouts.size();
    }

    class ScheduleHolder extends RecyclerView.ViewHolder {
        private TextView teamsView;
        private TextView dateView;
        private ImageButton calendarButton;
        private ImageButton ticketsButton;

        /**
         * Kept per holder and reused across binds. A 19:30 start prints its time as "7:30PM" with
         * sdfMin, and a 19:00 start prints as "7 PM" with sdf.
         */
        private SimpleDateFormat sdfMin = new SimpleDateFormat("EEE MMM d @ h:mmaa", Locale.US);
        private SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d @ h aa", Locale.US);

        ScheduleHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.game_date);
            teamsView = (TextView) itemView.findViewById(R.id.game_teams);
            calendarButton = (ImageButton) itemView.findViewById(R.id.add_to_calendar);
            ticketsButton = (ImageButton) itemView.findViewById(R.id.buy_tickets);
        }

        void setItem(Bout bout) {
            teamsView.setText(bout.getTeams());
            teamsView.setTypeface(wideFont);
            Date boutDate = bout.getBoutDate();
            // Used only to read the minute field, in the device's default time zone.
            Calendar cal = GregorianCalendar.getInstance();
            if (boutDate == null) {
                // A date that can't be read is shown as it was written
                dateView.setText(bout.getIsoDate());
            } else {
                cal.setTime(boutDate);
                // Show minutes only when the bout doesn't start on the hour
                if (cal.get(Calendar.MINUTE) > 0) {
                    dateView.setText(sdfMin.format(boutDate));
                } else {
                    dateView.setText(sdf.format(boutDate));
                }
            }
            dateView.setTypeface(narrowFont);
            // Tags and listeners are reset on every bind, so a recycled row's buttons act on the
            // bout it now shows.
            calendarButton.setTag(bout);
            calendarButton.setOnClickListener(calendarListener);
            ticketsButton.setTag(bout);
            ticketsButton.setOnClickListener(ticketListener);
        }
    }

    private View.OnClickListener calendarListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bout bout = (Bout) view.getTag();
            // A bout without a date has nothing to put in the calendar, so the tap does nothing.
            if (bout.getBoutDate() != null) {
                Date date = bout.getBoutDate();
                // Default length in hours, used when the bout's length is zero or negative.
                int length = 2;
                if (bout.getLength() > 0) {
                    length = bout.getLength();
                }
                // ACTION_EDIT on the events URI opens the calendar's new-event screen, where the
                // user still confirms the event.
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(CalendarContract.Events.CONTENT_URI);

                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                        date.getTime());
                // The int length times the long HOUR is computed as a long. A 19:00 start with
                // length 3 ends at 22:00, and with length 0 it ends at 21:00.
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                        date.getTime() + (length * HOUR));
                intent.putExtra(CalendarContract.Events.TITLE, bout.getTeams());
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, bout.getLocation());
                mContext.startActivity(intent);
            }
        }
    };
    private View.OnClickListener ticketListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bout bout = (Bout) view.getTag();
            // Without a ticket URL the button shows a toast instead of opening a browser.
            if (bout.getTicketsUrl() != null) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(bout.getTicketsUrl()));
                mContext.startActivity(i);
            } else {
                Toast.makeText(mContext,
                        "Sorry, we don't have a link for tickets right now",
                        Toast.LENGTH_LONG).show();
            }
        }
    };

}
