/*
 * Bridges a TextureView's texture callbacks to Surface listeners. When the texture becomes
 * available, it wraps the texture in a new Surface, keeps both in public fields and hands that
 * Surface to every registered listener. When the texture is destroyed, nothing happens at once: a
 * task is posted to the main looper, and the view is told to leave the texture alone until that
 * task has run.
 */
package surfaces;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.app.nativex.statussaver.fragments.VideoLoadingTask;

import java.util.ArrayList;

/** Makes a Surface of a TextureView's texture and tells its listeners when it comes and goes. */
public final class SurfaceTextureHolder implements TextureView.SurfaceTextureListener {
    public interface SurfaceListener {
        void onSurfaceCreated(Surface surface);

        void onSurfaceDestroyed(Surface surface);
    }

    /**
     * Listeners must be in the list before the texture becomes available, because ones added later
     * never get onSurfaceCreated. They must not change the list from inside a callback, or the
     * for-each loop throws ConcurrentModificationException.
     */
    public final ArrayList<SurfaceListener> listeners = new ArrayList<>();
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surfaceTexture = texture;
        surface = new Surface(texture);
        for (SurfaceListener listener : listeners) {
            listener.onSurfaceCreated(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The task tells the listeners, then releases the texture and the surface
        new Handler(Looper.getMainLooper()).post(new VideoLoadingTask(this, 1));
        // Returning false keeps TextureView from releasing the texture itself, so it stays usable
        // until the posted task runs.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
