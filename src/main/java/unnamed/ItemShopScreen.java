/*
 * Shows a two-item shop strip that grows in from the bottom-left, lets the player pick an item
 * with keys or touch, and buys the chosen item by sending an SMS. start loads the images once and
 * resets the selection. Each updateAnimation call then grows revealX/revealY until drawScreen can
 * draw the full strip. Confirming an item either sends the SMS or calls showMessage. showMessage
 * sets state 1 and a 30-tick timer, and all input is ignored while state is 1. When that timer
 * runs out, the purchase is applied if confirmPending is set, and the strip shrinks back to zero
 * before close() is called.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import Core.BaseScreen;
import Core.Game;
import Core.Sms;
import Core.TouchRegions;

public final class ItemShopScreen extends BaseScreen {

    public ItemShopScreen() {
    }

    /**
     * Images load only when missing, so a later start after unloadImages reloads them. layoutItems
     * reads the items image height, so it must run after loading.
     */
    public final void start() {
        try {
            if(itemsImage == null || focusImage == null) {
                itemsImage = Image.createImage("/items.png");
                focusImage = Image.createImage("/focus.png");
                Image.createImage("/out.png");
                boardImage = Image.createImage("/board.png");
                shopBarImage = Image.createImage("/bar_shop.png");
                itemImages = new Image[2];
                for(int i = 0; i < 2; i++)
                    itemImages[i] = Image.createImage("/item" + i + ".png");

            }
            layoutItems();
        }
        catch(IOException ex) { }
        revealY = 0;
        revealX = 0;
        closing = false;
        selectedIndex = 0;
        confirmPending = false;
        messageLines = new String[2];
        descriptionLines = new String[4];
        descriptionLines = Game.assets.font.wrapText(itemDescriptions[selectedIndex], 140);
        showingMessage = false;
    }

    /**
     * Drops the image references. The null check in start then forces a reload next time.
     */
    public final void unloadImages()
    {
        itemsImage = null;
        focusImage = null;
        boardImage = null;
        shopBarImage = null;
        for(int i = 0; i < 2; i++)
            itemImages[i] = null;

        itemImages = null;
    }

    /**
     * Taps are ignored while the message board is up (state 1). A tap inside the 80-pixel-high bar
     * selects a column. Tapping the already selected column confirms it through handleKey(18). Any
     * tap outside the bar starts closing.
     */
    public final void handlePointerPressed(int id, int x, int y)
    {
        if(state == 1)
            return;
        if(x >= 0 && x <= 0 + itemsImage.getWidth() && y >= barTop && y <= barTop + 80)
        {
            // Columns are 70 pixels wide, so x=100 gives column 1.
            int column = x / itemWidth;
            System.out.println(">>>>>Test choose item>>>>" + column);
            if(column < 2)
                descriptionLines = Game.assets.font.wrapText(itemDescriptions[column], 140);
            if(column == selectedIndex)
            {
                handleKey(18);
                return;
            }
            if(column < 2)
                selectedIndex = column;
        } else
        {
            closing = true;
        }
    }

    /**
     * Only on touch devices, this replaces all registered touch regions with a single 30-by-30
     * region placed at height screenHeight-30.
     */
    public final void drawMenuButton()
    {
        if(!Game.touchEnabled)
            return;
        TouchRegions.clear();
        TouchRegions.add(0, 0, Game.screenHeight - 30, 30, 30);
    }

    /**
     * Event id 0 resets the selection to the first item and starts the closing animation.
     */
    public final void handleEvent(int id, int x, int y)
    {
        if(state == 1)
            return;
        switch(id)
        {
        case 0:
            selectedIndex = 0;
            closing = true;
            break;
        }
    }

    public final void layoutItems()
    {
        // Puts the top of the bar 20 pixels plus one image height above the bottom of the screen,
        // which is the area handlePointerPressed tests.
        barTop = Game.screenHeight - itemsImage.getHeight() - 20;
        slideX = 0;
        messageY = Game.screenHeight / 2 - 10;
        messageLinesY = Game.screenHeight / 2 - 15;
    }

    public final void drawScreen(Graphics graphics)
    {
        // Draws only the revealed top-left revealX by revealY part of the items image. Anchor 36
        // is Graphics.BOTTOM | Graphics.LEFT, so the strip grows upward from 20 pixels above the
        // bottom.
        graphics.drawRegion(itemsImage, 0, 0, revealX, revealY, Sprite.TRANS_NONE, 0, Game.screenHeight - 20, 36);
        // Icons, focus and description appear only once the reveal has reached the full image
        // size.
        if(revealX == itemsImage.getWidth() && revealY == itemsImage.getHeight())
        {
            for(int i = 0; i < 2; i++)
            {
                graphics.drawImage(shopBarImage, i * itemWidth + 15, Game.screenHeight - 20 - 55, 36);
                graphics.drawImage(itemImages[i], i * itemWidth + 34, Game.screenHeight - 20 - 73, 3);
            }

            graphics.drawImage(focusImage, selectedIndex * itemWidth + 60, Game.screenHeight - 20 - 78, 3);
            int lineY = Game.screenHeight - 20 - 33;
            // Description lines step down by lineHeight-3 pixels, and only lines whose y falls
            // within the 33 pixels above the bar bottom are drawn, so extra wrapped lines are
            // clipped.
            for(int i = 0; i < descriptionLines.length; i++)
            {
                if(lineY >= Game.screenHeight - 20 - 33 && lineY < Game.screenHeight - 20)
                    drawText(graphics, descriptionLines[i], 6, lineY, 0, 0);
                lineY += Game.assets.font.lineHeight - 3;
            }

        }
        if(state == 1)
        {
            graphics.drawImage(boardImage, Game.screenWidth >> 1, Game.screenHeight >> 1, 3);
            // text blinks while the message timer counts down
            if(timer % 10 > 2)
            {
                // A wrapped multi-line message is clipped to the band from 15 above to 40 below
                // the screen centre. The single-line message is drawn only when showingMessage is
                // false.
                if(showingMessage)
                {
                    int lineY = messageLinesY;
                    for(int i = 0; i < messageLines.length; i++)
                    {
                        if(lineY >= Game.screenHeight / 2 - 15 && lineY < Game.screenHeight / 2 + 40)
                        {
                            drawText(graphics, messageLines[i], panelX + (panelWidth >> 1), lineY, 2, 0xffffff);
                        }
                        lineY += Game.assets.font.lineHeight;
                    }

                    return;
                }
                drawText(graphics, message, panelX + (panelWidth >> 1) + 2, messageY, 2, 0xffffff);
            }
        }
    }

    /**
     * Each call grows the reveal by 8 pixels across and 10 down, clamped to the image size. A
     * 160-pixel-wide image therefore needs 20 calls to open fully.
     */
    public final void updateAnimation()
    {
        if(!closing)
        {
            revealX += 8;
            revealY += 10;
            if(revealX >= itemsImage.getWidth())
                revealX = itemsImage.getWidth();
            if(revealY >= itemsImage.getHeight())
                revealY = itemsImage.getHeight();
        } else
        if(!Sms.busy && !confirmPending)
        {
            revealX -= 8;
            revealY -= 10;
            if(revealX <= 0)
                revealX = 0;
            if(revealY <= 0)
                revealY = 0;
            if(revealX == 0 && revealY == 0)
            {
                close();
                closing = false;
            }
        }
        if(state == 1)
        {
            // From 30 the timer reaches -1 after 31 calls. At that point the board is dismissed
            // and closing begins.
            timer--;
            if(timer < 0)
            {
                closing = true;
                state = 0;
                showingMessage = false;
                if(confirmPending)
                {
                    System.out.println("Index " + selectedIndex);
                    // Item 0 adds one to the player's item count and clears the level's itemUsed
                    // flag. Item 1 is a one-time purchase, and once bought it leads handleKey to
                    // show unavailableMessage.
                    if(selectedIndex == 0)
                    {
                        PlayerData.itemCount++;
                        GameLevel.instance.itemUsed = false;
                    } else
                    {
                        PlayerData.specialItemBought = true;
                    }
                    confirmPending = false;
                }
            }
        }
    }

    /**
     * Keys 4 and 14 move the selection left and wrap from 0 to 1. Keys 6 and 15 move it right and
     * wrap from 1 to 0. Keys 18 and 5 confirm, and key 19 resets to the first item and closes.
     * Every move rewraps the description at 140 pixels.
     */
    public final void handleKey(int key)
    {
        if(state == 1)
            return;
        switch(key)
        {
        case 19:
            selectedIndex = 0;
            closing = true;
            return;

        case 4:
            selectedIndex = --selectedIndex >= 0 ? selectedIndex : 1;
            descriptionLines = Game.assets.font.wrapText(itemDescriptions[selectedIndex], 140);
            break;

        default:
            break;

        case 14:
            selectedIndex = --selectedIndex >= 0 ? selectedIndex : 1;
            descriptionLines = Game.assets.font.wrapText(itemDescriptions[selectedIndex], 140);
            break;

        case 15:
            selectedIndex = ++selectedIndex < 2 ? selectedIndex : 0;
            descriptionLines = Game.assets.font.wrapText(itemDescriptions[selectedIndex], 140);
            break;

        case 6:
            selectedIndex = ++selectedIndex < 2 ? selectedIndex : 0;
            descriptionLines = Game.assets.font.wrapText(itemDescriptions[selectedIndex], 140);
            break;

        case 18:
            // A special item that is already bought is not sent again. The board is shown instead,
            // which also blocks input until the timer expires.
            if(selectedIndex == 1 && PlayerData.specialItemBought)
            {
                showingMessage = true;
                showMessage(unavailableMessage);
            } else
            if(!closing)
            {
                System.out.println(">>>>>----------send SMS>>>>>>>");
                sendSms();
            }
            break;

        case 5:
            if(selectedIndex == 1 && PlayerData.specialItemBought)
            {
                showingMessage = true;
                showMessage(unavailableMessage);
            } else
            if(!closing)
            {
                System.out.println(">>>>>----------send SMS>>>>>>>");
                sendSms();
            }
            break;
        }
    }

    /**
     * The SMS text is the keyword, a space, the product code and a trailing space, sent to the
     * number for the selected item. An empty number shows the service-unavailable text instead.
     * The entries of smsNumbers start as null and must be set before a purchase, because length()
     * is called on them.
     */
    private void sendSms()
    {
        if(selectedIndex < 0 || selectedIndex > smsNumbers.length)
            return;
        if(smsNumbers[selectedIndex].length() == 0)
        {
            showMessage(Texts.serviceUnavailable);
            return;
        }
        Sms.send(smsKeyword + " " + AppInfo.productCode + " ", smsNumbers[selectedIndex], new SmsSentListener(this), new SmsFailedListener(this));
    }

    /**
     * Wraps the text at 100 pixels for the board and enters state 1 for 30 ticks. During that time
     * every input handler returns early.
     */
    private void showMessage(String text)
    {
        message = text;
        messageLines = Game.assets.font.wrapText(message, 100);
        timer = 30;
        state = 1;
    }

    /**
     * These static helpers let code holding a shop reference mark a purchase as pending and show a
     * message without reaching the private members.
     */
    static boolean setConfirmPending(ItemShopScreen shop, boolean pending)
    {
        shop.confirmPending = true;
        return true;
    }

    static void showText(ItemShopScreen shop, String text)
    {
        shop.showMessage(text);
    }

    private Image itemsImage = null;
    private Image focusImage = null;
    private int selectedIndex = 0;
    /**
     * This is the column width shared by touch hit-testing and by the icon and focus positions in
     * drawScreen.
     */
    private int itemWidth = 70;
    private int barTop = 0;
    private int slideX;
    private static String itemDescriptions[] = {
        "Site investigation before jumping back hat.", "The rank bargains upload"
    };
    private int revealX;
    private int revealY;
    private boolean closing;
    private Image boardImage;
    private Image itemImages[];
    private int timer = 0;
    private String message = "";
    private String messageLines[];
    private String descriptionLines[];
    private int messageY;
    private int messageLinesY;
    /**
     * State 1 means the message board is showing and input is blocked. State 0 means normal
     * browsing.
     */
    private int state = 0;
    private Image shopBarImage;
    private boolean confirmPending;
    private boolean showingMessage;
    private String unavailableMessage = "Item not available!";
    public static String smsKeyword;
    public static String smsNumbers[];

    static 
    {
        // There is one slot per item, indexed by selectedIndex.
        smsNumbers = new String[2];
    }
}
