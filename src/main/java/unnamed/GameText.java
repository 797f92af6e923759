/*
 * Holds the game's texts as plain static strings. InfoScreen and GameLevel read them directly, and
 * the shop's SMS listeners read them through the subclass Texts. The strings are not final, so any
 * of them can be replaced while the game runs.
 */
package unnamed;

/** The game's texts. */
public class GameText {

    public static String soundQuestion = "Play with sound?";
    public static String about = "A phone game. Keys 2 and 8 or the arrows move, 5 or fire selects.";
    public static String aboutTitle = "About";
    public static String highScoreTitle = "High score";
    /**
     * The number is joined straight on, so this ends in a space: level 4 gives "Level reached: 4".
     */
    public static String levelReached = "Level reached: ";
    public static String gameFinished = "Game finished!";
    public static String level = "Level ";
    public static String menu = "Menu";
    public static String shop = "Shop";
    public static String serviceUnavailable = "Service unavailable!";
    public static String smsSent = "Message sent. Thank you!";
    public static String smsFailed = "Sending failed!";
}
