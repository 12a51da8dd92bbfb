/*
 * Checks the main menu and the screens it opens on the shared canvas, mostly by key presses; help
 * scrolling is stepped through menu.Logic with a key bit mask so stringYOff can be read after each
 * step, and Func.getSubsection and the music player are called directly.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.Test;

public class MenuTest {
    @Test
    public void startPassesTheLogosToTheMainMenu() throws Exception {
        MainCanvas canvas = Emulator.start();
        assertEquals(0, canvas.status);
        assertEquals(0, canvas.menu.status);
        assertEquals(0, canvas.menu.top);
    }

    @Test
    public void mainMenuWrapsAndNewGameOpensTheModeScreen() throws Exception {
        MainCanvas canvas = Emulator.menu();
        // '2' from menuId 1 wraps to 6 and '8' twice goes on through 1 to 2, so the list holds six
        // entries.
        Emulator.press('2');
        assertEquals(6, canvas.menu.menuId);
        Emulator.press('8', '8');
        assertEquals(2, canvas.menu.menuId);
        // '2' goes back to 1 and '5' opens it.
        Emulator.press('2', '5');
        assertEquals(1, canvas.menu.status);
        assertEquals(11, canvas.status);
    }

    @Test
    public void musicVolumeIsClampedAndPlaysAtItsLevel() throws Exception {
        Emulator.open(2);
        MainCanvas canvas = Emulator.canvas;
        assertEquals(2, canvas.menu.status);
        // Vol stops at 6 going up and at 0 going down; one more '6' and the left soft key leave
        // the screen with 1 kept.
        Emulator.press('6', '6', '6', '6');
        assertEquals(6, canvas.menu.Vol);
        for (int i = 0; i < 8; i++) {
            Emulator.press('4');
        }
        assertEquals(0, canvas.menu.Vol);
        Emulator.press('6', Set.SOFT_L);
        assertEquals(0, canvas.menu.status);
        assertEquals(1, canvas.menu.Vol);
    }

    @Test
    public void highScoresShowTheBuiltInTableWhileTheStoreIsEmpty() throws Exception {
        Emulator.open(3);
        assertEquals(3, Emulator.canvas.menu.status);
        // These come from the built-in table shown while nothing is stored.
        assertEquals("Eric", MainCanvas.Names[0]);
        assertEquals(18000, MainCanvas.Scores[1]);
        Emulator.press(Set.SOFT_R);
        assertEquals(0, Emulator.canvas.menu.status);
    }

    @Test
    public void helpIsWrappedAndScrollsWithinItsText() throws Exception {
        Emulator.open(5);
        Menu menu = Emulator.canvas.menu;
        assertEquals(5, menu.status);
        assertEquals(8, menu.lines.size());
        // Eight lines don't scroll, so stringYOff stays 0.
        menu.Logic(1 << Menu.KEY_DOWN);
        assertEquals(0, menu.stringYOff);
        // Doubled help text does scroll: the offset stops at its full height less textH, and one
        // KEY_UP moves it back by stringRate.
        menu.lines = Func.getSubsection(menu.helpStr + menu.helpStr, Menu.font, menu.textW, " ");
        int last = menu.lines.size() * Menu.font.getHeight() - menu.textH;
        for (int i = 0; i < 100; i++) {
            menu.Logic(1 << Menu.KEY_DOWN);
        }
        assertEquals(last, menu.stringYOff);
        menu.Logic(1 << Menu.KEY_UP);
        assertEquals(last - menu.stringRate, menu.stringYOff);
        Emulator.press(Set.SOFT_R);
        assertEquals(0, menu.status);
        // Entry 4 replaces lines with its own text.
        Emulator.open(4);
        assertEquals("Mobile Application", menu.lines.elementAt(1));
    }

    @Test
    public void subsectionCutsAtSpacesWithinTheWidthAndAtNewLines() throws Exception {
        Emulator.start();
        String text = "one two three four five six\nseven";
        // The width fits "one two three " exactly, so lines break after that space, the newline
        // puts "seven" on a line alone, and the joined lines equal the text without the newline.
        int width = Menu.font.stringWidth("one two three ");
        Vector lines = Func.getSubsection(text, Menu.font, width, " ");
        StringBuffer all = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            assertTrue(line, Menu.font.stringWidth(line) <= width);
            all.append(line);
        }
        assertEquals("one two three ", lines.elementAt(0));
        assertEquals("seven", lines.lastElement());
        assertEquals(text.replace("\n", ""), all.toString());
    }

    @Test
    public void musicPlayerStartsStopsAndChangesTune() throws Exception {
        Menu menu = Emulator.start().menu;
        // stop leaves the player PREFETCHED and playmusic starts it; loadmusic(2) closes it and
        // prefetches a new player.
        menu.mp.stop();
        Player first = menu.mp.player;
        assertEquals(Player.PREFETCHED, first.getState());
        menu.playmusic();
        assertEquals(Player.STARTED, first.getState());
        menu.mp.stop();
        assertEquals(Player.PREFETCHED, first.getState());
        menu.loadmusic(2);
        assertEquals(Player.CLOSED, first.getState());
        assertNotSame(first, menu.mp.player);
        assertEquals(Player.PREFETCHED, menu.mp.player.getState());
    }
}
