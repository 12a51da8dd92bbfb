/*
 * Runs the coin board: a grid of coin kinds hangs from the top, and a launcher under the aiming
 * column sucks up the lowest run of one kind (inhale) and shoots it back (fire). After a shot, a
 * flood fill (search) scores and removes the connected group. A cell value holds both kind and
 * state: 0 is empty, 1..Kinds is a coin, Kinds+1..2*Kinds is visited by the current search,
 * 2*Kinds+1..3*Kinds is marked for removal, and above 3*Kinds is the matched cell that will turn
 * into the next kind. search starts an eight-tick animation in dspFrame; Logic advances it,
 * drawCoins clears or upgrades marked cells on frame 7, and fall then closes gaps and re-searches
 * the changed columns, so matches can chain. Logic also pushes a random row in from the top every
 * 15 seconds and sets gameOver once the last visible row is occupied.
 */
package Main;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Coins {
    /**
     * Sprite sheets shared by every instance and reloaded by each constructor; CoinImg is 9
     * columns by 6 rows of equal cells, column n-1 shows kind n, and a cell is picked by
     * offsetting the whole image under a one-cell clip.
     */
    static Image CoinImg;
    static Image transmitterimg;
    static Image lineimg;
    static Image clear;
    /**
     * Dissolve strips indexed by coin kind 1..6, each read as five stacked frames; index 0 is
     * never loaded.
     */
    static Image[] coinblack = new Image[7];
    final int Col, Row;
    /**
     * Indexed [row][col] with row 0 at the top; the bottom four rows lie below the drawn area and
     * the launcher.
     */
    int[][] CArray;
    int Kinds = 6;
    int nextCoin = 0;
    int nextCol = 0;
    /**
     * Rest y of the launcher, Row cells below gZoneY; moves are only accepted while nextY equals
     * nextYY, and the launcher is drawn four cells higher, right under the last visible row.
     */
    int nextY = 320;
    final int nextYY;
    int gZoneY = 55;
    int gZoneX = 0;
    /**
     * Frames since the last inhaled coin; for the first three, coins of the held kind are drawn
     * from the highlight row of the sheet.
     */
    int tempindex = 0;
    /**
     * Scroll offset of the aiming guide, cycling through 0..CoinH-1.
     */
    int lineindex = 0;
    /**
     * Set on frame 7 when a matched coin is upgraded, with jiai and jiaj holding its cell;
     * jiaindex then counts draw calls while jia stays set.
     */
    int jiaindex = 0;
    int jiai = 0;
    int jiaj = 0;
    boolean jia = false;
    int CoinW, CoinH;
    int width = Set.width;
    int height = Set.height;

    Random rd = new Random();

    /**
     * col must not exceed 21, the width of the temp seed rows that fill the first three rows; temp
     * is an instance field, so it is built before this body runs.
     */
    public Coins(int col, int row) {
        Col = col;
        Row = row;
        CArray = new int[row][col];

        CoinImg = Func.crtImg("/coin");

        transmitterimg = Func.crtImg("/transmitter");
        lineimg = Func.crtImg("/line");
        clear = Func.crtImg("/clearance");
        for (int i = 1; i < coinblack.length; i++) {
            coinblack[i] = Func.crtImg(new StringBuffer("/coinblack").append(i).toString());
        }

        // Cell size comes from the sheet: a 270x180 sheet gives 30x30 cells, and 7 columns on a
        // 240-pixel-wide screen put gZoneX at (240 - 210) / 2 = 15.
        CoinW = CoinImg.getWidth() / 9;
        CoinH = CoinImg.getHeight() / 6;

        gZoneX = (width - CoinW * Col) / 2;

        nextYY = gZoneY + Row * CoinH;
        nextY = nextYY;

        // Only the top three rows start filled; setArray zeroes every other row.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < col; j++) {
                temp[i][j] = Func.getRandom(1, Kinds);
            }
        }
        setArray(temp);

        timeStarted = System.currentTimeMillis();
    }

    /**
     * -1 when idle; search sets it to 0, and Logic steps it through 1..7 and calls fall when it
     * reaches 8.
     */
    int dspFrame = -1;
    /**
     * Cells upgraded on frame 7, as {row, col} pairs, handed to fall so that their columns are
     * searched again.
     */
    Vector coinXY = new Vector();

    int tmp = 0;
    /**
     * Besides painting, this changes the grid: it undoes leftover search marks and, on frame 7,
     * empties removed cells and upgrades the matched one, so those cells change only if a draw
     * happens while dspFrame is 7.
     */
    public void drawCoins(Graphics g) {
        int x = gZoneX, y = gZoneY, w = CoinW, h = CoinH;
        lineindex++;
        if (lineindex >= CoinH)
            lineindex = 0;
        coinXY = new Vector();
        // Draws the aiming guide in each empty visible cell of the launcher column; tmp counts
        // consecutive empties, so the first one under a coin shows the right half of lineimg at
        // rest and later ones show the left half scrolled up by lineindex.
        for (int i = 0; i < Row - 4; i++) {
            if (CArray[i][nextCol] == 0) {
                tmp++;
                if (tmp != 1) {
                    g.setClip(gZoneX + nextCol * CoinW, gZoneY + CoinH * (i + 1) - lineindex, lineimg.getWidth() / 2, lineimg.getHeight());
                    g.drawImage(lineimg, gZoneX + nextCol * CoinW, gZoneY + CoinH * (i + 1) - lineindex, 0);
                }
                if (tmp == 1) {
                    g.setClip(gZoneX + nextCol * CoinW, gZoneY + CoinH * i, lineimg.getWidth() / 2, lineimg.getHeight());
                    g.drawImage(lineimg, gZoneX + nextCol * CoinW - lineimg.getWidth() / 2, gZoneY + CoinH * i, 0);
                }
            } else {
                // A coin ends the run, so the next empty cell is drawn as a first cell again.
                tmp = 0;
            }
        }

        for (int i = 0; i < Row; i++) {
            x = gZoneX;

            for (int j = 0; j < Col; j++) {
                // A value in Kinds+1..2*Kinds is a visit mark left by a search that found too few
                // coins; drawing turns it back into the plain kind.
                if (CArray[i][j] > Kinds && CArray[i][j] <= 2 * Kinds) {
                    CArray[i][j] -= Kinds;
                }
                int n = CArray[i][j];
                if (n != 0) {
                    tmp = 0;
                    if (n > 2 * Kinds) {
                        if (i < Row - 4) {
                            g.setClip(x, y, w, h);
                        }
                        // Recovers the kind from any marked value: 14, kind 2 marked for removal,
                        // gives (13 % 6) + 1 = 2.
                        n--;
                        n %= Kinds;
                        n++;
                        if (dspFrame == 7) {
                            // Only the matched cell holds more than 3*Kinds; subtracting 3*Kinds-1
                            // gives the next kind, so 20 (kind 2) becomes 3. Kind 6 becomes 7,
                            // which has no sprite column, so that cell is emptied; other upgrades
                            // are queued in coinXY. Cells marked for removal are emptied.
                            if (CArray[i][j] > 3 * Kinds) {
                                CArray[i][j] -= (3 * Kinds - 1);
                                jia = true;
                                jiaindex = 0;
                                jiai = i;
                                jiaj = j;

                                if (CArray[i][j] > Kinds) {
                                    CArray[i][j] = 0;
                                } else {
                                    int[] s = {i, j};
                                    coinXY.addElement(s);
                                }
                            } else {
                                CArray[i][j] = 0;
                            }
                        }
                        // Frames 1 and 7 use sheet rows 1 and 2; frames 2..6 step through the five
                        // frames of the kind's dissolve strip, moving up a fifth of its height
                        // each time.
                        if (n <= Kinds && i < Row - 4) {
                            g.setClip(x, y, w, h);
                            if (dspFrame == 1) {
                                g.drawImage(CoinImg, x - w * (n - 1), y - h * dspFrame, 0);

                            }
                            if (dspFrame == 2) {
                                g.drawImage(coinblack[n], x, y, 0);
                            }
                            if (dspFrame == 3) {
                                g.drawImage(coinblack[n], x, y - coinblack[n].getHeight() / 5, 0);
                            }
                            if (dspFrame == 4) {
                                g.drawImage(coinblack[n], x, y - (coinblack[n].getHeight() / 5) * 2, 0);
                            }
                            if (dspFrame == 5) {
                                g.drawImage(coinblack[n], x, y - (coinblack[n].getHeight() / 5) * 3, 0);
                            }
                            if (dspFrame == 6) {
                                g.drawImage(coinblack[n], x, y - (coinblack[n].getHeight() / 5) * 4, 0);
                            }
                            if (dspFrame == 7) {
                                g.drawImage(CoinImg, x - w * (n - 1), y - h * 2, 0);


                            }
                        }
                    } else {
                        if (i < Row - 4) {
                            // Coins of the held kind use sheet row 5 for three frames after each
                            // inhale, then go back to row 0.
                            if (n == nextCoin) {
                                if (tempindex < 3) {
                                    g.setClip(x, y, w, h);
                                    g.drawImage(CoinImg, x - w * (n - 1), y - h * 5, 0);
                                }
                                if (tempindex >= 3) {
                                    g.setClip(x, y, w, h);
                                    g.drawImage(CoinImg, x - w * (n - 1), y, 0);
                                }
                            } else {
                                g.setClip(x, y, w, h);
                                g.drawImage(CoinImg, x - w * (n - 1), y, 0);
                            }
                        }
                    }
                }
                x += CoinW;
            }
            y += CoinH;
        }

        // Never capped, so the highlight only comes back when inhale resets it to 0.
        tempindex++;
        if (jia) {
            jiaindex++;
        }
    }

    /**
     * Centres the launcher sprite on the aiming column and, when a kind is held, draws it from
     * sheet row 5 in the cell four rows above nextY.
     */
    public void drawNextCoin(Graphics g) {
        int x = gZoneX + nextCol * CoinW;
        g.setClip(x - (transmitterimg.getWidth() - CoinImg.getWidth() / 9) / 2, nextY - 4 * CoinH, transmitterimg.getWidth(), transmitterimg.getHeight());
        g.setColor(0xffffff);
        g.drawImage(transmitterimg, x - (transmitterimg.getWidth() - CoinImg.getWidth() / 9) / 2, nextY - 4 * CoinH, 0);
        g.setClip(x, nextY - 4 * CoinH, CoinW, CoinH);
        if (nextCoin != 0) {
            g.drawImage(CoinImg, x - CoinW * (nextCoin - 1), nextY - 4 * CoinH - CoinImg.getHeight() / 6 * 5, 0);
        }
    }


    /**
     * Sets a random held kind in 1..Kinds and puts the launcher at rest; coinNum is left as it is.
     */
    public void getNext() {
        nextCoin = Func.getRandom(1, Kinds);
        nextY = nextYY;
    }

    int coinCollected = 0;
    long startMil = 0;
    /**
     * Milliseconds between pushed rows.
     */
    long lastMil = 15000;

    /**
     * The row timer subtracts MainCanvas.pausedTime and clears it each time a row is pushed;
     * timeUsed is whole seconds since the stage began.
     */
    public void Logic() {
        if (startMil == 0) {
            startMil = System.currentTimeMillis();
        }
        if (!gameOver) {
            if (System.currentTimeMillis() - startMil - MainCanvas.pausedTime > lastMil) {
                MainCanvas.pausedTime = 0;
                startMil = System.currentTimeMillis();
                insertLine();
            }
            timeUsed = (int) (System.currentTimeMillis() - timeStarted) / 1000;

            if (dspFrame != -1) {
                dspFrame++;
                // The grid was already changed on frame 7, so fall now only closes the gaps and
                // looks for follow-on matches.
                if (dspFrame == 8) {
                    dspFrame = -1;
                    fall(coinXY);
                }
            }
        }
    }

    boolean gameOver = false;


    /**
     * Sets game over when any coin sits in row Row-5, the last drawn row, unless a removal
     * animation is running. Otherwise each row moves one step down, the bottom row is lost and row
     * 0 gets random coins.
     */
    public void insertLine() {
        for (int j = Col - 1; j >= 0; j--) {
            if (CArray[Row - 1 - 4][j] != 0 && dspFrame == -1) gameOver = true;
        }
        if (gameOver) return;
        for (int i = Row - 1; i >= 0; i--) {
            for (int j = Col - 1; j >= 0; j--) {
                if (i == 0) CArray[i][j] = Func.getRandom(1, Kinds);
                else CArray[i][j] = CArray[i - 1][j];
            }
        }
    }

    /**
     * Flood-fills the group of plain coins of the start cell's kind through up, down, left and
     * right neighbours. Each visited cell gets Kinds added so that it is counted once; the start
     * cell is restored, while the other marks stay until Del or drawCoins reads them.
     */
    public void search(int pRow, int pCol) {
        int temp = CArray[pRow][pCol];
        if (temp > 0 && temp <= Kinds) {
            int count = 1;
            CArray[pRow][pCol] = temp + Kinds;
            count += searchU(pRow, pCol, temp);
            count += searchD(pRow, pCol, temp);
            count += searchL(pRow, pCol, temp);
            count += searchR(pRow, pCol, temp);

            CArray[pRow][pCol] = temp;

            // Odd kinds need a group of at least 5, even kinds at least 2. Kinds 1..5 score a
            // fixed amount per group whatever its size, while kind 6 scores 500 per coin and is
            // also counted in coin500; four linked kind-2 coins add 4 to coinCollected and 5 to
            // score.
            if (count >= 5 && temp % 2 == 1 || count >= 2 && temp % 2 == 0 || count >= 2 && temp == 7 || count >= 2 && temp == 8 || count >= 2 && temp == 9) {
                coinCollected += count;
                if (temp == 6) coin500 += count;
                if (CArray[pRow][pCol] == 1) Coins.score += 1;
                if (CArray[pRow][pCol] == 2) Coins.score += 5;
                if (CArray[pRow][pCol] == 3) Coins.score += 10;
                if (CArray[pRow][pCol] == 4) Coins.score += 50;
                if (CArray[pRow][pCol] == 5) Coins.score += 100;
                if (CArray[pRow][pCol] == 6) Coins.score += 500 * count;
                if (CArray[pRow][pCol] == 7) Coins.score += 1000;
                if (CArray[pRow][pCol] == 8) Coins.score += 1000;
                if (CArray[pRow][pCol] == 9) Coins.score += 1000;
                // Del marks the whole group, accepting plain and visit-marked cells; the start
                // cell is then raised above 3*Kinds so frame 7 upgrades it instead of emptying it.
                Del(pRow, pCol);
                CArray[pRow][pCol] = temp + 3 * Kinds;
                dspFrame = 0;
            }
        }

    }

    /**
     * Each direction goes straight on and branches sideways but never turns back; the visit mark
     * stops loops through the group.
     */
    private int searchL(int pRow, int pCol, int temp) {
        int r = pRow, c = pCol - 1, count = 0;
        if (c >= 0 && CArray[r][c] == temp) {
            count = 1;
            CArray[r][c] = temp + Kinds;
            count += searchD(r, c, temp);
            count += searchU(r, c, temp);
            count += searchL(r, c, temp);
        }
        return count;
    }

    private int searchR(int pRow, int pCol, int temp) {
        int r = pRow, c = pCol + 1, count = 0;
        if (c < Col && CArray[r][c] == temp) {
            count = 1;
            CArray[r][c] = temp + Kinds;
            count += searchD(r, c, temp);
            count += searchU(r, c, temp);
            count += searchR(r, c, temp);
        }
        return count;
    }

    private int searchU(int pRow, int pCol, int temp) {
        int r = pRow - 1, c = pCol, count = 0;
        if (r >= 0 && CArray[r][c] == temp) {
            count = 1;
            CArray[r][c] = temp + Kinds;
            count += searchR(r, c, temp);
            count += searchL(r, c, temp);
            count += searchU(r, c, temp);
        }
        return count;
    }

    private int searchD(int pRow, int pCol, int temp) {
        int r = pRow + 1, c = pCol, count = 0;
        if (r < Row && CArray[r][c] == temp) {
            count = 1;
            CArray[r][c] = temp + Kinds;
            count += searchR(r, c, temp);
            count += searchL(r, c, temp);
            count += searchD(r, c, temp);
        }
        return count;
    }

    /**
     * Marks every cell linked to the start through cells of value temp or temp+Kinds with
     * temp+2*Kinds; a marked cell no longer matches, which ends the recursion.
     */
    private void Del(int pRow, int pCol) {
        int temp = CArray[pRow][pCol];
        DelL(pRow, pCol, temp);
        DelR(pRow, pCol, temp);
        DelU(pRow, pCol, temp);
        DelD(pRow, pCol, temp);
    }

    private void DelL(int pRow, int pCol, int temp) {
        int r = pRow, c = pCol - 1;
        if (c >= 0 && (CArray[r][c] == temp || CArray[r][c] == temp + Kinds)) {
            CArray[r][c] = temp + 2 * Kinds;
            DelD(r, c, temp);
            DelU(r, c, temp);
            DelL(r, c, temp);
        }
    }

    private void DelR(int pRow, int pCol, int temp) {
        int r = pRow, c = pCol + 1;
        if (c < Col && (CArray[r][c] == temp || CArray[r][c] == temp + Kinds)) {
            CArray[r][c] = temp + 2 * Kinds;
            DelD(r, c, temp);
            DelU(r, c, temp);
            DelR(r, c, temp);
        }
    }

    private void DelU(int pRow, int pCol, int temp) {
        int r = pRow - 1, c = pCol;
        if (r >= 0 && (CArray[r][c] == temp || CArray[r][c] == temp + Kinds)) {
            CArray[r][c] = temp + 2 * Kinds;
            DelR(r, c, temp);
            DelL(r, c, temp);
            DelU(r, c, temp);
        }
    }

    private void DelD(int pRow, int pCol, int temp) {
        int r = pRow + 1, c = pCol;
        if (r < Row && (CArray[r][c] == temp || CArray[r][c] == temp + Kinds)) {
            CArray[r][c] = temp + 2 * Kinds;
            DelR(r, c, temp);
            DelL(r, c, temp);
            DelD(r, c, temp);
        }
    }

    /**
     * Packs each column toward row 0, so coins move up to close gaps, and records per column the
     * first row filled from below; columns with no gap take the row of an upgraded cell from v.
     * search then runs from each recorded row, and a new match restarts the animation. Returns
     * whether any column was searched.
     */
    private boolean fall(Vector v) {
        int[] bRow = new int[Col];
        for (int i = 0; i < Col; i++) bRow[i] = -1;
        for (int i = 0; i < Col; i++) {
            for (int j = 0; j < Row; j++) {
                int bR = -1;
                if (CArray[j][i] == 0) {
                    // Pulls each coin found below the gap into the next free slot; j moves on with
                    // every move so the column stays packed.
                    for (bR = j + 1; bR < Row; bR++) {
                        if (CArray[bR][i] != 0) {
                            if (bRow[i] == -1) bRow[i] = j;
                            CArray[j][i] = CArray[bR][i];
                            CArray[bR][i] = 0;
                            j++;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < v.size(); i++) {
            int[] s = (int[]) v.elementAt(i);
            if (bRow[s[1]] == -1) bRow[s[1]] = s[0];
        }
        boolean temp = false;
        for (int i = 0; i < Col; i++) {
            if (bRow[i] != -1) {
                search(bRow[i], i);
                temp = true;
            }
        }
        return temp;
    }

    /**
     * Rows and columns missing from coin become 0, and extra columns in coin are ignored.
     */
    public void setArray(int[][] coin) {
        for (int i = 0; i < Row; i++) {
            if (i >= coin.length) {
                for (int m = 0; m < Col; m++) {
                    CArray[i][m] = 0;
                }
            } else {
                for (int j = 0; j < Col; j++) {
                    if (j >= coin[i].length) CArray[i][j] = 0;
                    else CArray[i][j] = coin[i][j];
                }
            }
        }
    }

    /**
     * Both moves are ignored unless the launcher is at rest; moveR clamps to the last column.
     */
    protected void moveL() {
        if (nextCol > 0 && nextY == nextYY) {
            nextCol--;
        }
    }

    protected void moveR() {
        if (nextY == nextYY) {
            nextCol++;
            if (nextCol >= Col) nextCol = Col - 1;
        }
    }

    int dropRate = 10;

    /**
     * Places the held coins, top down, into the empty cells under the column's stack, emptying the
     * hand when coinNum runs out or the bottom row is filled, then searches from the first placed
     * row. With coins in rows 0..1 and two held, rows 2 and 3 are filled and search(2, nextCol)
     * runs.
     */
    protected void fire() {
        if (nextCoin != 0) {
            int bRow = 0;
            for (int r = 0; r < Row; r++) {
                if (CArray[r][nextCol] != 0) {
                    bRow = r + 1;
                } else {
                    CArray[r][nextCol] = nextCoin;
                    coinNum--;
                    if (coinNum == 0) {
                        nextCoin = 0;
                        break;
                    }
                    if (r == Row - 1) {
                        coinNum = 0;
                        nextCoin = 0;
                    }
                }
            }
            // bRow only reaches Row when the column was already full, so nothing was placed.
            if (bRow < Row) search(bRow, nextCol);
        }
    }

    /**
     * Ignored during an animation. With an empty hand it takes the lowest coin in the column and
     * the coins of the same kind directly above it; with a kind held it takes only that kind. A
     * column of 3,2,2 from the top yields nextCoin 2 and coinNum 2 and leaves the 3.
     */
    protected void inhale() {
        if (dspFrame == -1) {
            switch (nextCoin) {
                case 0:
                    for (int r = Row - 1; r >= 0; r--) {
                        if (CArray[r][nextCol] != 0) {
                            if (nextCoin == 0 || CArray[r][nextCol] == nextCoin) {
                                nextCoin = CArray[r][nextCol];
                                CArray[r][nextCol] = 0;
                                coinNum++;
                                tempindex = 0;
                            } else {
                                break;
                            }
                        }
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    for (int r = Row - 1; r >= 0; r--) {
                        if (CArray[r][nextCol] != 0) {
                            if (CArray[r][nextCol] == nextCoin) {
                                CArray[r][nextCol] = 0;
                                coinNum++;
                                tempindex = 0;
                            } else {
                                break;
                            }
                        }
                    }
            }
        }
    }

    /**
     * Seed rows for a new board; only the first three rows and first Col columns are refilled at
     * random before setArray copies them.
     */
    int[][] temp = new int[][]{
                {1, 2, 3, 4, 3, 2, 1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                {2, 3, 4, 3, 2, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                {3, 4, 3, 2, 1, 2, 3, 4, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
        };
    /**
     * Count of held coins of kind nextCoin.
     */
    int coinNum = 0;
    int coin500 = 0;
    int coinTarget = 10;
    int timeUsed = 0;
    long timeStarted = 0;
    int stage = 1;
    /**
     * Stage times in seconds, newest first; upgrade drops the oldest.
     */
    int[] timeRecord = new int[4];
    /**
     * Static, so every instance shares it; upgrade keeps it and init resets it.
     */
    static int score = 0;

    /**
     * Shows the top half of the clearance image and blocks the caller for a second. It then starts
     * the next stage with three fresh rows, a target raised by 2, the time used recorded and an
     * empty hand; score and gameOver carry over.
     */
    public void upgrade(Graphics g, MainCanvas MC) {
        g.setClip((width - clear.getWidth()) / 2, (height - clear.getHeight() / 2) / 2, clear.getWidth(), clear.getHeight() / 2);
        g.drawImage(clear, (width - clear.getWidth()) / 2, (height - clear.getHeight() / 2) / 2, 0);
        MC.flushGraphics();
        Func.slp(1000);

        stage++;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < Col; j++) {
                temp[i][j] = Func.getRandom(1, Kinds);
            }
        }
        setArray(temp);
        coin500 = 0;
        coinTarget += 2;
        for (int i = timeRecord.length - 1; i >= 0; i--) {
            if (i != 0) {
                timeRecord[i] = timeRecord[i - 1];
            } else {
                timeRecord[i] = timeUsed;
            }
        }
        timeUsed = 0;
        timeStarted = startMil = System.currentTimeMillis();
        nextCoin = 0;
        coinNum = 0;

    }

    void init() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < Col; j++) {

                // The result is thrown away, but the call still raises Func.rdCount and so shifts
                // the seed of the next getRandom call.
                Func.getRandom(0, 10);
                temp[i][j] = Func.getRandom(1, Kinds);
            }
        }
        setArray(temp);
        coin500 = 0;
        timeUsed = 0;
        timeStarted = startMil = System.currentTimeMillis();
        nextCoin = 0;
        coinNum = 0;
        stage = 1;
        coinTarget = 10;
        score = 0;
        gameOver = false;
    }
}
