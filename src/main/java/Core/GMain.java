package Core;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCommands;
import unnamed.ItemShopScreen;
import unnamed.MainMenuScreen;

/**
 * The MIDlet. Its JAD or manifest sets Full-Menu (true adds "more games" to the menu),
 * More-Games-URL, and the shop's Sms-Keyword, Sms-Number-0 and Sms-Number-1.
 */
public final class GMain extends MIDlet {

    public static GMain gMidlet;
    private GameCanvas canvas;

    protected void startApp() {
        if (this.canvas == null) {
            GMain.gMidlet = this;
            MainMenuScreen.fullMenu = "true".equals(this.getAppProperty("Full-Menu"));
            ItemShopScreen.smsKeyword = this.property("Sms-Keyword");
            for (int i = 0; i < ItemShopScreen.smsNumbers.length; ++i) {
                ItemShopScreen.smsNumbers[i] = this.property("Sms-Number-" + i);
            }
            this.canvas = new GameCanvas();
            this.canvas.commands = new GameCommands();
            this.canvas.setScreen(new MainMenuScreen());
            Display.getDisplay(this).setCurrent(this.canvas);
            new Thread(this.canvas).start();
        }
    }

    /** A property of the JAD or manifest, or "" where it is missing. */
    private String property(final String name) {
        final String value = this.getAppProperty(name);
        return value == null ? "" : value;
    }

    protected void pauseApp() {
    }

    /** Stops the frames and the music and ends the MIDlet. */
    public void destroyApp(final boolean unconditional) {
        this.canvas.running = false;
        Screen.audio.reset();
        this.notifyDestroyed();
    }

    /** Asks the phone to open the "more games" page. */
    public void moreGames() {
        try {
            this.platformRequest(this.getAppProperty("More-Games-URL"));
        } catch (ConnectionNotFoundException ex) {
            System.out.println("Can't open more games: " + ex);
        }
    }
}
