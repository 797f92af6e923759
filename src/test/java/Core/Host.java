package Core;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.MainMenuScreen;

/** Runs the game in the headless emulator, as the README starts it, and looks inside it. */
final class Host {

    /** The running game's canvas; the game is started first when it does not run. */
    static GameCanvas start() throws Exception {
        if (!(MIDletBridge.getCurrentMIDlet() instanceof GMain)) {
            if (GameCanvas.session != null) {
                // started again after Exit: the phone would begin in a fresh VM
                GameCanvas.session = null;
                MainMenuScreen.screenState = 0;
            }
            Headless.main(new String[]{"--resizableDevice", "240", "320", "--propertiesjad", "game.jad", "--appclassloader", "system", "Core.GMain"});
            until(() -> GameCanvas.session != null && GameCanvas.session.isShown());
        }
        return GameCanvas.session;
    }

    /** Waits up to 10 s for the frames to make condition true, testing it between frames. */
    static void until(final BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; true; ++i) {
            synchronized (GameCanvas.session == null ? Host.class : GameCanvas.session) {
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            assertTrue("timed out", i < 400);
            Thread.sleep(25);
        }
    }

    /** The value of a field, declared by owner's class or one above it, or by owner when it is a class. */
    static Object field(final Object owner, final String name) {
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        while (true) {
            try {
                final Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException ex) {
                type = type.getSuperclass();
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    static Object screen() {
        return field(GameCanvas.session, "screen");
    }

    static int selectedIndex() {
        return (Integer) field(MainMenuScreen.class, "selectedIndex");
    }

    /** Draws a frame of the current screen, as the phone does after each update. */
    static void paint() {
        GameCanvas.session.paint(Image.createImage(GameCanvas.width, GameCanvas.height).getGraphics());
    }

    /** Back to the main menu, the full one or the short, with a saved game at level (0: none). */
    static MainMenuScreen menu(final boolean full, final int level) throws Exception {
        synchronized (start()) {
            MainMenuScreen.fullMenu = full;
            GameCanvas.session.profile.save((byte) level, false);
            MainMenuScreen.screenState = 2;
            GameCanvas.session.commands.showMenu();
            paint();
            return (MainMenuScreen) screen();
        }
    }
}
