package unnamed;

/** The game's product code, which the shop's SMS names. */
public final class AppInfo {

    public static final String productCode = "UNNAMED";
}
