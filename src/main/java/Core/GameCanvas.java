package Core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.GameCommands;

/**
 * The full-screen canvas that runs the current screen: a frame every 50 ms, keys turned into
 * command codes or keypad digits, and taps hit-tested against the touch buttons. Its one instance
 * is the game session, holding the player's profile and the game's command handler.
 */
public final class GameCanvas extends Canvas implements Runnable {

    public static int width;
    public static int height;
    public static GameCanvas session;
    public final GameProfile profile = new GameProfile();
    /** The game's command handler, set when the game starts. */
    public GameCommands commands;
    private Screen screen;
    boolean running = true;

    public GameCanvas() {
        this.setFullScreenMode(true);
        GameCanvas.session = this;
        Game.touchEnabled = this.hasPointerEvents();
        this.sizeChanged(this.getWidth(), this.getHeight());
    }

    /** Releases the current screen and opens next in its place. */
    public synchronized void setScreen(final Screen next) {
        if (this.screen != null) {
            this.screen.releaseResources();
        }
        KeyInput.clearKeys();
        this.screen = next;
        next.loadResources();
        this.layOut();
        next.onShow();
    }

    /** Places the current screen's 176 px layout and its touch buttons on the screen as it is now. */
    private void layOut() {
        TouchButtons.clear();
        this.screen.originX = (GameCanvas.width - 176) / 2;
        this.screen.registerButtons();
    }

    public void run() {
        while (this.running) {
            synchronized (this) {
                this.screen.updateFrame();
            }
            this.repaint();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }

    protected synchronized void paint(final Graphics graphics) {
        this.screen.drawScreen(graphics);
    }

    /**
     * Each key takes one path: a keypad digit goes to KeyInput, any other key to handleCommand as
     * 12 up, 13 down, 14 left, 15 right, 18 select, 19 left soft key or 20 right soft key.
     */
    protected synchronized void keyPressed(final int keyCode) {
        if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
            KeyInput.press(keyCode - Canvas.KEY_NUM0);
        } else if (keyCode == -6 || keyCode == -7) {
            this.screen.handleCommand(keyCode == -6 ? 19 : 20);
        } else {
            switch (this.getGameAction(keyCode)) {
                case Canvas.UP:
                    this.screen.handleCommand(12);
                    break;
                case Canvas.DOWN:
                    this.screen.handleCommand(13);
                    break;
                case Canvas.LEFT:
                    this.screen.handleCommand(14);
                    break;
                case Canvas.RIGHT:
                    this.screen.handleCommand(15);
                    break;
                case Canvas.FIRE:
                    this.screen.handleCommand(18);
                    break;
            }
        }
    }

    protected synchronized void pointerPressed(final int x, final int y) {
        this.screen.onPointerPressed(TouchButtons.find(x, y), x, y);
    }

    protected synchronized void pointerReleased(final int x, final int y) {
        this.screen.onPointerReleased(TouchButtons.find(x, y), x, y);
    }

    /** Takes the new size and lays the current screen's touch buttons out for it. */
    protected synchronized void sizeChanged(final int w, final int h) {
        GameCanvas.width = Game.screenWidth = w;
        GameCanvas.height = Game.screenHeight = h;
        if (this.screen != null) {
            this.layOut();
        }
    }
}
