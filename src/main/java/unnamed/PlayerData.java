package unnamed;

/** What the player has bought in the item shop. */
public final class PlayerData {

    public static int itemCount;
    public static boolean specialItemBought;
}
