package Core;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's music, played through the phone's MMAPI. Sound id N is the resource /sound/N.wav.
 * The on/off choice is kept even where the phone has no sound device and a player can't be made.
 */
public final class Audio {

    private boolean enabled = true;
    private Player player;
    /** The sound that is on, or -1: kept even where no player can be made. */
    private int playing = -1;

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /** Plays sound id, looping loops times (-1 for ever), when sound is on. */
    public void start(final int id, final int loops) {
        if (!this.enabled) {
            return;
        }
        this.playing = id;
        try {
            if (this.player == null) {
                this.player = Manager.createPlayer(getClass().getResourceAsStream("/sound/" + id + ".wav"), "audio/x-wav");
                this.player.realize();
                this.player.setLoopCount(loops);
            }
            this.player.start();
        } catch (Exception ex) {
            System.out.println("No sound: " + ex);
        }
    }

    /** Stops sound id if it is the one that is on. */
    public void stop(final int id) {
        if (id != this.playing) {
            return;
        }
        this.playing = -1;
        try {
            if (this.player != null) {
                this.player.stop();
            }
        } catch (Exception ex) {
            System.out.println("No sound: " + ex);
        }
    }

    /** Closes the player and lets its memory go. */
    public void reset() {
        this.playing = -1;
        if (this.player != null) {
            this.player.close();
            this.player = null;
        }
    }
}
