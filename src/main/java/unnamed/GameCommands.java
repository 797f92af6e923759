package unnamed;

import Core.GMain;
import Core.GameCanvas;
import Core.GameProfile;

/** The one place that turns a command id into what happens. */
public final class GameCommands {

    public void execute(final short id) {
        final GameProfile profile = GameCanvas.session.profile;
        switch (id) {
            case 5: {
                // A new game starts at level 1 and is recorded, so the menu offers to continue it.
                profile.save((byte) 1, false);
                GameLevel.instance.level = 1;
                break;
            }
            case 6: {
                profile.hasProfile(false);
                GameLevel.instance.level = profile.getLevel();
                break;
            }
            case 8: {
                profile.hasProfile(false);
                GameCanvas.session.setScreen(new InfoScreen(GameText.highScoreTitle, GameText.levelReached + profile.getLevel() + (profile.isFinished() ? ". " + GameText.gameFinished : "")));
                break;
            }
            case 9: {
                GMain.gMidlet.moreGames();
                break;
            }
            case 10: {
                GameCanvas.session.setScreen(new InfoScreen(GameText.aboutTitle, GameText.about));
                break;
            }
            case 14: {
                GameCanvas.session.setScreen(new GameLevel());
                break;
            }
        }
    }

    /** Back to the main menu, in its menu state, with the continue row shown as the profile says. */
    public void showMenu() {
        final MainMenuScreen menu = new MainMenuScreen();
        GameCanvas.session.setScreen(menu);
        menu.loadMenuAssets();
    }
}
