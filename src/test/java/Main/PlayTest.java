/*
 * Plays through keys on the shared canvas: picking a challenge level, moving the collector to take
 * and throw coins, the in-game menu, and hide and show notifications. Row timing is controlled by
 * writing coin.lastMil, and c.tmp holds the shown score as nine digits.
 */
package Main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class PlayTest {
    @Test
    public void challengeLevelsWrapAndSetTheRowTime() throws Exception {
        MainCanvas c = Emulator.menu();
        Emulator.press('5', '8', '5');
        assertEquals(17, c.status);
        // '2' from level 0 wraps to 2, and level 2 sets a row time of 7000.
        Emulator.press('2');
        assertEquals(2, c.modelevelindex);
        Emulator.press('8', '2', '5');
        assertEquals(14, c.status);
        Emulator.waitFor(() -> Emulator.canvas.status == 1);
        assertEquals(1, c.modeindex);
        assertEquals(7000, c.coin.lastMil);
        assertEquals(Player.STARTED, c.menu.mp.player.getState());
    }

    @Test
    public void collectorMovesTakesAndThrowsCoinsThatMergeUntilGameOver() throws Exception {
        MainCanvas c = Emulator.play();
        final Coins coin = c.coin;
        coin.lastMil = 600000;
        coin.setArray(new int[][]{{4, 1, 1, 1, 1, 3, 5, 3, 5, 3}, {1}});
        // The collector ends at column 0, where '8' takes the 1 in row 1; '6' and '2' throw it
        // into column 1 under the four 1s of row 0, and the five merge into a 2 for 1 point.
        Emulator.press('6', '4', '4');
        assertEquals(0, coin.nextCol);
        Emulator.press('8');
        assertEquals(1, coin.nextCoin);
        assertEquals(0, coin.CArray[1][0]);
        Emulator.press('6', '2');
        assertEquals(0, coin.nextCoin);
        Emulator.waitFor(() -> coin.dspFrame == -1 && coin.CArray[0][1] == 2);
        assertEquals(1, Coins.score);
        // 999 puts 9 in the last digit, and 1000 reads 0,0,0,0,0,1,0,0,0, most significant digit
        // first.
        Coins.score = 999;
        Emulator.waitFor(() -> c.tmp[8] == 9);
        Coins.score = 1000;
        Emulator.waitFor(() -> c.tmp[5] == 1);
        Thread.sleep(100);
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 1, 0, 0, 0}, c.tmp);
        assertEquals(0, coin.CArray[0][2]);
        // With a row time of 1, rows keep coming until gameOver, when row 9 holds a coin.
        coin.lastMil = 1;
        Emulator.waitFor(() -> coin.gameOver);
        assertTrue(coin.CArray[9][0] != 0);
    }

    @Test
    public void inGameMenuPausesAndResumesPlay() throws Exception {
        final MainCanvas c = Emulator.play();
        Emulator.press(Set.SOFT_L);
        assertTrue(c.boolmenu);
        assertEquals(Player.PREFETCHED, c.menu.mp.player.getState());
        // '8' four times comes back to item 0; '5', '6', '5' then raise Vol by one.
        Emulator.press('8', '8', '8', '8');
        assertEquals(0, c.gamemenuindex);
        int vol = c.menu.Vol;
        Emulator.press('5', '6', '5');
        assertEquals(vol + 1, c.menu.Vol);
        assertFalse(c.boolmusic);
        Emulator.press('8', '5');
        assertTrue(c.boolhelp);
        assertEquals(8, c.menu.lines.size());
        Emulator.press(Set.SOFT_R);
        assertFalse(c.boolhelp);
        // The 300 ms spent in the menu shows up in pausedTime once play resumes.
        Thread.sleep(300);
        Emulator.press(Set.SOFT_R);
        assertFalse(c.boolmenu);
        assertTrue(MainCanvas.pausedTime >= 300 && MainCanvas.pausedTime < 2000);
        assertEquals(Player.STARTED, c.menu.mp.player.getState());
        Emulator.press(Set.SOFT_L, '8', '5');
        assertEquals(17, c.status);
    }

    @Test
    public void hiddenPausesAndShownResumes() throws Exception {
        MainCanvas c = Emulator.play();
        // Hiding pauses the game as opening the menu does, and showing resumes both play and
        // music.
        c.hideNotify();
        assertTrue(c.boolmenu);
        assertEquals(Player.PREFETCHED, c.menu.mp.player.getState());
        c.showNotify();
        assertFalse(c.boolmenu);
        assertEquals(Player.STARTED, c.menu.mp.player.getState());
    }
}
