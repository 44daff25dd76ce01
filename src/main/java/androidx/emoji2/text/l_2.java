package androidx.emoji2.text;

import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;

/** Runs on the main thread after VideoLoadingTask: kind 1 shows the loaded videoList in the grid. */
public final class l_2 implements Runnable {
    public final Object target;
    public final int kind;

    public l_2(Object obj, int i) {
        this.target = obj;
        this.kind = i;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            ((WhatsappRecentVideosFragment) this.target).videosAdapter.reload();
        }
    }
}
