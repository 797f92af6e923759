package Core;

import java.util.Vector;

/** Touch regions of a panel laid over a screen, hit-tested the way TouchButtons are. */
public final class TouchRegions {

    private static final Vector regions = new Vector();

    public static void clear() {
        TouchRegions.regions.removeAllElements();
    }

    public static void add(final int id, final int x, final int y, final int width, final int height) {
        TouchRegions.regions.addElement(new int[]{id, x, y, width, height});
    }

    /** The id of the region that holds the point, or -1 for none. */
    public static int find(final int x, final int y) {
        return TouchButtons.find(TouchRegions.regions, x, y);
    }
}
