/*
 * Declares the callback pair through which a player reports whether it plays and what it plays.
 */
package playback;

/** A player that tells its listeners what it plays and whether it plays. */
public interface PlaybackHost {
    interface Listener {
        void onSnapshotValueChanged(boolean playing);

        void onDetailsChanged(PlaybackDetails details);
    }
}
