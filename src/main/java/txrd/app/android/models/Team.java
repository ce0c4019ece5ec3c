/*
 * Read-only team record pairing a name with its skater list.
 */
package txrd.app.android.models;

import java.util.List;

public class Team {

    private String name;
    private List<Skater> skaters;

    public String getName() {
        return name;
    }

    public List<Skater> getSkaters() {
        return skaters;
    }
}
