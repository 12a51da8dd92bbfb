/*
 * Plays one MIDI resource at a time. load closes any earlier player, then realizes and prefetches
 * the new one so start has little delay. play and stop need a prior successful load.
 */
package Main;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class MusicPlayer {
    Player player;

    void load(String resource) {
        try {
            if (player != null) {
                player.close();
            }
            player = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/midi");
            player.realize();
            player.prefetch();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    void play(int loopCount, int level) {
        try {
            // A loop count of -1 repeats without end.
            player.setLoopCount(loopCount);
            setLevel(level);
            player.start();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    void stop() {
        try {
            player.stop();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    void setLevel(int level) {
        // Volume is set only where the player offers a VolumeControl, on its 0–100 scale.
        VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
        if (volume != null) {
            volume.setLevel(level);
        }
    }
}
