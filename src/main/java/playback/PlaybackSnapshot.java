/*
 * Holds one flag, fixed at construction, telling whether the player plays.
 */
package playback;

/** Whether the player plays. */
public final class PlaybackSnapshot {
    public final boolean value;

    public PlaybackSnapshot(boolean value) {
        this.value = value;
    }
}
