package Core;

import java.util.Vector;

/** The touch buttons of the current screen; GameCanvas hands each tap the id of the one it hits. */
public final class TouchButtons {

    private static final Vector buttons = new Vector();

    public static void addButton(final int id, final int x, final int y, final int width, final int height) {
        TouchButtons.buttons.addElement(new int[]{id, x, y, width, height});
    }

    static void clear() {
        TouchButtons.buttons.removeAllElements();
    }

    /** The id of the first button in list that holds the point, or -1 for none. */
    static int find(final Vector list, final int x, final int y) {
        for (int i = 0; i < list.size(); ++i) {
            final int[] b = (int[]) list.elementAt(i);
            if (x >= b[1] && x < b[1] + b[3] && y >= b[2] && y < b[2] + b[4]) {
                return b[0];
            }
        }
        return -1;
    }

    static int find(final int x, final int y) {
        return find(TouchButtons.buttons, x, y);
    }
}
