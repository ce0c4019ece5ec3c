/*
 * Read-only bout record whose getBoutDate turns the stored date text into a Date.
 */
package txrd.app.android.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Bout {

    private String isoDate;
    private int length;
    private String location;
    private String teams;
    private String ticketsUrl;


    public String getIsoDate() {
        return isoDate;
    }


    /**
     * Expects year-month-day-hour:minute followed by an AM/PM marker. hh is a 12-hour clock, so
     * "07:30PM" means 19:30. Text that does not parse returns null.
     */
    public Date getBoutDate() {
        Date date = null;
        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd-hh:mmaa", Locale.US);
            date = isoFormat.parse(isoDate);
        } catch (ParseException e) {
            // do nothing
        }

        return date;
    }

    public String getTeams() {
        return teams;
    }

    public String getLocation() {
        return location;
    }

    public String getTicketsUrl() {
        return ticketsUrl;
    }

    public int getLength() {
        return length;
    }
}
