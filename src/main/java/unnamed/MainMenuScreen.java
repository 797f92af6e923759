/*
 * Runs the main menu as a three-stage machine held in the static screenState: a sound prompt, a
 * timed splash animation, then a scrollable list of menu rows. Releasing touch button 0 or 2
 * reaches handleCommand, which turns audio off or on, loads the splash frames and moves to the
 * splash. updateFrame counts the splash down, then calls loadMenuAssets and enters the menu. In
 * the menu, keys, commands 12/13/18 and touches all move the shared static selectedIndex and, in
 * landscape, the scroll pair scrollY/scrollIndex; activateSelected turns the index into an action,
 * and drawScreen reads the same fields and sets the menuTop that touch hit-testing uses.
 */
package unnamed;

import Core.GMain;
import Core.GameCanvas;
import Core.GameProfile;
import Core.KeyInput;
import Core.Screen;
import Core.TouchButtons;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MainMenuScreen extends Screen {

    /**
     * Starts the splash at frame 0 with a two-update hold and a 50-update timer. menuIcons is
     * sized here for the seven-key list; loadMenuAssets reallocates it once the final key list is
     * known.
     */
    public MainMenuScreen() {
        super();
        this.checkImage = null;
        this.cancelImage = null;
        this.splashHoldFrames = 2;
        this.splashFrameCount = 4;
        this.splashTimer = 50;
        this.menuKeys = new String[]{"m_choitiep", "m_choi", "m_amthanh", "m_diemcao", "m_gamekhac", "m_gioithieu", "m_thoat"};
        this.menuIcons = new Image[this.menuKeys.length];
        this.itemCount = 0;
        this.onImage = null;
        this.startOffset = 0;
        this.scrollIndex = 0;
        this.blinkCounter = 0;
    }

    public final void onShow() {
    }

    /**
     * A first tap on a row only selects it; a second tap on the already selected row activates it
     * through handleCommand(18). In landscape, buttons 101 and 102 scroll the three-row window
     * instead.
     */
    public final void onPointerPressed(final int id, final int x, final int y) {
        MainMenuScreen.touched = true;
        if (GameCanvas.width > GameCanvas.height) {
            if (id != 101 && id != 102) {
                // Touches outside the icon column (originX+24 to originX+150) or outside the three
                // visible rows are ignored. menuTop is the value drawScreen set on its last
                // landscape draw.
                if (x < this.originX + 24 || x > this.originX + 150 || y < this.menuTop || (GameCanvas.width > GameCanvas.height && y > this.menuTop + 3 * this.itemHeight - 1)) {
                    return;
                }
                int index;
                // Turns the row under the touch into a list index. For instance, with itemHeight
                // 30, menuTop 158 and y 200, the row is 42 / 30 = 1; with scrollIndex 2 that gives
                // index 3.
                if (this.scrollIndex <= 0) {
                    index = (y - this.menuTop) / this.itemHeight;
                } else {
                    // the visible rows start at the scrolled-to item
                    final int row = (y - this.menuTop) / this.itemHeight;
                    index = row + this.scrollIndex;
                }
                // A tap past the last row (index >= itemCount) is dropped rather than selecting a
                // row that doesn't exist.
                if (index == MainMenuScreen.selectedIndex) {
                    this.handleCommand(18);
                } else if (index < this.itemCount) {
                    MainMenuScreen.selectedIndex = index;
                }
            } else if (id == 101) {
                // Scrolling up moves the window one row and puts the selection on the new top row.
                // Once scrollIndex is 0 the button does nothing.
                if (this.scrollIndex > 0) {
                    --this.scrollIndex;
                    this.scrollY += this.itemHeight;
                    MainMenuScreen.selectedIndex = this.scrollIndex;
                }
            } else if (id == 102 && ((MainMenuScreen.fullMenu && ((this.startOffset == 1 && this.scrollIndex < 3) || (this.startOffset != 1 && this.scrollIndex < 4))) || (!MainMenuScreen.fullMenu && ((this.startOffset == 1 && this.scrollIndex < 2) || (this.startOffset != 1 && this.scrollIndex < 3))))) {
                ++this.scrollIndex;
                this.scrollY -= this.itemHeight;
                MainMenuScreen.selectedIndex = this.scrollIndex;
            }
        } else {
            // In portrait every row is on screen, so the hit box spans itemCount rows and no
            // scroll offset is added.
            if (x < this.originX + 24 || x > this.originX + 150 || y < this.menuTop || y > this.menuTop + this.itemCount * this.itemHeight - 1) {
                return;
            }
            final int row = (y - this.menuTop) / this.itemHeight;
            if (row == MainMenuScreen.selectedIndex) {
                this.handleCommand(18);
            } else if (row < this.itemCount) {
                MainMenuScreen.selectedIndex = row;
            }
        }
        System.out.println(">>--------123456789--------->>>" + MainMenuScreen.selectedIndex);
    }

    /**
     * Nothing happens here in state 0; the sound prompt only advances through onPointerReleased.
     */
    public final void updateFrame() {
        if (MainMenuScreen.screenState != 0) {
            if (MainMenuScreen.screenState == 1) {
                // The timer starts at 50, so the splash runs for 50 counted updates, and the
                // switch to the menu happens on the next update after that. loadMenuAssets is
                // called here, before the first menu draw, because drawScreen needs barImage and
                // itemHeight.
                if (this.splashTimer <= 0) {
                    MainMenuScreen.screenState = 2;
                    this.loadMenuAssets();
                    return;
                }
                --this.splashTimer;
                if (this.splashHoldFrames > 0) {
                    --this.splashHoldFrames;
                } else {
                    // Each splash image holds for three updates while splashHoldFrames counts 2, 1,
                    // 0, and the images cycle until the 50-update timer runs out.
                    if (this.splashFrameIndex < this.splashFrameCount - 1) {
                        ++this.splashFrameIndex;
                    } else {
                        this.splashFrameIndex = 0;
                    }
                    this.splashHoldFrames = 2;
                }
            } else if (MainMenuScreen.screenState == 2) {
                // Key code 8 moves the selection down and key code 2 moves it up; both stop at the
                // list ends.
                if (KeyInput.isKeyPressed((short) 8)) {
                    if (MainMenuScreen.selectedIndex < this.itemCount - 1) {
                        ++MainMenuScreen.selectedIndex;
                        if (GameCanvas.width > GameCanvas.height) {
                            // Past the third row, each step down scrolls by one row, which keeps
                            // the selected row at the bottom of the window. Moving from 2 to 3
                            // makes scrollIndex 1 and shows rows 1 to 3.
                            if (MainMenuScreen.selectedIndex > 2) {
                                this.scrollY -= this.itemHeight;
                                ++this.scrollIndex;
                            }
                            System.out.println(">>---folle folle folle---->>>" + MainMenuScreen.selectedIndex + ">>>>" + this.scrollY);
                        }
                    }
                } else if (KeyInput.isKeyPressed((short) 2)) {
                    if (MainMenuScreen.selectedIndex > 0) {
                        --MainMenuScreen.selectedIndex;
                        // Moving up while scrolled undoes one row of scroll, so the selection
                        // stays on the same window row until scrollY is back at 0.
                        if (GameCanvas.width > GameCanvas.height && this.scrollY < 0) {
                            this.scrollY += this.itemHeight;
                            --this.scrollIndex;
                        }
                    }
                } else if (KeyInput.isKeyPressed((short) 5) && MainMenuScreen.selectedIndex >= 0) {
                    this.activateSelected();
                }
                // Key state is cleared after every menu update, whether or not one of the three
                // keys matched.
                KeyInput.clearKeys();
            }
        }
    }

    /**
     * The screen is cleared to black and the clip reset on every draw, because the landscape
     * branch leaves a narrow clip set.
     */
    public final void drawScreen(final Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
        graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height);
        if (MainMenuScreen.screenState != 1) {
            graphics.drawImage(this.backgroundImage, GameCanvas.width / 2, GameCanvas.height / 2, 3);
        }
        if (MainMenuScreen.screenState == 0) {
            this.drawPanel(graphics);
            this.drawText(graphics, GameText.soundQuestion, GameCanvas.width >> 1, GameCanvas.height >> 1, 2, 1379060);
            // Anchor 40 is RIGHT|BOTTOM and 36 is LEFT|BOTTOM, so the cancel image ends 30 px from
            // the left edge and the check image starts 30 px from the right. These are the areas
            // that registerButtons gives to buttons 0 (sound off) and 2 (sound on).
            graphics.drawImage(this.cancelImage, 30, GameCanvas.height - 17, 40);
            graphics.drawImage(this.checkImage, GameCanvas.width - 30, GameCanvas.height - 17, 36);
        } else if (MainMenuScreen.screenState == 1) {
            // If loadSplashFrames fails before creating the array, the splash shows only the black
            // fill.
            if (this.splashFrames != null) {
                graphics.drawImage(this.splashFrames[this.splashFrameIndex], GameCanvas.width / 2, GameCanvas.height / 2, 3);
            }
        } else if (MainMenuScreen.screenState == 2) {
            // Anchor 17 is TOP|HCENTER, so the title hangs from the top centre; row images use 33
            // (BOTTOM|HCENTER) and centre images use 3.
            graphics.drawImage(this.titleImage, GameCanvas.width / 2, 0, 17);
            if (GameCanvas.width > GameCanvas.height) {
                // menuTop is the top of the three-row window that onPointerPressed tests touches
                // against; the rows in it start at scrollIndex.
                this.menuTop = 158;
                // The up arrow sits just above the window. The same image, flipped upside down by
                // TRANS_MIRROR_ROT180, sits below the three rows.
                graphics.drawImage(this.upImage, GameCanvas.width / 2, 150, 3);
                graphics.drawRegion(this.upImage, 0, 0, this.upImage.getWidth(), this.upImage.getHeight(), Sprite.TRANS_MIRROR_ROT180, GameCanvas.width / 2, 162 + 3 * (this.itemHeight + 1), 3);
                for (int i = 0; i < this.itemCount; ++i) {
                    // The clip limits drawing to the window, so rows scrolled out of view don't
                    // appear. With itemHeight 30 and scrollY -30, row 0's bottom edge lands at 181
                    // + 0 - 30 = 151, above the clip top of 158, so it is hidden.
                    graphics.setClip(0, 158, GameCanvas.width, 3 * this.itemHeight - 1);
                    // Bars alternate between normal and mirrored by row parity, and icons on
                    // mirrored rows shift left by 15 px. Visible row 1 with startOffset 1 shifts
                    // by 22 instead.
                    if (this.startOffset == 1 && i == 1) {
                        graphics.drawRegion(this.barImage, 0, 0, this.barImage.getWidth(), this.barImage.getHeight(), Sprite.TRANS_MIRROR, GameCanvas.width / 2, 181 + i * this.itemHeight + this.scrollY, 33);
                        graphics.drawImage(this.menuIcons[i + this.startOffset], GameCanvas.width / 2 - 22, 181 + i * this.itemHeight + this.scrollY, 33);
                    } else if (i % 2 == 0) {
                        graphics.drawImage(this.barImage, GameCanvas.width / 2, 181 + i * this.itemHeight + this.scrollY, 33);
                        graphics.drawImage(this.menuIcons[i + this.startOffset], GameCanvas.width / 2, 181 + i * this.itemHeight + this.scrollY, 33);
                    } else {
                        graphics.drawRegion(this.barImage, 0, 0, this.barImage.getWidth(), this.barImage.getHeight(), Sprite.TRANS_MIRROR, GameCanvas.width / 2, 181 + i * this.itemHeight + this.scrollY, 33);
                        graphics.drawImage(this.menuIcons[i + this.startOffset], GameCanvas.width / 2 - 15, 181 + i * this.itemHeight + this.scrollY, 33);
                    }
                }
                // Only the j == 0 pass draws anything: it puts the sound indicator on the sound
                // row. The other passes just advance blinkCounter until it reaches j*10.
                for (int j = 0; j < this.itemCount; ++j) {
                    if (this.blinkCounter < j * 10) {
                        ++this.blinkCounter;
                    } else if (j == 0) {
                        // The sound row is row 1 when the continue entry is hidden (startOffset 1)
                        // and row 2 otherwise, matching the index activateSelected treats as the
                        // sound toggle. The on image is drawn over the off image only while audio
                        // is enabled.
                        if (this.startOffset == 1) {
                            graphics.drawImage(this.offImage, GameCanvas.width / 2 + this.barImage.getWidth() / 2 - 32, 170 + this.itemHeight + this.scrollY, 10);
                            if (this.audio.isEnabled()) {
                                graphics.drawImage(this.onImage, GameCanvas.width / 2 + this.barImage.getWidth() / 2 - 31, 170 + this.itemHeight + this.scrollY, 10);
                            }
                        } else {
                            graphics.drawImage(this.offImage, GameCanvas.width / 2 + this.barImage.getWidth() / 2 - 13, 170 + 2 * this.itemHeight + this.scrollY, 10);
                            if (this.audio.isEnabled()) {
                                graphics.drawImage(this.onImage, GameCanvas.width / 2 + this.barImage.getWidth() / 2 - 11, 170 + 2 * this.itemHeight + this.scrollY, 10);
                            }
                        }
                    }
                }
                // The focus frame is mirrored on odd rows so it matches that row's mirrored bar.
                if (MainMenuScreen.selectedIndex % 2 == 0) {
                    graphics.drawImage(this.focusImage, GameCanvas.width / 2, 180 + MainMenuScreen.selectedIndex * this.itemHeight + this.scrollY, 33);
                } else {
                    graphics.drawRegion(this.focusImage, 0, 0, this.focusImage.getWidth(), this.focusImage.getHeight(), Sprite.TRANS_MIRROR, GameCanvas.width / 2, 180 + MainMenuScreen.selectedIndex * this.itemHeight + this.scrollY, 33);
                }
            } else {
                // Portrait never scrolls, so scrollY is forced to 0 on every draw and the hit area
                // starts at 147.
                this.scrollY = 0;
                this.menuTop = 147;
                for (int k = 0; k < this.itemCount; ++k) {
                    graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height);
                    if (this.startOffset == 1 && k == 1) {
                        graphics.drawRegion(this.barImage, 0, 0, this.barImage.getWidth(), this.barImage.getHeight(), Sprite.TRANS_MIRROR, GameCanvas.width / 2, 170 + k * this.itemHeight + this.scrollY, 33);
                        graphics.drawImage(this.menuIcons[k + this.startOffset], GameCanvas.width / 2 - 22, 170 + k * this.itemHeight + this.scrollY, 33);
                    } else if (k % 2 == 0) {
                        graphics.drawImage(this.barImage, GameCanvas.width / 2, 170 + k * this.itemHeight + this.scrollY, 33);
                        graphics.drawImage(this.menuIcons[k + this.startOffset], GameCanvas.width / 2, 170 + k * this.itemHeight + this.scrollY, 33);
                    } else {
                        graphics.drawRegion(this.barImage, 0, 0, this.barImage.getWidth(), this.barImage.getHeight(), Sprite.TRANS_MIRROR, GameCanvas.width / 2, 170 + k * this.itemHeight + this.scrollY, 33);
                        graphics.drawImage(this.menuIcons[k + this.startOffset], GameCanvas.width / 2 - 15, 170 + k * this.itemHeight + this.scrollY, 33);
                    }
                }
                for (int l = 0; l < this.itemCount; ++l) {
                    if (this.blinkCounter < l * 10) {
                        ++this.blinkCounter;
                    } else if (l == 0) {
                        if (this.startOffset == 1) {
                            graphics.drawImage(this.offImage, GameCanvas.width / 2 + this.barImage.getWidth() / 2 - 32, 159 + this.itemHeight + this.scrollY, 10);
                            if (this.audio.isEnabled()) {
                                graphics.drawImage(this.onImage, GameCanvas.width / 2 + this.barImage.getWidth() / 2 - 31, 159 + this.itemHeight + this.scrollY, 10);
                            }
                        } else {
                            graphics.drawImage(this.offImage, GameCanvas.width / 2 + this.barImage.getWidth() / 2 - 13, 159 + 2 * this.itemHeight + this.scrollY, 10);
                            if (this.audio.isEnabled()) {
                                graphics.drawImage(this.onImage, GameCanvas.width / 2 + this.barImage.getWidth() / 2 - 11, 159 + 2 * this.itemHeight + this.scrollY, 10);
                            }
                        }
                    }
                }
                if (MainMenuScreen.selectedIndex % 2 == 0) {
                    graphics.drawImage(this.focusImage, GameCanvas.width / 2, 170 + MainMenuScreen.selectedIndex * this.itemHeight + this.scrollY, 33);
                } else {
                    graphics.drawRegion(this.focusImage, 0, 0, this.focusImage.getWidth(), this.focusImage.getHeight(), Sprite.TRANS_MIRROR, GameCanvas.width / 2, 170 + MainMenuScreen.selectedIndex * this.itemHeight + this.scrollY, 33);
                }
            }
        }
    }

    /**
     * Loads the prompt and title images and resets the selection and the touched flag. The splash
     * frames are loaded here only when the screen is re-shown already in state 1; otherwise
     * handleCommand loads them on leaving the prompt.
     */
    public final void loadResources() {
        try {
            MainMenuScreen.selectedIndex = 0;
            this.cancelImage = Image.createImage("/bt_cancel.png");
            this.checkImage = Image.createImage("/bt_check.png");
            this.backgroundImage = Image.createImage("/main_splash/backmenu.png");
            this.titleImage = Image.createImage("/main_splash/title.png");
            if (GameCanvas.width > GameCanvas.height) {
                this.menuTop = 158;
            } else {
                this.menuTop = 147 + this.scrollY;
            }
            this.upImage = Image.createImage("/main_splash/up.png");
            MainMenuScreen.touched = false;
            if (MainMenuScreen.screenState == 1) {
                this.loadSplashFrames();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The layout sizes are set outside the try, so they are set even when an image fails to
        // load.
        final ValueTable valueTable = new ValueTable();
        LayoutConstants.largeSize = valueTable.scale(62.0, 5);
        LayoutConstants.mediumSize = valueTable.scale(45.0, 5);
        LayoutConstants.smallSize = valueTable.scale(24.0, 5);
    }

    /**
     * Buttons 0 and 2 are 90x40 bottom corners for the sound prompt. Buttons 101 and 102 are 30x30
     * scroll arrows centred at y 127 and 225, and onPointerPressed acts on them only in landscape.
     */
    public final void registerButtons() {
        TouchButtons.addButton(0, 0, GameCanvas.height - 40, 90, 40);
        TouchButtons.addButton(2, GameCanvas.width - 70, GameCanvas.height - 40, 90, 40);
        TouchButtons.addButton(101, GameCanvas.width / 2 - 15, 127, 30, 30);
        TouchButtons.addButton(102, GameCanvas.width / 2 - 15, 225, 30, 30);
    }

    /**
     * The frames are loaded only once (the array null check), but the timer and frame index are
     * reset on every call, so each entry to the splash replays it from frame 0 for 50 updates.
     */
    private void loadSplashFrames() {
        if (this.splashFrames == null) {
            try {
                this.splashFrames = new Image[this.splashFrameCount];
                for (int i = 0; i < this.splashFrameCount; ++i) {
                    this.splashFrames[i] = Image.createImage("/main_splash/" + i + ".png");
                }
            } catch (Exception ex) {
                System.out.println("Load image splash screen fail!!!!!");
            }
        }
        this.splashTimer = 50;
        this.splashFrameIndex = 0;
    }

    /**
     * Fixes the final key list, loads one icon per key, and decides whether the continue entry is
     * shown. itemHeight is taken from the bar image minus one pixel, so adjacent bars overlap by
     * one pixel.
     */
    public final void loadMenuAssets() {
        try {
            MainMenuScreen.selectedIndex = 0;
            // When fullMenu is false, the list loses its fifth key and has six entries instead of
            // seven; activateSelected has a matching shorter branch.
            if (!MainMenuScreen.fullMenu) {
                this.menuKeys = new String[]{"m_choitiep", "m_choi", "m_amthanh", "m_diemcao", "m_gioithieu", "m_thoat"};
            }
            this.offImage = Image.createImage("/off.png");
            this.onImage = Image.createImage("/on.png");
            this.menuIcons = new Image[this.menuKeys.length];
            for (int i = 0; i < this.menuKeys.length; ++i) {
                this.menuIcons[i] = Image.createImage("/menu/" + this.menuKeys[i] + ".png");
            }
            // Without a game to continue, startOffset 1 makes every visible row i show icon i + 1,
            // hiding the first key.
            if (!canContinueGame()) {
                this.startOffset = 1;
            }
            // For example, six keys with no saved game give 6 - 1 = 5 rows.
            this.itemCount = this.menuKeys.length - this.startOffset;
            System.out.println(">>>>>>>>>" + this.itemCount + ">>>start item>>" + this.startOffset + ">>>>" + canContinueGame());
            // Starts audio track 0 with a loop count of -1 as the menu appears.
            this.audio.start(0, -1);
            this.barImage = Image.createImage("/main_splash/bar.png");
            this.focusImage = Image.createImage("/main_splash/focus_menu.png");
            this.itemHeight = this.barImage.getHeight() - 1;
        } catch (IOException ex) {
            // a missing image leaves the menu partly loaded
        }
    }

    /**
     * Returns true only when a profile exists, its level is not 0, and it isn't marked finished.
     */
    private static boolean canContinueGame() {
        final GameProfile profile = GameCanvas.session.profile;
        if (profile.hasProfile(false)) {
            final boolean finished = profile.isFinished();
            final byte level = profile.getLevel();
            if (level == 0) {
                System.out.println("This is your first game!");
                return false;
            }
            System.out.println("Game is finish: " + finished);
            return !finished;
        }
        System.out.println("-This is your first game!");
        return false;
    }

    /**
     * State 0 accepts only 19 (audio off) and 20 (audio on); both load the splash and move to
     * state 1. State 2 accepts 12 (up), 13 (down) and 18 (activate), which repeat the keyboard
     * handling in updateFrame.
     */
    public final void handleCommand(final int command) {
        if (MainMenuScreen.screenState == 0) {
            switch (command) {
                case 19: {
                    this.audio.setEnabled(false);
                    this.loadSplashFrames();
                    ++MainMenuScreen.screenState;
                    break;
                }
                case 20: {
                    this.audio.setEnabled(true);
                    this.loadSplashFrames();
                    ++MainMenuScreen.screenState;
                    break;
                }
            }
        } else if (MainMenuScreen.screenState == 2) {
            switch (command) {
                case 12: {
                    if (MainMenuScreen.selectedIndex > 0) {
                        --MainMenuScreen.selectedIndex;
                        if (GameCanvas.width > GameCanvas.height && this.scrollY < 0) {
                            this.scrollY += this.itemHeight;
                            --this.scrollIndex;
                        }
                    }
                    System.out.println(">>>>-----------up s_iMapY----------->>>>>" + this.scrollY + ">>Index>>" + MainMenuScreen.selectedIndex + ">>Total item>>" + (this.itemCount - 1));
                    break;
                }
                case 13: {
                    if (MainMenuScreen.selectedIndex < this.itemCount - 1) {
                        ++MainMenuScreen.selectedIndex;
                        if (GameCanvas.width > GameCanvas.height && MainMenuScreen.selectedIndex > 2) {
                            this.scrollY -= this.itemHeight;
                            ++this.scrollIndex;
                        }
                    }
                    System.out.println(">>>>-----------down s_iMapY----------->>>>>" + this.scrollY + ">>Index>>" + MainMenuScreen.selectedIndex + ">>Total item>>" + (this.itemCount - 1));
                    break;
                }
                case 18: {
                    if (MainMenuScreen.selectedIndex >= 0) {
                        this.activateSelected();
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Each row index is compared with a base position plus (1 - startOffset), so the actions move
     * up by one row when the continue entry is hidden. For example, with startOffset 0, index 2
     * equals 1 + 1 and toggles sound; with startOffset 1, index 1 does.
     */
    private void activateSelected() {
        System.out.println(">>>>>-------Verifier!!!!!!!!!!!!---------->>>>>>>");
        if (MainMenuScreen.fullMenu) {
            // The continue action exists only when startOffset is 0. It stamps GameClock.lastTime
            // with the current time before sending command 14 and running session command 6.
            if (MainMenuScreen.selectedIndex == 0 && this.startOffset == 0) {
                System.out.println("---------1: Continue-------");
                GameClock.lastTime = System.currentTimeMillis();
                this.sendCommand((short) 14);
                GameCanvas.session.commands.execute((short) 6);
            } else if (MainMenuScreen.selectedIndex == 0 + (1 - this.startOffset)) {
                // Starting a new game resets the selection to 0 before it sends command 14 and
                // runs session command 5.
                MainMenuScreen.selectedIndex = 0;
                this.sendCommand((short) 14);
                GameCanvas.session.commands.execute((short) 5);
            } else if (MainMenuScreen.selectedIndex == 1 + (1 - this.startOffset)) {
                this.audio.setEnabled(!this.audio.isEnabled());
                if (this.audio.isEnabled()) {
                    this.audio.start(0, -1);
                } else {
                    this.audio.stop(0);
                }
            } else if (MainMenuScreen.selectedIndex == 2 + (1 - this.startOffset)) {
                this.sendCommand((short) 8);
            } else if (MainMenuScreen.selectedIndex == 3 + (1 - this.startOffset)) {
                // This row appears only in the full menu and resets audio before sending command
                // 9. The last row in each branch ends the MIDlet through destroyApp(true).
                this.audio.reset();
                this.sendCommand((short) 9);
            } else if (MainMenuScreen.selectedIndex == 4 + (1 - this.startOffset)) {
                this.sendCommand((short) 10);
            } else if (MainMenuScreen.selectedIndex == 5 + (1 - this.startOffset)) {
                GMain.gMidlet.destroyApp(true);
            }
        } else if (MainMenuScreen.selectedIndex == 0 && this.startOffset == 0) {
            System.out.println("---------2: Continue-------");
            GameClock.lastTime = System.currentTimeMillis();
            this.sendCommand((short) 14);
            GameCanvas.session.commands.execute((short) 6);
        } else if (MainMenuScreen.selectedIndex == 0 + (1 - this.startOffset)) {
            MainMenuScreen.selectedIndex = 0;
            this.sendCommand((short) 14);
            GameCanvas.session.commands.execute((short) 5);
        } else if (MainMenuScreen.selectedIndex == 1 + (1 - this.startOffset)) {
            this.audio.setEnabled(!this.audio.isEnabled());
            if (this.audio.isEnabled()) {
                this.audio.start(0, -1);
            } else {
                this.audio.stop(0);
            }
        } else if (MainMenuScreen.selectedIndex == 2 + (1 - this.startOffset)) {
            this.sendCommand((short) 8);
        } else if (MainMenuScreen.selectedIndex == 3 + (1 - this.startOffset)) {
            this.sendCommand((short) 10);
        } else if (MainMenuScreen.selectedIndex == 4 + (1 - this.startOffset)) {
            GMain.gMidlet.destroyApp(true);
        }
    }

    /**
     * Only the prompt state reacts to a release: button 0 gives command 19 (sound off) and button
     * 2 gives command 20 (sound on).
     */
    public final void onPointerReleased(final int id, final int x, final int y) {
        if (MainMenuScreen.screenState == 0) {
            if (id == 0) {
                this.handleCommand(19);
            } else if (id == 2) {
                this.handleCommand(20);
            }
        }
    }

    public final void releaseResources() {
        this.checkImage = null;
        this.cancelImage = null;
        this.backgroundImage = null;
        this.titleImage = null;
        // The splash frames are dropped only while in state 1, and the bar and focus images only
        // while in state 2. Other images, such as the icons, keep their references.
        if (MainMenuScreen.screenState == 1) {
            for (int i = 0; i < this.splashFrameCount; ++i) {
                this.splashFrames[i] = null;
            }
            this.splashFrames = null;
        }
        if (MainMenuScreen.screenState == 2) {
            this.barImage = null;
            this.focusImage = null;
        }
    }

    /**
     * Static, so the selection is shared by every instance and lasts until loadResources or
     * loadMenuAssets resets it to 0.
     */
    private static int selectedIndex;
    /**
     * Set on every press and cleared by loadResources; nothing in this class reads it.
     */
    public static boolean touched = false;
    /**
     * Vertical pixel offset of the rows in landscape: 0 or a negative multiple of itemHeight, kept
     * at -scrollIndex * itemHeight by every scroll step.
     */
    private int scrollY;
    // 0 = sound prompt, 1 = splash animation, 2 = menu
    public static int screenState = 0;
    private Image cancelImage;
    private Image checkImage;
    private Image backgroundImage;
    /**
     * One image per splash frame, loaded from /main_splash/0.png onward; splashFrameIndex selects
     * the one drawn.
     */
    private Image splashFrames[];
    private Image titleImage;
    /**
     * Indexed by visible row plus startOffset, so entry 0 is never drawn when startOffset is 1.
     */
    private Image menuIcons[];
    private Image offImage;
    private Image onImage;
    private Image upImage;
    private Image barImage;
    private Image focusImage;
    /**
     * Counts down 2, 1, 0 between frame changes and is reloaded with 2 after each change.
     */
    private int splashHoldFrames;
    private int splashFrameIndex;
    private int splashFrameCount;
    private int splashTimer;
    private String menuKeys[] = {"m_choitiep", "m_choi", "m_amthanh", "m_diemcao", "m_gamekhac", "m_gioithieu", "m_thoat"};
    /**
     * Static and false by default; it decides in loadMenuAssets whether the fifth key stays in the
     * list.
     */
    public static boolean fullMenu = false;
    private int itemHeight;
    /**
     * Top pixel of the touchable rows: 158 in landscape and 147 in portrait, written by drawScreen
     * and loadResources.
     */
    private int menuTop;
    private int itemCount = 0;
    /**
     * 0 when a game can be continued and 1 otherwise; it shifts icon indices and the action
     * mapping in activateSelected.
     */
    private int startOffset;
    /**
     * Index of the first row visible in the landscape window, ranging from 0 to itemCount - 3.
     */
    private int scrollIndex;
    private int blinkCounter;
}
