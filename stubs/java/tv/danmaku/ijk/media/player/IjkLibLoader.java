// Stand-in for ijkplayer's IjkLibLoader (not served by any registry this machine reaches).
// Only what the project's code uses; the stand-in player loads no native library.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
