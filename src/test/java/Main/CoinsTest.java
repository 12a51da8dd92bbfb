/*
 * Tests the coin board without keys: board loads rows into a new Coins on the running emulator,
 * search or inhale and fire make a move, settle calls Logic and drawCoins until dspFrame is -1,
 * and CArray and the static Coins.score are then checked.
 */
package Main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class CoinsTest {
    static Coins board(int[][] rows) throws Exception {
        Emulator.start();
        Coins coin = new Coins(10, 14);
        coin.init();
        coin.setArray(rows);
        return coin;
    }

    /**
     * The loop calls Logic then drawCoins on each pass, runs at least once, and ends only when
     * dspFrame is -1.
     */
    static void settle(Coins coin) {
        Graphics g = Image.createImage(480, 320).getGraphics();
        do {
            coin.Logic();
            coin.drawCoins(g);
        } while (coin.dspFrame != -1);
    }

    static int merge(int[][] rows, int row, int col, int[] expectedRow0) throws Exception {
        Coins coin = board(rows);
        coin.search(row, col);
        settle(coin);
        assertArrayEquals(expectedRow0, coin.CArray[0]);
        return Coins.score;
    }

    @Test
    public void equalCoinsMergeWhenEnoughTouch() throws Exception {
        // Five 1s become a 2 for 1 point, four 1s stay put for 0, two 2s become a 3 at the clicked
        // column for 5, and two 6s vanish for 1000.
        assertEquals(1, merge(new int[][]{{1, 1, 1, 1, 1, 3}}, 0, 0, new int[]{2, 0, 0, 0, 0, 3, 0, 0, 0, 0}));
        assertEquals(0, merge(new int[][]{{1, 1, 1, 1, 3}}, 0, 0, new int[]{1, 1, 1, 1, 3, 0, 0, 0, 0, 0}));
        assertEquals(5, merge(new int[][]{{2, 2, 4}}, 0, 1, new int[]{0, 3, 4, 0, 0, 0, 0, 0, 0, 0}));
        assertEquals(1000, merge(new int[][]{{6, 6, 4}}, 0, 0, new int[]{0, 0, 4, 0, 0, 0, 0, 0, 0, 0}));
    }

    @Test
    public void columnClosesUpAfterAMergeAndMergesAgain() throws Exception {
        // The 1s merge into a 2 at (1,0); row 2 closes up, the 4 moving from (2,2) to (1,2), and
        // the 2s from (0,1) and (2,1) join it into a 3 for 5 more points.
        Coins coin = board(new int[][]{{4, 2, 3}, {1, 1, 1, 1, 1}, {3, 2, 4}});
        coin.search(1, 0);
        settle(coin);
        assertEquals(1 + 5, Coins.score);
        assertEquals(3, coin.CArray[1][0]);
        assertEquals(0, coin.CArray[0][1]);
        assertEquals(0, coin.CArray[2][1]);
        assertEquals(4, coin.CArray[1][2]);
        assertEquals(0, coin.CArray[2][2]);
    }

    @Test
    public void collectorTakesTheLowestRunAndThrowsItBack() throws Exception {
        Coins coin = board(new int[][]{{3, 1}, {1, 4}, {1}});
        // With nextCol 0, inhale takes the 1s in rows 2 and 1 of that column and stops at the 3 in
        // row 0.
        coin.inhale();
        assertEquals(1, coin.nextCoin);
        assertEquals(2, coin.coinNum);
        assertEquals(3, coin.CArray[0][0]);
        assertEquals(0, coin.CArray[1][0]);
        // A 4 ends column 1, so nothing is taken; once (1,1) holds a 1, both 1s in that column are
        // taken, making 4.
        coin.nextCol = 1;
        coin.inhale();
        assertEquals(2, coin.coinNum);
        coin.CArray[1][1] = 1;
        coin.inhale();
        assertEquals(4, coin.coinNum);
        coin.nextCol = 0;
        // fire drops the four 1s under the 3 in column 0, into rows 1 to 4.
        coin.fire();
        settle(coin);
        assertEquals(0, coin.nextCoin);
        assertEquals(1, coin.CArray[4][0]);
        assertEquals(0, coin.CArray[5][0]);
    }

    @Test
    public void newRowPushesTheBoardDownUntilTheLastRowShown() throws Exception {
        Coins coin = board(new int[][]{{1, 2, 3}});
        // insertLine shifts each row down one and fills row 0 with coins from 1 to 6.
        coin.insertLine();
        assertFalse(coin.gameOver);
        assertEquals(3, coin.CArray[1][2]);
        for (int j = 0; j < 10; j++) {
            assertTrue(coin.CArray[0][j] >= 1 && coin.CArray[0][j] <= 6);
        }
        // A coin in row 9 moves to row 10 without game over while dspFrame is 0; with dspFrame -1
        // the next insertLine sets gameOver.
        coin.CArray[8][5] = 3;
        coin.CArray[9][5] = 2;
        coin.dspFrame = 0;
        coin.insertLine();
        assertFalse(coin.gameOver);
        assertEquals(3, coin.CArray[9][5]);
        assertEquals(2, coin.CArray[10][5]);
        coin.dspFrame = -1;
        coin.insertLine();
        assertTrue(coin.gameOver);
    }
}
