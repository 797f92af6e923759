/*
 * Drives the item shop over a new game: openShop starts the game, runs commands 14 and 5, opens
 * the shop with key code -7 and waits until revealY reaches 80, where the slide-in stops. A
 * purchase goes out as an SMS on the sms connection, which records the last address and text and
 * fails every send unless Connection.accept(true) was called. shipped resets that connection state
 * and smsNumbers[0] after every test. Outcomes land in static PlayerData fields and
 * GameLevel.instance, which the tests read directly, while the shop's private fields are read
 * through Host.field.
 */
package Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import unnamed.GameLevel;
import unnamed.ItemShopScreen;
import unnamed.PlayerData;
import unnamed.Texts;

public class ShopTest {

    private GameCanvas canvas;

    /** A new game, with the shop opened over it by the right soft key and slid in. */
    private BaseScreen openShop() throws Exception {
        this.canvas = Host.start();
        synchronized (this.canvas) {
            // Both commands run while holding the canvas monitor, as the menu tests do when they
            // swap screens.
            this.canvas.commands.execute((short) 14);
            this.canvas.commands.execute((short) 5);
        }
        this.canvas.keyPressed(-7);
        final BaseScreen shop = (BaseScreen) Host.field(GameLevel.instance, "shop");
        assertTrue(shop.shown);
        Host.until(() -> (Integer) Host.field(shop, "revealY") == 80);
        Host.paint();
        return shop;
    }

    /** Buys the selected item: select, then wait for the message the send ends with. */
    private void buy(final BaseScreen shop, final String message) throws Exception {
        this.canvas.keyPressed(this.canvas.getKeyCode(Canvas.FIRE));
        shows(shop, message);
    }

    /** Waits for the shop to show message, then draws it. */
    private static void shows(final BaseScreen shop, final String message) throws Exception {
        // Both conditions are needed: the text alone can be set before the shop reaches state 1,
        // in which the message is shown.
        Host.until(() -> message.equals(Host.field(shop, "message")) && (Integer) Host.field(shop, "state") == 1);
        Host.paint();
    }

    @After
    public void shipped() {
        // Sends fail again and the shipped number returns, so one test's changes don't reach the
        // next.
        Connection.accept(false);
        Connection.lastText = null;
        ItemShopScreen.smsNumbers[0] = "8777";
    }

    @Test
    public void itemsAreChosenAndTheShippedSmsFails() throws Exception {
        final BaseScreen shop = openShop();
        this.canvas.keyPressed(this.canvas.getKeyCode(Canvas.RIGHT));
        assertEquals(1, Host.field(shop, "selectedIndex"));
        // KEY_NUM4 goes through the polled KeyInput, so the move back to 0 is awaited rather than
        // asserted at once.
        this.canvas.keyPressed(Canvas.KEY_NUM4);
        Host.until(() -> (Integer) Host.field(shop, "selectedIndex") == 0);
        final Object description = Host.field(shop, "descriptionLines");
        // A tap at x 100 selects item 1 and builds a new descriptionLines array, checked by
        // identity; a tap at x 140 hits the same item.
        this.canvas.pointerPressed(100, GameCanvas.height - 50);
        assertEquals(1, Host.field(shop, "selectedIndex"));
        assertFalse(description == Host.field(shop, "descriptionLines"));
        this.canvas.pointerPressed(140, GameCanvas.height - 50);
        assertEquals(1, Host.field(shop, "selectedIndex"));
        Host.paint();

        // Tapping the already selected item buys it: with sends failing, the shop shows smsFailed,
        // closes, and sets no item.
        this.canvas.pointerPressed(100, GameCanvas.height - 50);
        shows(shop, Texts.smsFailed);
        // The send carried this text to an address built from smsNumbers[0].
        assertEquals("GAME UNNAMED ", Connection.lastText);
        assertEquals("sms://8777", Connection.lastAddress);
        Host.until(() -> !shop.shown);
        assertFalse(PlayerData.specialItemBought);
        this.canvas.keyPressed(-6);
    }

    @Test
    public void aSentSmsGrantsTheItemWhenItsMessageEnds() throws Exception {
        Connection.accept(true);
        final BaseScreen shop = openShop();
        // itemUsed is set so the grant can be seen to clear it.
        GameLevel.instance.itemUsed = true;
        final int count = PlayerData.itemCount;
        synchronized (this.canvas) {
            // a second select while the first SMS is under way sends none
            this.canvas.keyPressed(this.canvas.getKeyCode(Canvas.FIRE));
            Host.until(() -> Connection.lastText != null);
            // Clearing lastText between the two presses lets the final assertNull show that the
            // second select sent nothing.
            Connection.lastText = null;
            this.canvas.keyPressed(this.canvas.getKeyCode(Canvas.FIRE));
        }
        shows(shop, Texts.smsSent);
        // While smsSent is shown nothing is granted yet; itemCount rises by one and itemUsed
        // clears only later, when the message ends.
        assertEquals(count, PlayerData.itemCount);
        assertTrue(GameLevel.instance.itemUsed);
        Host.until(() -> PlayerData.itemCount == count + 1);
        assertFalse(GameLevel.instance.itemUsed);
        Host.until(() -> !shop.shown);
        assertNull(Connection.lastText);

        PlayerData.specialItemBought = false;
        final BaseScreen special = openShop();
        // LEFT from item 0 reaches the item that sets specialItemBought, again only after its
        // message ends.
        this.canvas.keyPressed(this.canvas.getKeyCode(Canvas.LEFT));
        buy(special, Texts.smsSent);
        assertFalse(PlayerData.specialItemBought);
        Host.until(() -> PlayerData.specialItemBought);

        final BaseScreen again = openShop();
        // Once specialItemBought is set, the item RIGHT selects reports itself unavailable, sends
        // nothing and leaves itemCount at count + 1.
        this.canvas.keyPressed(this.canvas.getKeyCode(Canvas.RIGHT));
        Connection.lastText = null;
        buy(again, "Item not available!");
        assertNull(Connection.lastText);
        assertEquals(count + 1, PlayerData.itemCount);
    }

    @Test
    public void anEmptyNumberShowsTheServiceText() throws Exception {
        // With an empty first number the shop shows serviceUnavailable and sends nothing.
        ItemShopScreen.smsNumbers[0] = "";
        buy(openShop(), Texts.serviceUnavailable);
        assertNull(Connection.lastText);
    }

    @Test
    public void theShopClosesOnTheSoftKeyTheCornerAndATapOutside() throws Exception {
        final BaseScreen shop = openShop();
        this.canvas.keyPressed(-6);
        Host.until(() -> !shop.shown);
        // Closing hands the canvas back to the game level.
        assertEquals(GameLevel.instance, Host.screen());

        final BaseScreen corner = openShop();
        // A tap 5 pixels from the bottom-left corner closes the shop, as does a tap at (200, 50),
        // outside it.
        this.canvas.pointerPressed(5, GameCanvas.height - 5);
        Host.until(() -> !corner.shown);

        final BaseScreen outside = openShop();
        this.canvas.pointerPressed(200, 50);
        Host.until(() -> !outside.shown);
        this.canvas.keyPressed(-6);
    }
}
