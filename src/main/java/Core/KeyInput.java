package Core;

/** The keypad digits pressed since the last clearKeys(); GameCanvas records them. */
public final class KeyInput {

    private static int pressed;

    static synchronized void press(final int digit) {
        KeyInput.pressed |= 1 << digit;
    }

    public static synchronized boolean isKeyPressed(final short digit) {
        return (KeyInput.pressed & 1 << digit) != 0;
    }

    public static synchronized void clearKeys() {
        KeyInput.pressed = 0;
    }
}
