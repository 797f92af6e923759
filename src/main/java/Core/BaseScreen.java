package Core;

/**
 * A panel that a screen opens over itself, such as the item shop. It draws text as every Screen
 * does; close() gives control back to the screen under it.
 */
public abstract class BaseScreen extends Screen {

    /** The panel that messages are centred in: the whole screen. */
    public int panelX;
    public int panelWidth = Game.screenWidth;
    /** True while the panel is open over its screen. */
    public boolean shown;

    public void close() {
        this.shown = false;
    }
}
