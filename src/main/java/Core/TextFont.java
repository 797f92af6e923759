package Core;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/** The game's text font: the phone's small system font, and word wrapping for it. */
public final class TextFont {

    public final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public final int lineHeight = this.font.getHeight();

    /** Splits text at spaces into lines no wider than width; a word wider than that stands alone. */
    public String[] wrapText(final String text, final int width) {
        final Vector lines = new Vector();
        String line = "";
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            final String word = text.substring(start, end);
            final String joined = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && this.font.stringWidth(joined) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = joined;
            }
            start = end + 1;
        }
        lines.addElement(line);
        final String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
