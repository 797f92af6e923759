/*
 * Draws the level number and the two soft-key labels, and routes input between this screen and its
 * item shop. With the shop closed, soft keys and the bottom-corner taps become commands 19 and 20.
 * With the shop open, keypad digits 4 to 6, every command and every tap go to the shop instead.
 * GameCommands reaches the live screen through the static instance to set its level.
 */
package unnamed;

import Core.GameCanvas;
import Core.KeyInput;
import Core.Screen;
import Core.TouchButtons;
import Core.TouchRegions;

import javax.microedition.lcdui.Graphics;

/**
 * The game screen, showing the level being played. The left soft key (touch button 0) goes back to
 * the main menu and the right one (touch button 2) opens the item shop over it; while the shop is
 * open it gets the frames, the keys and the taps.
 */
public final class GameLevel extends Screen {

    public static GameLevel instance;
    public boolean itemUsed;
    public byte level;
    private final ItemShopScreen shop = new ItemShopScreen();

    public GameLevel() {
        GameLevel.instance = this;
    }

    public final void registerButtons() {
        TouchButtons.addButton(0, 0, GameCanvas.height - 40, 90, 40);
        TouchButtons.addButton(2, GameCanvas.width - 70, GameCanvas.height - 40, 90, 40);
    }

    public final void updateFrame() {
        if (this.shop.shown) {
            // Only digits 4 to 6 reach the shop; other digits are dropped by the clear at the end
            // of the frame.
            for (short key = 4; key <= 6; ++key) {
                if (KeyInput.isKeyPressed(key)) {
                    this.shop.handleKey(key);
                }
            }
            this.shop.updateAnimation();
            // The shop closes itself, so its images are unloaded in the same frame it closes.
            if (!this.shop.shown) {
                this.shop.unloadImages();
            }
        }
        // Cleared on every frame, shop or not, so a digit acts once and digits pressed while the
        // shop is closed are thrown away.
        KeyInput.clearKeys();
    }

    public final void drawScreen(final Graphics graphics) {
        graphics.setColor(0x103060);
        graphics.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
        this.drawText(graphics, GameText.level + this.level, GameCanvas.width >> 1, 40, 2, 0xffffff);
        this.drawText(graphics, GameText.menu, 4, GameCanvas.height - 20, 0, 0xffffff);
        this.drawText(graphics, GameText.shop, GameCanvas.width - 30, GameCanvas.height - 20, 2, 0xffffff);
        if (this.shop.shown) {
            this.shop.drawScreen(graphics);
        }
    }

    public final void handleCommand(final int command) {
        if (this.shop.shown) {
            // Every command, the soft keys included, goes to the shop while it is open.
            this.shop.handleKey(command);
        } else if (command == 19) {
            GameCanvas.session.commands.showMenu();
        } else if (command == 20) {
            this.openShop();
        }
    }

    public final void onPointerPressed(final int id, final int x, final int y) {
        if (this.shop.shown) {
            final int region = TouchRegions.find(x, y);
            if (region >= 0) {
                this.shop.handleEvent(region, x, y);
            } else {
                this.shop.handlePointerPressed(id, x, y);
            }
        } else {
            // Button 0 becomes 19 (menu) and button 2 becomes 20 (shop); any other id, including
            // -1 for no button, becomes 0, which handleCommand ignores.
            this.handleCommand(id == 0 ? 19 : id == 2 ? 20 : 0);
        }
    }

    private void openShop() {
        this.shop.start();
        this.shop.drawMenuButton();
        this.shop.shown = true;
    }
}
