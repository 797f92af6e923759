/*
 * Drives the game in the headless emulator through the canvas's key and tap entry points, then
 * checks the current screen, the saved profile and the sound state. Host.menu sets the menu kind
 * and the saved level before each case. The expected rows shift with them: a saved level above 0
 * puts a continue row first.
 */
package Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.GameClock;
import unnamed.GameLevel;
import unnamed.GameText;
import unnamed.InfoScreen;
import unnamed.MainMenuScreen;

public class CommandsTest {

    /** Moves the highlight down to row and presses select. */
    static void select(final GameCanvas canvas, final int row) throws Exception {
        // Each DOWN press passes through keyPressed as command 13.
        while (Host.selectedIndex() < row) {
            canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
        }
        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        Host.paint();
    }

    @Test
    public void newGameIsRecordedAndCanBeContinued() throws Exception {
        final GameCanvas canvas = Host.start();
        Host.menu(false, 0);
        select(canvas, 0);
        assertEquals(GameLevel.instance, Host.screen());
        assertEquals(1, GameLevel.instance.level);
        assertTrue(canvas.profile.hasProfile(true));
        assertEquals(1, canvas.profile.getLevel());

        // The point (10, height-10) lies in touch button 0, which spans x 0 to 89 over the bottom
        // 40 px, so GameLevel sends command 19, the main menu.
        canvas.pointerPressed(10, GameCanvas.height - 10);
        final MainMenuScreen menu = (MainMenuScreen) Host.screen();
        assertEquals(0, Host.field(menu, "startOffset"));
        Host.paint();
        // Zeroed so that a positive value afterwards shows that continuing set the clock.
        GameClock.lastTime = 0;
        select(canvas, 0);
        assertEquals(1, GameLevel.instance.level);
        assertTrue(GameClock.lastTime > 0);

        // With level 4 saved, row 0 continues at 4 instead of starting at 1.
        Host.menu(false, 4);
        select(canvas, 0);
        assertEquals(4, GameLevel.instance.level);
        canvas.keyPressed(-6);
        assertTrue(Host.screen() instanceof MainMenuScreen);
    }

    @Test
    public void soundRowTurnsTheMusicOffAndOn() throws Exception {
        final GameCanvas canvas = Host.start();
        Screen.audio.setEnabled(true);
        Host.menu(false, 0);
        select(canvas, 1);
        assertFalse(Screen.audio.isEnabled());
        // Audio records the sound id even where no player can be made, so playing shows the result
        // in the emulator.
        assertEquals(-1, Host.field(Screen.audio, "playing"));
        select(canvas, 1);
        assertTrue(Screen.audio.isEnabled());
        assertEquals(0, Host.field(Screen.audio, "playing"));
    }

    /** Each entry's row, in the short and the full menu, with and without the continue row. */
    @Test
    public void entriesSitAtTheirRows() throws Exception {
        final GameCanvas canvas = Host.start();
        for (int i = 0; i < 4; ++i) {
            final boolean full = i < 2;
            // The loop runs i from 0 to 3, giving (full, level) as (true, 0), (true, 2), (false,
            // 0) and (false, 2).
            final int level = i % 2 * 2;
            final int continueRow = level > 0 ? 1 : 0;
            Host.menu(full, level);
            select(canvas, 2 + continueRow);
            assertEquals(GameText.highScoreTitle, Host.field(Host.screen(), "title"));
            assertEquals(GameText.levelReached + level, ((String[]) Host.field(Host.screen(), "lines"))[0]);
            // -7 is the right soft key.
            canvas.keyPressed(-7);
            assertTrue(Host.screen() instanceof MainMenuScreen);

            Host.menu(full, level);
            select(canvas, (full ? 4 : 3) + continueRow);
            assertEquals(GameText.aboutTitle, Host.field(Host.screen(), "title"));
            canvas.pointerPressed(100, 100);
            assertTrue(Host.screen() instanceof MainMenuScreen);
        }
        // Row 3 of the full menu without a saved game requests More-Games-URL. The test captures
        // standard output and waits for that URL to appear in it.
        Host.menu(true, 0);
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            select(canvas, 3);
            Host.until(() -> printed.toString().contains("http://localhost/games"));
        } finally {
            System.setOut(out);
        }
        assertEquals(-1, Host.field(Screen.audio, "playing"));
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        final GameCanvas canvas = Host.start();
        Host.menu(false, 0);
        // Row 4 of the short menu without a saved game is Exit, which runs destroyApp.
        select(canvas, 4);
        assertFalse(canvas.running);
        Host.until(() -> !(MIDletBridge.getCurrentMIDlet() instanceof GMain));
        assertTrue(Host.start() != canvas);
    }
}
