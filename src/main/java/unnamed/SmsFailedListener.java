package unnamed;

/** Runs when the shop's SMS could not be sent. */
public final class SmsFailedListener implements Runnable {

    private final ItemShopScreen shop;

    public SmsFailedListener(final ItemShopScreen shop) {
        this.shop = shop;
    }

    public void run() {
        ItemShopScreen.showText(this.shop, Texts.smsFailed);
    }
}
