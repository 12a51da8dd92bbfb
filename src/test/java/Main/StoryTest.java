/*
 * Follows story mode: story pages in status 13, the workshop reached at storyindex 3, parts won by
 * score, and the ending. An organindex entry of 0 marks a won part, and Menu.saveOrgans and
 * readOrgans store the array, so each case saves the parts it needs before pressing keys.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class StoryTest {
    static void waitForWorkshop() throws Exception {
        Emulator.waitFor(() -> Emulator.canvas.status == 13 && Emulator.canvas.storyindex == 3);
    }

    @Test
    public void newGameTellsTheStoryThenOpensTheWorkshop() throws Exception {
        MainCanvas c = Emulator.menu();
        for (int i = 0; i < c.organindex.length; i++) {
            c.organindex[i] = 1;
        }
        Menu.saveOrgans();
        Emulator.press('5', '5', '5');
        assertEquals(13, c.status);
        assertEquals(0, c.storyindex);
        c.logics(64);
        assertEquals(0, c.stringYOff);
        // '5' and the right soft key return to page 0; from page 2, '5' leads to status 14 and
        // then to the workshop with music.
        Emulator.press('5', Set.SOFT_R);
        assertEquals(0, c.storyindex);
        Emulator.press('5', '5');
        assertEquals(2, c.storyindex);
        Emulator.press('5');
        assertEquals(14, c.status);
        waitForWorkshop();
        assertEquals(Player.STARTED, c.menu.mp.player.getState());
        // With part 4 saved as won, the same presses reach status 16, and the soft keys there go
        // to 12 and then back to story page 0.
        c.organindex[4] = 0;
        Menu.saveOrgans();
        Emulator.press(Set.SOFT_R);
        assertEquals(0, c.status);
        Emulator.press('5', '5', '5');
        assertEquals(16, c.status);
        Emulator.press(Set.SOFT_R);
        assertEquals(12, c.status);
        Emulator.press('5', Set.SOFT_L);
        assertEquals(13, c.status);
        assertEquals(0, c.storyindex);
    }

    @Test
    public void workshopFrameMovesOverThePartsAndStartsPlayForOne() throws Exception {
        final MainCanvas c = Emulator.workshop();
        assertEquals(20000, c.money);
        // The frame goes from 0 to 1, 0, 8, 2 and 8, which fits steps of 1 across and 3 up or
        // down, wrapping at both ends.
        Emulator.press('6');
        assertEquals(1, c.organkuang);
        Emulator.press('4', '4', '8');
        assertEquals(2, c.organkuang);
        Emulator.press('2');
        assertEquals(8, c.organkuang);
        // money counts up to 50000 while the workshop is shown.
        Emulator.waitFor(() -> c.money == 50000);
        // '5' does nothing on a won part; on an unwon one it opens page 4 with that part's text,
        // and '5' again starts play with new music.
        c.organindex[8] = 0;
        Emulator.press('5');
        assertEquals(3, c.storyindex);
        c.organindex[8] = 1;
        Emulator.press('5');
        assertEquals(4, c.storyindex);
        assertEquals(c.organStrs[8].substring(0, 20), ((String) c.s.elementAt(0)).substring(0, 20));
        Emulator.press(Set.SOFT_R, '5');
        assertEquals(4, c.storyindex);
        Player workshopMusic = c.menu.mp.player;
        Emulator.press('5');
        assertEquals(1, c.status);
        assertEquals(0, c.modeindex);
        assertNotSame(workshopMusic, c.menu.mp.player);
        assertEquals(Player.STARTED, c.menu.mp.player.getState());
    }

    @Test
    public void partWonIsPaidForSavedAndShownBought() throws Exception {
        final MainCanvas c = Emulator.workshop();
        Emulator.press('5', '5');
        assertEquals(1, c.status);
        // 20500 wins part 0; leaving through the in-game menu takes 20000 off the score, leaving
        // 500, and saves the part as won.
        Coins.score = 20500;
        Emulator.waitFor(() -> c.organindex[0] == 0 && c.levelYOff > 0);
        assertTrue(((String) c.levels.elementAt(0)).startsWith("composant gagn"));
        Emulator.press(Set.SOFT_L, '8', '8', '5');
        assertEquals(18, c.status);
        waitForWorkshop();
        assertEquals(500, Coins.score);
        c.organindex[0] = 1;
        Menu.readOrgans();
        assertEquals(0, c.organindex[0]);
        assertEquals(1, c.organindex[1]);
    }

    @Test
    public void continueReadsTheSavedPartsAfterARestart() throws Exception {
        MainCanvas c = Emulator.menu();
        for (int i = 0; i < c.organindex.length; i++) {
            // Parts 0, 3 and 6 are saved as won and memory is then reset to 1, so continue must
            // read the store.
            c.organindex[i] = i % 3 == 0 ? 0 : 1;
        }
        Menu.saveOrgans();
        for (int i = 0; i < c.organindex.length; i++) {
            c.organindex[i] = 1;
        }
        Emulator.press('5', '5', '8', '5');
        assertEquals(14, c.status);
        waitForWorkshop();
        assertEquals(0, c.organindex[3]);
        assertEquals(1, c.organindex[4]);
    }

    @Test
    public void allNinePartsPlayTheEnding() throws Exception {
        final MainCanvas c = Emulator.workshop();
        // Winning every part in memory while the workshop is shown starts the scrolling ending.
        for (int i = 0; i < c.organindex.length; i++) {
            c.organindex[i] = 0;
        }
        Emulator.waitFor(() -> c.OKstringYOff > 0);
        assertTrue(c.gameOK);
        assertTrue(c.baiye > Set.height / 10 + 41);
    }

    @Test
    public void storyRowsComeSoonerAsTheScoreGrowsDownToAFloor() throws Exception {
        final MainCanvas c = Emulator.workshop();
        Emulator.press('5', '5');
        // lastMil shrinks as the score grows: 13000 at 10000 points and 10000 at 90000; with the
        // frame moved by '4' to part 8, 90000 gives 8000.
        Coins.score = 10000;
        Emulator.waitFor(() -> c.coin.lastMil == 13000);
        Coins.score = 90000;
        Emulator.waitFor(() -> c.coin.lastMil == 10000);
        Emulator.workshop();
        Emulator.press('4');
        Emulator.waitFor(() -> c.money == 50000);
        Emulator.press('5', '5');
        Coins.score = 90000;
        Emulator.waitFor(() -> c.coin.lastMil == 8000);
    }
}
