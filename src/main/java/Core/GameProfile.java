package Core;

import javax.microedition.rms.RecordStore;

/** The player's progress, kept in the record store "profile" as two bytes: level, finished. */
public final class GameProfile {

    private boolean loaded;
    private boolean exists;
    private byte level;
    private boolean finished;

    /** Whether a profile is stored; reload reads the record store again even when read before. */
    public boolean hasProfile(final boolean reload) {
        if (reload || !this.loaded) {
            this.loaded = true;
            try {
                final RecordStore store = RecordStore.openRecordStore("profile", false);
                final byte[] data = store.getRecord(1);
                store.closeRecordStore();
                this.level = data[0];
                this.finished = data[1] != 0;
                this.exists = true;
            } catch (Exception ex) {
                this.exists = false;
            }
        }
        return this.exists;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public byte getLevel() {
        return this.level;
    }

    /** Stores the level being played and whether the game is finished. */
    public void save(final byte level, final boolean finished) {
        final byte[] data = {level, (byte) (finished ? 1 : 0)};
        try {
            final RecordStore store = RecordStore.openRecordStore("profile", true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, 2);
            } else {
                store.setRecord(1, data, 0, 2);
            }
            store.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.level = level;
        this.finished = finished;
        this.exists = this.loaded = true;
    }
}
