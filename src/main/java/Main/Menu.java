/*
 * Runs the front-end screens of a J2ME game as a state machine keyed on status. It shows two logo
 * screens that are uncovered and then re-covered cell by cell, followed by a scrolling six-item
 * main menu with volume, high-score, about, help and exit sub-screens. The hosting canvas calls
 * Logic each frame, menuKey on key presses and the draw methods when painting; all of them branch
 * on the same status field, and menuId values 1 to 6 double as sub-screen status codes. Menu
 * images other than the logos and soft keys exist only after loadRes, which showLogo calls when
 * the second logo finishes, so main-menu drawing depends on that order. Static helpers keep organ
 * indices and the score table in MIDP record stores through GameRMS.
 */
package Main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Holds both the screen state and the images for it; MC is static so the static record-store
 * helpers can reach the canvas's organindex array.
 */
public class Menu {
    Image back;
    Image select;
    Image mainback;

    Image softR;
    Image softL;

    Image menuStr;
    Image volume;
    Image logo1,
            logo2;
    Image exit;
    Image score;
    /**
     * Raw text for the About screen; menuKey wraps it into lines by splitting at spaces to fit
     * textW.
     */
    String aboutStr = "Robot Maker v1.0\nMobile Application\nCopyright, 2010\nSample Studio Ltd\nwww.studio.example\nAll rights reserved.\nFor feedback:\nfeedback@studio.example\n";
    /**
     * Help text, wrapped the same way as aboutStr when Help is chosen.
     */
    String helpStr = "Controles:\nDéplacez le collecteur de gauche et de droite, appuyez sur les touches haut et bas pour récupérer et amasser les monnaies. Amasser les monnaies ensemble, cinq 1 $ font 5 $, deux $ 5 font 10 $, cinq 10 $ font 50 $, deux 50 $ font 100 $, cinq 100 $ font 500 $. Récupérer des monnaies de $500, et vous devriez être sur votre chemin à l'obtention de votre construction de robot.\n";

    /**
     * Wrapped lines of whichever About or Help text was last opened; drawOther draws them and
     * Logic uses their count to bound scrolling.
     */
    Vector lines = new Vector();

    /**
     * Pixel amount the About/Help text is scrolled up; Logic keeps it between 0 and the text
     * height minus textH.
     */
    int stringYOff = 0;
    int stringRate = Set.stringRate;

    final int textW = Set.textW;
    final int textH = Set.textH;

    final int width = Set.width;
    final int height = Set.height;

    static boolean RConfirm = Set.RConfirm;

    /**
     * Values compared with the key code in menuKey; the Canvas number keys are accepted beside
     * them as alternatives.
     */
    static final int KEY_UP = 1;
    static final int KEY_DOWN = 6;
    static final int KEY_LEFT = 2;
    static final int KEY_RIGHT = 5;
    static final int KEY_FIRE = -8;

    static final int SOFT_L = 113;
    static final int SOFT_R = 112;
    static final int SOFT_C = -8;
    static final int SOFT_BACK = -11;

    static Font font = Set.f;

    int status;
    /**
     * Codes 1 to 6 equal the menuId of the matching main-menu item, so menuKey enters a sub-screen
     * by copying menuId into status; 20 to 22 are the loading and logo stages.
     */
    final int MainMenu = 0;
    final int Newgame = 1;
    final int Music = 2;
    final int HighScores = 3;
    final int About = 4;
    final int Help = 5;
    final int Exit = 6;
    final int Loading = 20;
    final int Logo1 = 21;
    final int Logo2 = 22;

    final int LogoCol = Set.LogoCol;
    final int LogoRow = Set.LogoRow;
    /**
     * One random level per cell of a LogoRow by LogoCol grid over the logo; drawOther paints a
     * cell white while its level is above top, so raising top uncovers the logo.
     */
    int[][] LogoArray = new int[LogoRow][LogoCol];

    final int menuV = 1;

    /**
     * Selected main-menu item, 1 to 6, wrapping in both directions.
     */
    int menuId = 1;
    final int maxHl = 2;

    /**
     * Pixel shift added to every menu row; menuKey sets it to plus or minus one row when the list
     * must scroll and Logic steps it back to 0 by menuRate.
     */
    int menuOff = 0;
    int menuRate = 4;
    final int menuStrY = Set.menuStrY;
    int menuH;
    int menuW;
    int menuLH;
    /**
     * Which of the three visible menu rows (0 to 2) holds the highlight; the list only scrolls
     * once the highlight is already at the top or bottom row.
     */
    int hlId = 0;

    /**
     * Volume step from 0 to maxVol; playmusic scales it to a percentage, so the default 3 of 6
     * gives 50.
     */
    int Vol = 3;
    int maxVol = 6;

    MusicPlayer mp = new MusicPlayer();
    static MainCanvas MC;

    public static GameRMS rms;
    public static GameRMS overrms;
    long loadingstart = 0;

    /**
     * Loads and stops the first tune so music is ready but silent, loads only the logo and
     * soft-key images, rolls the random cover levels and starts at the first logo; the menu images
     * are left for loadRes.
     */
    Menu(MainCanvas can) {
        MC = can;
        mp.load("/music1.mid");
        mp.setLevel(50);
        mp.stop();

        logo1 = null;
        logo2 = null;
        softL = null;
        softR = null;
        logo1 = Func.crtImg("/logo1");
        logo2 = Func.crtImg("/logo2");
        softL = Func.crtImg("/softL");
        softR = Func.crtImg("/softR");
        for (int i = LogoCol - 1; i >= 0; i--) {
            for (int j = LogoRow - 1; j >= 0; j--) {
                LogoArray[j][i] = Func.getRandom(0, 15);
            }
        }
        status = Logo1;
    }

    /**
     * Only ids 1 and 2 select a tune; any other id leaves the loaded one unchanged.
     */
    void loadmusic(int musicId) {
        switch (musicId) {
            case 1:
                mp.load("/music1.mid");
                break;
            case 2:
                mp.load("/music2.mid");
                break;
            default:
        }
    }

    void playmusic() {
        // The level is Vol*100/maxVol with integer division, e.g. 4*100/6 = 66.
        mp.play(-1, Vol * 100 / maxVol);
    }


    /**
     * Writes each organ index as one int per record. An existing store has record 1+i overwritten;
     * a new one gets the values appended in array order, and MIDP numbers the first record 1, so
     * readOrgans finds them by the same 1+i ids.
     */
    public static void saveOrgans() {
        if (rms == null) {
            rms = new GameRMS("robotRMS");
        }

        // The store is opened at the start of each call and closed at its end, so no handle is
        // held between calls.
        rms.rs = rms.OpenRMS();

        if (rms.isHaveRMS()) {
            for (int i = 0; i < MC.organindex.length; i++) {
                rms.setInt(MC.organindex[i], (1 + i));
                System.out.println("MC.organindex[i]  " + MC.organindex[i]);
            }

        } else {
            for (int i = 0; i < MC.organindex.length; i++) {
                rms.addInt(MC.organindex[i]);
            }
        }

        rms.closeRMS();
    }

    /**
     * If no store exists yet, the array keeps its current values.
     */
    public static void readOrgans() {
        if (rms == null) {
            rms = new GameRMS("robotRMS");
        }

        rms.rs = rms.OpenRMS();

        if (rms.isHaveRMS()) {
            for (int i = 0; i < MC.organindex.length; i++) {
                MC.organindex[i] = rms.ReadInt(1 + i);
                System.out.println("MC.organindex[i]  " + MC.organindex[i]);
            }
        }

        rms.closeRMS();
    }

    /**
     * Stores the score table interleaved, with score i in record 1+2i and name i in record 2+2i;
     * for i = 2 the score goes to record 5 and the name to record 6. A new store gets them
     * appended in the same alternating order.
     */
    public static void saveover() {
        if (overrms == null) {
            overrms = new GameRMS("RobotOverRMS");
        }
        overrms.rs = overrms.OpenRMS();


        if (overrms.isHaveRMS()) {
            for (int i = 0; i < MainCanvas.Scores.length; i++) {
                overrms.setInt(MainCanvas.Scores[i], 1 + i * 2);
                overrms.setUTFRMS(MainCanvas.Names[i], 2 + i * 2);
            }
        } else {
            for (int i = 0; i < MainCanvas.Scores.length; i++) {
                overrms.addInt(MainCanvas.Scores[i]);
                overrms.addUTF(MainCanvas.Names[i]);
            }
        }
        System.out.println("save");
        overrms.closeRMS();
    }

    /**
     * Reads the table back with the same interleaved ids; without a store, Scores and Names stay
     * as they are.
     */
    public static void readover() {
        if (overrms == null) {
            overrms = new GameRMS("RobotOverRMS");
        }
        overrms.rs = overrms.OpenRMS();
        if (overrms.isHaveRMS()) {

            for (int i = 0; i < MainCanvas.Scores.length; i++) {
                MainCanvas.Scores[i] = overrms.ReadInt(1 + i * 2);
                MainCanvas.Names[i] = overrms.ReadUTF(2 + i * 2);

            }

        }
        for (int i = 0; i < MainCanvas.Scores.length; i++) {
            System.out.println("MainCanvas.Names" + MainCanvas.Names[i]);
        }
        System.out.println("read");
        overrms.closeRMS();
    }

    /**
     * Logo and loading stages draw nothing here; drawOther paints their white background itself.
     */
    void drawBack(Graphics g) {
        MainCanvas.setClip(g, 0, 0, width, height);
        switch (status) {
            case MainMenu:
                MainCanvas.drawImage(g, mainback, 0, 0, 0);
                break;

            case Newgame:
            case Music:
            case HighScores:
            case About:
            case Help:
            case Exit:
                MainCanvas.drawImage(g, back, 0, 0, 0);
                break;
            default:
        }
    }

    void drawSoftkey(Graphics g) {
        int w = 0;
        int h = 0;
        int x = 0;
        int y = 0;

        // The soft-key strips hold three frames stacked vertically, so one key is a third of the
        // image tall; y puts it that far above the bottom edge plus a margin of half a frame.
        w = softR.getWidth();
        h = softR.getHeight() / 3;
        y = height - h - softR.getHeight() / 6;
        if (Set.RConfirm) {
            x = width - w;
        } else {
            x = 0;
        }
        switch (status) {
            case Music:
            case HighScores:
            case Exit:
                MainCanvas.setClip(g, x, y, w, h);
                break;
            default:
        }
        x = width - w;
        if (Set.RConfirm) {
            x = 0;
        } else {
            x = width - w;
        }
        switch (status) {
            case HighScores:
            case About:
            case Help:
            case Exit:
                MainCanvas.setClip(g, x, y, w, h);
                break;
            default:
        }

        w = softR.getWidth();
        h = softR.getHeight() / 3;
        // RConfirm swaps the sides: when set, the left soft-key image sits at the right edge and
        // the right one at the left edge.
        if (RConfirm) {
            x = width - w;
        } else {
            x = 0;
        }
        MainCanvas.setClip(g, x, y, w, h);
        // The left key image appears only on the Music and Exit screens and the right one on
        // Newgame, HighScores, About, Help and Exit; both are drawn from the top of their strips,
        // so the first frame shows.
        switch (status) {
            case Music:
            case Exit:
                h = softL.getHeight() / 3;
                MainCanvas.drawImage(g, softL, x, y, 0);
                break;
            default:
        }
        if (RConfirm) {
            x = 0;
        } else {
            x = width - w;
        }
        MainCanvas.setClip(g, x, y, w, h);
        switch (status) {
            case Newgame:
            case HighScores:
            case About:
            case Help:
            case Exit:
                MainCanvas.drawImage(g, softR, x, y, 0);
                break;
            default:
        }
    }

    void drawOther(Graphics g) {
        switch (status) {
            case MainMenu:
                // select is two halves side by side: the left half brackets the highlighted row on
                // the left, and the right half, drawn shifted left by its width, brackets it on
                // the right.
                int w = select.getWidth() / 2;
                int h = select.getHeight();
                int x = (width - menuStr.getWidth() / 2) / 2;
                // y centres the bracket on the highlighted row, which lies hlId row spacings below
                // menuStrY.
                int y = menuStrY + hlId * menuLH - (h - menuStr.getHeight() / 6) / 2;
                MainCanvas.setClip(g, x - w, y, w, h);
                MainCanvas.drawImage(g, select, x - w, y, 0);
                MainCanvas.setClip(g, x + menuStr.getWidth() / 2, y, w, h);
                MainCanvas.drawImage(g, select, (x + menuStr.getWidth() / 2) - w, y, 0);

                w = menuStr.getWidth() / 2;
                h = menuStr.getHeight() / 6;
                y = menuStrY - menuLH;
                x = (width - w) / 2;

                // Five rows are drawn, one above and one below the three visible ones, so a row
                // sliding in while menuOff is non-zero is already present. n wraps into 1 to 6;
                // e.g. menuId 1, hlId 0 and i = -1 give 0, which becomes 6.
                for (int i = -1; i < 4; i++) {
                    int n = menuId - hlId + i;
                    if (n < 1) {
                        n += 6;
                    } else if (n > 6) {
                        n -= 6;
                    }
                    drawMenuStr(g, n, x, y + menuOff);
                    y += menuLH;
                }
                break;

            case Music:
            case HighScores:
            case About:
            case Help:
            case Exit:
                // Sub-screen title: the clip shows one row of menuStr at y = h, and shifting the
                // sheet up by status-1 rows picks the row for this screen, e.g. HighScores (3)
                // moves it up 2 rows.
                w = menuStr.getWidth() / 2;
                h = menuStr.getHeight() / 7;
                x = (width - w) / 2;
                y = h;
                MainCanvas.setClip(g, x, y, w, h);

                MainCanvas.drawImage(g, menuStr, x, y - (status - 1) * h, 0);
                if (status == HighScores) {
                    // score holds three header frames stacked vertically; each column is clipped
                    // to one frame, so the centre column shows the second frame, the left column
                    // the first and the right column the third.
                    g.setClip((width - score.getWidth()) / 2, y + h * 5 / 3, score.getWidth(), score.getHeight() / 3);
                    g.drawImage(score, (width - score.getWidth()) / 2, y + h * 5 / 3 - score.getHeight() / 3, 0);
                    g.setClip((width - score.getWidth()) / 2 - score.getWidth() - score.getWidth() / 10, y + h * 5 / 3, score.getWidth(), score.getHeight() / 3);
                    g.drawImage(score, (width - score.getWidth()) / 2 - score.getWidth() - score.getWidth() / 10, y + h * 5 / 3, 0);
                    g.setClip((width - score.getWidth()) / 2 + score.getWidth() + score.getWidth() / 10, y + h * 5 / 3, (score.getWidth()), score.getHeight() / 3);
                    g.drawImage(score, (width - score.getWidth()) / 2 + score.getWidth() + score.getWidth() / 10, y + h * 5 / 3 - score.getHeight() / 3 * 2, 0);
                    g.setFont(Set.f);

                    // One line per table entry below the headers, spaced height/20 + height/40
                    // apart, e.g. 16 + 8 = 24 pixels on a 320-pixel screen; the entry at
                    // MainCanvas.Highlight is drawn red.
                    for (int i = 0; i < MainCanvas.Scores.length; i++) {
                        if (i == MainCanvas.Highlight) {
                            g.setColor(255, 0, 0);
                        } else {
                            g.setColor(0x99f2ff);
                        }
                        g.setClip(0, 0, width, height);
                        g.drawString((i + 1) + ".", (width - score.getWidth()) / 2 - score.getWidth() - score.getWidth() / 10, y + h * 3 + (height / 20 + height / 40) * i, 0);
                        g.setClip(0, 0, width, height);
                        g.drawString(MainCanvas.Names[i], (width - score.getWidth()) / 2, y + h * 3 + (height / 20 + height / 40) * i, 0);
                        g.setClip(0, 0, width, height);
                        g.drawString(MainCanvas.Scores[i] + "", (width - score.getWidth()) / 2 + score.getWidth() + score.getWidth() / 10, y + h * 3 + (height / 20 + height / 40) * i, 0);
                    }//for
                } else if (status == Music) {
                    w = select.getWidth() / 2;
                    h = select.getHeight();
                    // The bar is centred with its brackets. It has maxVol slots spaced one volume
                    // width apart, and the last slot is only half a width wide, so 6 slots take
                    // 11/2 volume widths. Two bracket halves and two gaps add 4 select halves.
                    x = (width - (volume.getWidth() * 11 / 2 + 4 * w)) / 2;
                    y = (height - h) / 2;
                    MainCanvas.setClip(g, x, y, w, h);
                    MainCanvas.drawImage(g, select, x, y, 0);
                    x += 2 * w;
                    x += w + volume.getWidth() * 11 / 2;
                    MainCanvas.setClip(g, x, y, w, h);
                    MainCanvas.drawImage(g, select, x - w, y, 0);
                    x -= w + volume.getWidth() * 11 / 2;

                    y += (h - volume.getHeight()) / 2;
                    w = volume.getWidth() / 2;
                    h = volume.getHeight();

                    // Filled slots take the left half of volume and the remaining maxVol - Vol
                    // slots the right half, so Vol 3 shows three of each.
                    for (int i = 0; i < Vol; i++) {
                        MainCanvas.setClip(g, x, y, w, h);
                        MainCanvas.drawImage(g, volume, x, y, 0);
                        x += 2 * w;
                    }
                    for (int i = Vol; i < maxVol; i++) {
                        MainCanvas.setClip(g, x, y, w, h);
                        MainCanvas.drawImage(g, volume, x - w, y, 0);
                        x += 2 * w;
                    }
                } else if (status == About || status == Help) {
                    x = width / 2;
                    // Text starts half a line below the title and is clipped to a band textH tall;
                    // shifting y up by stringYOff scrolls the lines inside it.
                    y += 1 * h + font.getHeight() / 2;
                    h = font.getHeight();
                    MainCanvas.setClip(g, 0, y, width, textH);
                    y -= stringYOff;

                    for (int i = 0; i < lines.size(); i++) {
                        MainCanvas.drawOutLineString((String) lines.elementAt(i), x, y, Graphics.HCENTER | Graphics.TOP, g);
                        y += h;
                    }
                } else if (status == Exit) {
                    w = exit.getWidth();
                    h = exit.getHeight();
                    x = (width - w) / 2;
                    y = (height - h) / 2;
                    MainCanvas.setClip(g, x, y, w, h);
                    MainCanvas.drawImage(g, exit, x, y, 0);
                }
                break;

            case Logo1:
                // White both clears the screen and colours the covering cells drawn over the logo.
                g.setColor(0xffffff);
                MainCanvas.fillRect(g, 0, 0, width, height);
                x = (width - logo1.getWidth()) / 2;
                y = (height - logo1.getHeight()) / 2;
                MainCanvas.drawImage(g, logo1, x, y, 0);
                for (int i = LogoCol - 1; i >= 0; i--) {
                    for (int j = LogoRow - 1; j >= 0; j--) {
                        // Cells are one pixel larger than width/LogoCol and height/LogoRow so that
                        // integer division leaves no uncovered seams between them.
                        if (LogoArray[j][i] > top) {
                            MainCanvas.fillRect(g, x + i * logo1.getWidth() / LogoCol, y + j * logo1.getHeight() / LogoRow, logo1.getWidth() / LogoCol + 1, logo1.getHeight() / LogoRow + 1);
                        }
                    }
                }
                break;

            // Same reveal as the first logo, reusing the same cover levels and threshold.
            case Logo2:
                g.setColor(0xffffff);
                MainCanvas.fillRect(g, 0, 0, width, height);
                x = (width - logo2.getWidth()) / 2;
                y = (height - logo2.getHeight()) / 2;
                MainCanvas.drawImage(g, logo2, x, y, 0);
                for (int i = LogoCol - 1; i >= 0; i--) {
                    for (int j = LogoRow - 1; j >= 0; j--) {
                        if (LogoArray[j][i] > top) {
                            MainCanvas.fillRect(g, x + i * logo2.getWidth() / LogoCol, y + j * logo2.getHeight() / LogoRow, logo2.getWidth() / LogoCol + 1, logo2.getHeight() / LogoRow + 1);
                        }
                    }
                }
                break;
            default:
        }
    }

    /**
     * Applies one key press to the current screen; cursor and value changes here only set state,
     * and the scroll animation they start is carried out later by Logic.
     */
    void menuKey(int keyCode) {
        switch (status) {
            case MainMenu:
                switch (keyCode) {
                    case KEY_UP:
                    case Canvas.KEY_NUM2:
                        if (menuId == 1) {
                            menuId = 6;
                        } else {
                            menuId--;
                        }
                        if (hlId > 0) {
                            hlId--;
                        } else {
                            // Already on the top row, so the list scrolls instead: rows start one
                            // item higher and Logic moves them back down into place.
                            menuOff = -menuStr.getHeight() / 6;
                        }
                        break;

                    case KEY_DOWN:
                    case Canvas.KEY_NUM8:
                        if (menuId == 6) {
                            menuId = 1;
                        } else {
                            menuId++;
                        }
                        if (hlId < 2) {
                            hlId++;
                        } else {
                            // On the bottom row, rows start one item lower and Logic moves them up
                            // into place.
                            menuOff = menuStr.getHeight() / 6;
                        }
                        break;

                    case KEY_FIRE:
                    case Canvas.KEY_NUM5:
                        if (menuId == Newgame) {
                            // hand control over to the game canvas
                            MC.status = MC.Mode;
                            status = menuId;
                        } else if (menuId == HighScores) {
                            status = menuId;
                            // Scores are loaded from the record store each time the table is
                            // opened.
                            Menu.readover();
                            System.out.println("sdfsadfdsgdfg");
                        } else if (menuId == About) {//about
                            // Wraps the text to textW with the current font and restarts scrolling
                            // at the top.
                            lines = Func.getSubsection(aboutStr, font, textW, " ");
                            status = menuId;
                            stringYOff = 0;
                        } else if (menuId == Help) {//help
                            lines = Func.getSubsection(helpStr, font, textW, " ");
                            status = menuId;
                            stringYOff = 0;
                        } else if (menuId == Music) {
                            status = menuId;
                        } else if (menuId == Exit) {//exit
                            status = menuId;
                        }

                        break;

                    case SOFT_L:
                        if (status == Exit) {
                            mp.stop();
                            GameMID.gm.notifyDestroyed();
                        }
                        break;

                    case SOFT_R:
                        switch (status) {
                            case About:
                            case Help:
                            case Exit:
                                status = MainMenu;
                                break;
                            default:
                        }
                        break;
                    default:
                }
                break;

            case Music:
                switch (keyCode) {
                    case KEY_LEFT:
                    case Canvas.KEY_NUM4:
                        // Vol stays within 0 to maxVol at both ends.
                        Vol--;
                        if (Vol < 0) {
                            Vol = 0;
                        }
                        break;

                    case KEY_RIGHT:
                    case Canvas.KEY_NUM6:
                        Vol++;
                        if (Vol > maxVol) {
                            Vol = maxVol;
                        }
                        break;

                    case SOFT_L:
                    case KEY_FIRE:
                    case Canvas.KEY_NUM5:
                        status = MainMenu;
                        break;

                    default:
                }
                break;

            case HighScores:
                switch (keyCode) {
                    case SOFT_R:
                        status = MainMenu;
                        break;

                    default:
                }
                break;

            case About:
            case Help:
                if (keyCode == SOFT_R) {
                    status = MainMenu;
                }
                break;

            case Exit:
                // The left soft key confirms: music is stopped before the MIDlet is told it is
                // destroyed.
                if (keyCode == SOFT_L) {
                    mp.stop();
                    GameMID.gm.notifyDestroyed();
                } else if (keyCode == SOFT_R) {
                    status = MainMenu;
                }
                break;

            default:
        }
    }

    /**
     * Per-frame update; key is read only by the About and Help screens.
     */
    void Logic(int key) {
        switch (status) {
            case MainMenu:
                // Steps the scroll shift toward 0 and clamps it there. loadRes sets menuRate to a
                // fifth of menuStr's height, at least the one-sixth shift from menuKey, so the
                // slide ends in one frame; e.g. a height of 210 gives 35 - 42, clamped to 0.
                if (menuOff > 0) {
                    menuOff -= menuRate;
                    if (menuOff < 0) {
                        menuOff = 0;
                    }
                } else if (menuOff < 0) {
                    menuOff += menuRate;
                    if (menuOff > 0) {
                        menuOff = 0;
                    }
                }
                break;

            case About:
            case Help:
                // key is a bitmask of pressed game actions
                if ((key & GameCanvas.UP_PRESSED) != 0) {
                    stringYOff -= stringRate;
                    if (stringYOff < 0) {
                        stringYOff = 0;
                    }
                }
                // Scrolling down stops at the text height minus textH; e.g. 20 lines of 16 pixels
                // in a 200-pixel band allow 120, and text shorter than the band stays at 0.
                if ((key & GameCanvas.DOWN_PRESSED) != 0) {
                    stringYOff += stringRate;
                    if (stringYOff > lines.size() * font.getHeight() - textH) {
                        if (lines.size() * font.getHeight() > textH) {
                            stringYOff = lines.size() * font.getHeight() - textH;
                        } else {
                            stringYOff = 0;
                        }
                    }
                }
                break;

            // Loading passes straight to the main menu on the next frame.
            case Loading:
                status = MainMenu;
                break;

            case Logo1:
            case Logo2:
                showLogo();
                break;
            default:
        }
    }

    /**
     * Draws menu item n at row y from the normal column of menuStr, clipped to the band from
     * menuStrY to the bottom of the third row. It then draws the selected item over the highlight
     * row from the right column of the sheet, where item n is row n-1.
     */
    void drawMenuStr(Graphics g, int n, int x, int y) {
        // A row sliding in above the band shows only its lower part: with menuStrY 100, menuH 34
        // and y 80, the clip is 34 - 100 + 80 = 14 pixels tall.
        if (y < menuStrY) {
            if (menuStrY != menuStrY + hlId * menuLH) {
                MainCanvas.setClip(g, x, menuStrY, menuW, menuH - menuStrY + y);
                MainCanvas.drawImage(g, menuStr, x, y - (n - 1) * menuH, 0);
            }
        } else if (y + menuH > menuStrY + 2 * menuLH + menuH) {
            if (y != menuStrY + hlId * menuLH) {
                MainCanvas.setClip(g, x, y, menuW, menuStrY + 2 * menuLH + menuH - y);
                MainCanvas.drawImage(g, menuStr, x, y - (n - 1) * menuH, 0);
            }
        } else if (y != menuStrY + hlId * menuLH) {
            MainCanvas.setClip(g, x, y, menuW, menuH);
            MainCanvas.drawImage(g, menuStr, x, y - (n - 1) * menuH, 0);
        }
        MainCanvas.setClip(g, x, menuStrY + hlId * menuLH, menuW, menuH);
        MainCanvas.drawImage(g, menuStr, x - menuStr.getWidth() / 2, (menuStrY + hlId * menuLH) - (menuId - 1) * menuH, 0);
    }

    /**
     * top is the current reveal threshold for the logo cells and show is its direction: up from 1
     * to 15, then down to 0.
     */
    int top = 1;
    boolean show = true;

    /**
     * Advances the logo animation one step per call. top rises to 15, where Func.slp(1200) is
     * called once, then falls back, and reaching 0 ends the current logo. After the first logo it
     * is dropped and the second begins; after the second, the menu images are loaded, the time is
     * noted in loadingstart and the main menu opens.
     */
    void showLogo() {
        if (top == 15) {
            Func.slp(1200);
            show = false;
        } else if (top == 0) {
            show = true;
        }
        if (show) {
            top++;
        } else {
            top--;
        }
        // When the second logo starts, top is 0, so the next call sets show back to true and the
        // reveal runs again.
        if (top == 0) {
            switch (status) {
                case Logo1:
                    logo1 = null;
                    status = Logo2;
                    break;

                case Logo2:
                    loadRes();
                    loadingstart = System.currentTimeMillis();
                    status = MainMenu;
                    logo2 = null;

                    break;

                default:
            }
        }
    }

    /**
     * Loads the menu images and derives the menu geometry from menuStr: row height menuH is a
     * seventh of its height, column width menuW half its width, and row spacing menuLH a fifth of
     * its height.
     */
    void loadRes() {


        back = null;
        select = null;
        mainback = null;
        menuStr = null;
        volume = null;
        exit = null;

        back = Func.crtImg("/back");
        select = Func.crtImg("/select");
        mainback = Func.crtImg("/mainback");
        score = Func.crtImg("/score");

        menuStr = Func.crtImg("/menuStr");
        volume = Func.crtImg("/volume");
        exit = Func.crtImg("/exit");
        menuH = menuStr.getHeight() / 7;
        menuW = menuStr.getWidth() / 2;
        menuLH = menuStr.getHeight() / 5;
        menuRate = menuLH;// menu scroll speed
    }
}
