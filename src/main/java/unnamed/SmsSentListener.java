package unnamed;

/** Runs when the shop's SMS is sent: the purchase is granted when the "sent" text ends. */
public final class SmsSentListener implements Runnable {

    private final ItemShopScreen shop;

    public SmsSentListener(final ItemShopScreen shop) {
        this.shop = shop;
    }

    public void run() {
        ItemShopScreen.setConfirmPending(this.shop, true);
        ItemShopScreen.showText(this.shop, Texts.smsSent);
    }
}
