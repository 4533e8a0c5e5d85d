package cybetro.android.game.tiny.world;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
