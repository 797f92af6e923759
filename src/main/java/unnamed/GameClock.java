package unnamed;

/** The game clock's reference time in ms, set to now when a saved game is continued. */
public final class GameClock {

    public static long lastTime;
}
