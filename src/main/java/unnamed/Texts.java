package unnamed;

/** The name the item shop reads the game's texts by. */
public final class Texts extends GameText {
}
