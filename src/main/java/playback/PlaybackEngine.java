/*
 * Ties a MediaPlayer's life to a surface. When SurfaceTextureHolder reports a surface, the engine
 * makes a player, prepares it, sends the details, starts playback and sends a playing snapshot.
 * When the surface goes away, it pauses and sends a stopped snapshot. The owner must call release
 * to free the player.
 */
package playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.app.nativex.statussaver.fragments.MediaPermissionCallback;
import com.app.nativex.statussaver.fragments.RecentVideosRefreshCallback;

import java.io.IOException;

import listeners.ListenerRegistry;
import surfaces.SurfaceTextureHolder;

/** Plays one media file with android.media.MediaPlayer on the surface that it is given. */
public final class PlaybackEngine implements PlaybackHost, SurfaceTextureHolder.SurfaceListener {
    public final ListenerRegistry<PlaybackHost.Listener> listeners = new ListenerRegistry<>();
    private final Context context;
    private final Uri uri;
    private MediaPlayer player;

    public PlaybackEngine(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void onSurfaceCreated(Surface surface) {
        player = new MediaPlayer();
        try {
            player.setDataSource(context, uri);
            player.setSurface(surface);
            // prepare blocks the calling thread until the media is ready to play.
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the player is released and nothing is sent, so listeners keep
            // their last texts.
            release();
            return;
        }
        listeners.send(new RecentVideosRefreshCallback(new PlaybackDetails(uri.toString(), player.getDuration())));
        player.start();
        listeners.send(new MediaPermissionCallback(new PlaybackSnapshot(true), 0));
    }

    @Override
    public void onSurfaceDestroyed(Surface surface) {
        // player is null before any surface, after a failure or after release; the stopped
        // snapshot is sent in those cases too.
        if (player != null) {
            player.pause();
        }
        listeners.send(new MediaPermissionCallback(new PlaybackSnapshot(false), 0));
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
