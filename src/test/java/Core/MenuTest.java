/*
 * Drives the main menu on the host canvas: the tests start the game with Host.start, most put a
 * MainMenuScreen up, feed it key and pointer events, and read its private fields through
 * Host.field. MainMenuScreen.screenState and Screen.audio are static, so soundPrompt resets both
 * before each run. Number keys reach the menu only through KeyInput, so those steps wait for the
 * key's release and sleep, while a DOWN game key is asserted at once. The landscape test switches
 * to 320×240 and restores 240×320 in finally, so later tests see portrait.
 */
package Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import unnamed.MainMenuScreen;

public class MenuTest {

    /** The menu as the game opens it: the sound question. */
    private static GameCanvas soundPrompt() throws Exception {
        // Both resets and the screen swap run while holding the canvas monitor; screenState 0 is
        // the sound question, which the first test sees followed by 1 and then 2.
        final GameCanvas canvas = Host.start();
        synchronized (canvas) {
            MainMenuScreen.screenState = 0;
            Screen.audio.reset();
            canvas.setScreen(new MainMenuScreen());
            Host.paint();
        }
        return canvas;
    }

    @Test
    public void soundAnswerGoesThroughTheSplashToTheMenu() throws Exception {
        GameCanvas canvas = soundPrompt();
        // Key code -6 answers no: sound stays off and the screen moves to state 1, which reaches
        // the menu, state 2, on its own.
        canvas.keyPressed(-6);
        assertFalse(Screen.audio.isEnabled());
        assertEquals(1, MainMenuScreen.screenState);
        Host.paint();
        Host.until(() -> MainMenuScreen.screenState == 2);
        Host.paint();
        // With sound off, the audio's playing field reads -1; with sound on it reads 0 once the
        // menu is up.
        assertEquals(-1, Host.field(Screen.audio, "playing"));

        canvas = soundPrompt();
        // A release 10 pixels inside the bottom-right corner answers yes.
        canvas.pointerReleased(GameCanvas.width - 10, GameCanvas.height - 10);
        assertTrue(Screen.audio.isEnabled());
        final long start = System.currentTimeMillis();
        Host.until(() -> MainMenuScreen.screenState == 2);
        // 50 updates of 50 ms
        assertTrue(System.currentTimeMillis() - start > 2000);
        assertEquals(0, Host.field(Screen.audio, "playing"));
    }

    @Test
    public void eachKeyPressMovesOneRowWithinTheList() throws Exception {
        final GameCanvas canvas = Host.start();
        Host.menu(false, 0);
        // KEY_NUM8 moves down only once the update loop reads it from KeyInput, hence the wait for
        // release and the further 200 ms.
        canvas.keyPressed(Canvas.KEY_NUM8);
        Host.until(() -> KeyInput.isKeyPressed((short) 8) == false);
        Thread.sleep(200);
        assertEquals(1, Host.selectedIndex());
        // The DOWN game key moves the selection before keyPressed returns, so no wait follows.
        canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
        assertEquals(2, Host.selectedIndex());
        canvas.keyPressed(Canvas.KEY_NUM2);
        Thread.sleep(200);
        assertEquals(1, Host.selectedIndex());
        // From row 2, six DOWN presses stop at row 4, the last of the five rows, without wrapping.
        for (int i = 0; i < 6; ++i) {
            canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
        }
        assertEquals(4, Host.selectedIndex());
        // a tap on another row selects it
        canvas.pointerPressed(GameCanvas.width / 2, 147 + 2 * 20 + 5);
        assertEquals(2, Host.selectedIndex());
        Host.paint();
    }

    @Test
    public void landscapeShowsThreeRowsThatScroll() throws Exception {
        final GameCanvas canvas = Host.start();
        canvas.sizeChanged(320, 240);
        try {
            MainMenuScreen menu = Host.menu(false, 0);
            for (int i = 0; i < 3; ++i) {
                canvas.keyPressed(Canvas.KEY_NUM8);
                Host.until(() -> KeyInput.isKeyPressed((short) 8) == false);
            }
            Thread.sleep(100);
            // Reaching row 3 scrolled the three-row window by one: scrollIndex 1 and scrollY -20,
            // one 20-pixel row.
            assertEquals(3, Host.selectedIndex());
            assertEquals(1, Host.field(menu, "scrollIndex"));
            assertEquals(-20, Host.field(menu, "scrollY"));
            Host.paint();
            // the first visible row is row 1
            canvas.pointerPressed(160, 158 + 5);
            assertEquals(1, Host.selectedIndex());
            // the lower arrow scrolls to the end of the five rows and no further
            for (int i = 0; i < 3; ++i) {
                canvas.pointerPressed(160, 230);
            }
            // Five rows less three visible caps scrollIndex at 2, so the third tap changes
            // nothing; y 140 is the upper arrow, stepping back one.
            assertEquals(2, Host.field(menu, "scrollIndex"));
            canvas.pointerPressed(160, 140);
            assertEquals(1, Host.field(menu, "scrollIndex"));
            Host.paint();
            // the arrow keys scroll the same window
            menu = Host.menu(false, 0);
            for (int i = 0; i < 3; ++i) {
                canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
            }
            assertEquals(1, Host.field(menu, "scrollIndex"));
            canvas.pointerPressed(160, 140);
            assertEquals(0, Host.field(menu, "scrollIndex"));
            // Scrolling back to the top also returns scrollY to 0.
            assertEquals(0, Host.field(menu, "scrollY"));

            // With these arguments the list is longer: five lower-arrow taps stop at scrollIndex
            // 4.
            menu = Host.menu(true, 2);
            for (int i = 0; i < 5; ++i) {
                canvas.pointerPressed(160, 230);
            }
            assertEquals(4, Host.field(menu, "scrollIndex"));
            Host.paint();
        } finally {
            canvas.sizeChanged(240, 320);
        }
    }

    @Test
    public void continueNeedsAnUnfinishedGameWithALevel() throws Exception {
        final GameProfile profile = Host.start().profile;
        // canContinueGame is private and static, so it is invoked by reflection with a null
        // receiver.
        final Method canContinue = MainMenuScreen.class.getDeclaredMethod("canContinueGame");
        canContinue.setAccessible(true);
        // save takes a level and a finished flag: level 0 can't continue, level 3 unfinished can,
        // level 3 finished can't.
        profile.save((byte) 0, false);
        assertFalse((Boolean) canContinue.invoke(null));
        profile.save((byte) 3, false);
        assertTrue((Boolean) canContinue.invoke(null));
        profile.save((byte) 3, true);
        assertFalse((Boolean) canContinue.invoke(null));
        // Once the profile record store is deleted and hasProfile(true) runs, there is nothing to
        // continue.
        RecordStore.deleteRecordStore("profile");
        profile.hasProfile(true);
        assertFalse((Boolean) canContinue.invoke(null));
    }
}
