/*
 * Read-only record for one highlight post, including a post date kept as text that getPostDate
 * parses into a Date.
 */
package txrd.app.android.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Highlight {

    private String postDateISO;
    private String thumbUrl;
    private String title;
    private String description;
    private String type;
    private String linkUrl;
    private String fullText;


    public String getPostDateISO() {
        return postDateISO;
    }

    // Post date is stored as ISO 8601 (yyyy-MM-dd), return as Date
    public Date getPostDate() {
        // A new SimpleDateFormat is built on each call, so no formatter is shared between threads.
        // Only the date part is read, so the time is midnight in the default zone. Unparsable text
        // returns null.
        Date date = null;
        try {
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            date = isoFormat.parse(postDateISO);
        } catch (ParseException e) {
            // do nothing
        }

        return date;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getFullText() {
        return fullText;
    }
}
