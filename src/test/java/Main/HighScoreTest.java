/*
 * Forces a game over with a chosen score: reaching Scores[4] leads to name entry through
 * InputClass and a saved table, falling short leads to a new board, and BlackBerry keyDown codes
 * drive the same canvas.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HighScoreTest {
    static MainCanvas gameOver(int score) throws Exception {
        final MainCanvas c = Emulator.play();
        // A 600000 ms row time keeps rows from arriving while the score is set.
        c.coin.lastMil = 600000;
        Coins.score = score;
        c.coin.gameOver = true;
        Emulator.waitFor(() -> c.boolscore == Coins.score >= MainCanvas.Scores[4]);
        InputClass.strTemp = "";
        return c;
    }

    @Test
    public void nameEnteredIsStoredAtItsRankAndSaved() throws Exception {
        MainCanvas c = gameOver(17000);
        assertTrue(c.boolscore);
        Emulator.press(Set.SOFT_L);
        assertEquals(1, c.status);
        assertEquals(0, MainCanvas.Scores[3]);
        // Repeated presses of one key step through its letters, so '2' twice is B, a different key
        // starts a new letter, and the right soft key deletes the last one.
        Emulator.press('2', '2');
        assertEquals("B", InputClass.getString());
        Emulator.press('4', '4', '3');
        assertEquals("BHD", InputClass.getString());
        Emulator.press(Set.SOFT_R);
        assertEquals("BH", InputClass.getString());
        // 17000 goes in at index 2 and the entries below move down one, leaving 16000 at index 3;
        // readover then restores what was stored.
        Emulator.press(Set.SOFT_L);
        assertEquals(0, c.status);
        assertEquals(3, c.menu.status);
        assertEquals("BH", MainCanvas.Names[2]);
        assertEquals(17000, MainCanvas.Scores[2]);
        assertEquals(16000, MainCanvas.Scores[3]);
        MainCanvas.Names[2] = "X";
        MainCanvas.Scores[2] = 1;
        Menu.readover();
        assertEquals("BH", MainCanvas.Names[2]);
        assertEquals(17000, MainCanvas.Scores[2]);
        MainCanvas.Names[0] = "Z";
        Menu.saveover();
        MainCanvas.Names[0] = "X";
        Menu.readover();
        assertEquals("Z", MainCanvas.Names[0]);
    }

    @Test
    public void lowerScoreStartsANewBoard() throws Exception {
        MainCanvas c = gameOver(1);
        // A Scores[4] of 100 keeps the score of 1 off the table; it is put back to 0 for later
        // tests.
        MainCanvas.Scores[4] = 100;
        Coins old = c.coin;
        Emulator.waitFor(() -> !Emulator.canvas.boolscore);
        Emulator.press(Set.SOFT_R);
        assertNotSame(old, c.coin);
        assertFalse(c.coin.gameOver);
        MainCanvas.Scores[4] = 0;
    }

    @Test
    public void blackBerryKeysActAsSoftKeysAndTypeTheName() throws Exception {
        MainCanvas c = Emulator.menu();
        Emulator.press('5');
        c.keyDown(4098, 0);
        assertEquals(12, c.status);
        Emulator.press(Set.SOFT_R);
        c.keyDown(27, 0);
        assertEquals(0, c.status);
        gameOver(17000);
        // Letter codes type directly and code 8 removes the last letter.
        c.keyDown('A', 0);
        c.keyDown('B', 0);
        c.keyDown(8, 0);
        assertEquals("A", InputClass.getString());
    }
}
