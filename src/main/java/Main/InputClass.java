/*
 * Builds a text string in static fields from phone digit keys in multi-tap style, or from an
 * on-screen A–Z grid.
 */
package Main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class InputClass {
    static String[] keyChars = {" ", "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};
    static String strTemp = "";
    static long lastPress = 0;
    static int lastKey = 0;
    static boolean isVKOn = false;

    static String getString() {
        return strTemp;
    }

    static void pressKey(int keyCode) {
        // keyCode must be a digit key; KEY_NUM1 maps to an empty string, so it adds nothing but
        // still resets the tap timing.
        String chars = keyChars[keyCode - Canvas.KEY_NUM0];
        long now = System.currentTimeMillis();
        if (chars.length() > 0) {
            if (keyCode == lastKey && now - lastPress < 1000 && strTemp.length() > 0) {
                // Repeating a key within a second cycles the last letter: pressing 2 four times
                // quickly gives A, B, C, then A.
                int i = (chars.indexOf(strTemp.charAt(strTemp.length() - 1)) + 1) % chars.length();
                strTemp = strTemp.substring(0, strTemp.length() - 1) + chars.charAt(i);
            } else {
                strTemp += chars.charAt(0);
            }
        }
        lastKey = keyCode;
        lastPress = now;
    }

    static void getFullChar(int index) {
        strTemp += (char) ('A' + index);
        // Clearing lastKey makes the next digit start a new letter instead of cycling.
        lastKey = 0;
    }

    static void erase() {
        if (strTemp.length() > 0) {
            strTemp = strTemp.substring(0, strTemp.length() - 1);
        }
        lastKey = 0;
    }

    static void drawString(Graphics g, String s, int x, int y) {
        MainCanvas.drawString(g, s, x, y, 0);
    }

    static void drawKeyboard(Graphics g) {
        for (int i = 0; i < 26; i++) {
            // Two rows of 13: index 14 (O) lands in column 1, second row, 20 pixels below the
            // first, which sits 60 pixels above the bottom.
            MainCanvas.drawString(g, String.valueOf((char) ('A' + i)), Set.width / 13 * (i % 13) + 10, Set.height - 60 + i / 13 * 20, 0);
        }
    }
}
