/*
 * An immutable pair of the media's path string and the duration the player reported.
 */
package playback;

/** What the player knows of its media. */
public final class PlaybackDetails {
    public final String path;
    public final int duration;

    public PlaybackDetails(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }
}
