/*
 * Wraps its text once, when it is built, into lines at most 160 px wide, which fills the 176 px
 * layout less the 8 px margin on each side. Draws the title centred and the lines from y 50 down,
 * one font line apart.
 */
package unnamed;

import Core.GameCanvas;
import Core.Screen;

import javax.microedition.lcdui.Graphics;

/** A title and a text, shown until a key or a tap goes back to the main menu. */
public final class InfoScreen extends Screen {

    private final String title;
    private final String[] lines;

    public InfoScreen(final String title, final String text) {
        this.title = title;
        this.lines = Screen.font.wrapText(text, 160);
    }

    public final void drawScreen(final Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
        this.drawText(graphics, this.title, GameCanvas.width >> 1, 20, 2, 0xffcc00);
        for (int i = 0; i < this.lines.length; ++i) {
            this.drawText(graphics, this.lines[i], this.originX + 8, 50 + i * Screen.font.lineHeight, 0, 0xffffff);
        }
    }

    /**
     * Keypad digits never get here, because GameCanvas sends them to KeyInput, so only arrows,
     * fire and the soft keys leave.
     */
    public final void handleCommand(final int command) {
        GameCanvas.session.commands.showMenu();
    }

    public final void onPointerPressed(final int id, final int x, final int y) {
        GameCanvas.session.commands.showMenu();
    }
}
