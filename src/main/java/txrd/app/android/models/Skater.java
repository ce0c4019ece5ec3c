/*
 * Read-only skater record holding display text, an optional headshot URL and the secret that the
 * roster adapter toasts on long press.
 */
package txrd.app.android.models;

public class Skater {

    private String name;
    private String number;
    private String positions;
    private String headshotUrl;
    private String secret;

    public String getSecret() {
        return secret;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPositions() {
        return positions;
    }

    public String getHeadshotUrl() {
        return headshotUrl;
    }
}
