package unnamed;

/** Fixed-point sizes of the layout, set by the main menu when it loads. */
public final class LayoutConstants {

    public static int largeSize;
    public static int mediumSize;
    public static int smallSize;
}
