/*
 * Holds shared static settings: a small plain system font, 480 by 320 dimensions, text layout
 * sizes, flags, key codes and a frame rate, all as fields read directly.
 */
package Main;

import javax.microedition.lcdui.Font;

public class Set{
    
    /**
     * Created once when the class is first initialized.
     */
    static Font f   = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    static int width = 480;
    static int height = 320;

    static int stringRate = 8;
    static int textW = 300;
    static int textH = 140;
    static int menuStrY = 140;

    static int LogoCol = 19;
    static int LogoRow = 15;

    static boolean lowerVersion = false;
    static boolean midMusic = true;
    static boolean RConfirm = false;

    final static int  KEY_UP = 1;
    final static int  KEY_DOWN = 6;
    final static int  KEY_LEFT = 2;
    final static int  KEY_RIGHT = 5;
    /**
     * Shares the value -8 with SOFT_C, so both names match the same key code.
     */
    final static int  KEY_FIRE = -8;
      
    final static int  SOFT_L = 113;
    final static int  SOFT_R  = 112;
    final static int  SOFT_C = -8; 
    final static int  SOFT_BACK  = -11;
    
    static int  FrameRate=10;

}
