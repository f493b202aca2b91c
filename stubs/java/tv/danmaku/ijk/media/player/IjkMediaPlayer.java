// Stand-in for ijkplayer's IjkMediaPlayer (not served by any registry this machine reaches).
// Only what the project's code uses; it keeps the path and play state it is given and plays nothing.
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {

    private String dataSource;
    private boolean playing;

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public void setDataSource(String path) {
        // Nothing here can fail, whereas ijkplayer's setDataSource declares IOException and other
        // exceptions.
        dataSource = path;
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void release() {
        playing = false;
    }
}
