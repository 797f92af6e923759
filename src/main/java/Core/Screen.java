package Core;

import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game. GameCanvas runs the one that is current: it calls loadResources,
 * registerButtons and onShow when the screen opens, updateFrame and drawScreen on every frame,
 * and releaseResources when another screen takes its place.
 */
public abstract class Screen {

    /** The game's one sound player, shared by every screen so the on/off choice holds. */
    public static final Audio audio = new Audio();
    /** The one text font, which BaseScreen and Game draw and wrap with too. */
    public static final TextFont font = new TextFont();
    /** Left edge of a 176 px wide layout centred on the screen. */
    public int originX;

    public void loadResources() {
    }

    public void registerButtons() {
    }

    public void onShow() {
    }

    public void updateFrame() {
    }

    public abstract void drawScreen(Graphics graphics);

    public void handleCommand(final int command) {
    }

    public void onPointerPressed(final int id, final int x, final int y) {
    }

    public void onPointerReleased(final int id, final int x, final int y) {
    }

    public void releaseResources() {
    }

    /** Draws the dark panel that a question or message stands on, across the middle of the screen. */
    public final void drawPanel(final Graphics graphics) {
        graphics.setColor(0x202020);
        graphics.fillRoundRect(this.originX + 8, (GameCanvas.height >> 1) - 10, 160, font.lineHeight + 20, 12, 12);
    }

    /** Draws text in the one font; align 0 puts x at the left of the text, 2 at its centre. */
    public final void drawText(final Graphics graphics, final String text, final int x, final int y, final int align, final int color) {
        graphics.setColor(color);
        graphics.setFont(font.font);
        graphics.drawString(text, x, y, align == 2 ? Graphics.TOP | Graphics.HCENTER : Graphics.TOP | Graphics.LEFT);
    }

    /** Hands the command id to the game's command handler. */
    public final void sendCommand(final short id) {
        GameCanvas.session.commands.execute(id);
    }
}
