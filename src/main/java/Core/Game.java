package Core;

/** The game's sizes, touch support and font, as GameCanvas and Screen hold them. */
public final class Game {

    /** Set with GameCanvas.width and height. */
    public static int screenWidth;
    public static int screenHeight;
    public static boolean touchEnabled;
    public static final Game assets = new Game();
    public final TextFont font = Screen.font;
}
