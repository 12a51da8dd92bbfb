/*
 * Provides small static services for the game: random numbers, timing, loading images stored as
 * reversed byte streams, and measuring and drawing text. The only shared state is rdCount, which
 * each getRandom call raises by 3, so seeds taken within the same millisecond still differ.
 */
package Main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;


public class Func {
    static int rdCount = 0;

    /**
     * Returns a value in n1..n2 inclusive, or 0 when n1 > n2. For getRandom(1, 6), nextInt() % 6
     * lies in -5..5, its absolute value in 0..5, plus 1 gives 1..6.
     */
    public static int getRandom(int n1, int n2) {
        rdCount += 2;
        Random rd = new Random(System.currentTimeMillis() + rdCount * 2);
        int n = 0;
        if (n1 <= n2) {
            n = rd.nextInt() % (n2 + 1 - n1);
            if (n < 0) n = -n;
            n += n1;
        }
        rdCount++;
        return n;
    }

    /**
     * Waits at least t ms by sleeping Set.FrameRate ms at a time, so it can overrun by up to one
     * step; an interrupt ends the wait early without notice.
     */
    public static void slp(long t) {
        try {
            long cur = System.currentTimeMillis();
            while (System.currentTimeMillis() - cur < t) {
                Thread.sleep(Set.FrameRate);
            }
        } catch (InterruptedException e) {
        }
    }


    /**
     * Reads the whole resource into memory before reversing and decoding it; returns null if
     * reading or decoding throws IOException.
     */
    public static Image crtImg(String src) {
        Image Img = null;
        try {
            InputStream dis = new DataInputStream(Object.class.getResourceAsStream(src));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = dis.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            byte[] b = bos.toByteArray();
            // image resources are stored with their bytes in reverse order
            byte[] bTemp = new byte[b.length];
            for (int i = 0; i < b.length; i++) {
                bTemp[i] = b[b.length - 1 - i];
            }
            final ByteArrayInputStream bais = new ByteArrayInputStream(bTemp);
            Img = Image.createImage(bais);

            dis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Img;
    }

    /**
     * Wraps text into lines no wider than width pixels. A newline ends a line if the text before
     * it fits; otherwise the search for the cut starts at the previous line's length and steps
     * down or up until i characters fit and i+1 do not. A remainder shorter than the previous line
     * is taken whole without measuring.
     */
    public static Vector getSubsection(String strSource, Font font, int width, String strSplit) {
        Vector vector = new Vector();
        String temp;
        int LastLength=1;
        int step=0;
        try {
            temp = strSource;
            while (!temp.equals("")) {
                int i = temp.indexOf("\n");
                if (i > 0 && font.stringWidth(temp.substring(0, i)) > width) {
                    i = -1;
                }
                if (i == -1) {
                    if(LastLength>temp.length())
                    {
                        i=temp.length();
                    }
                    else
                    {
                        i=LastLength;
                        step=(font.stringWidth(temp.substring(0,i))>width)?-1:1;
                        if (i<temp.length())
                            do
                            {
                                if (font.stringWidth(temp.substring(0,i))<=width&&font.stringWidth(temp.substring(0,i+1))>width) break;
                                i+=step;
                            }
                            while (i!=temp.length());
                    }

                    // When the cut falls mid-text, i moves back until the character before it is
                    // in strSplit, keeping that character on this line; if none is found, the
                    // width-based cut stands.
                    if (!strSplit.equals(""))
                    {
                        int j=i;
                        if (i<temp.length())
                            do
                            {
                                if(strSplit.indexOf(temp.substring(i-1,i))!=-1) break;
                            }
                            while (--i!=0);
                        if (i==0) i=j;
                    }
                }
                LastLength=i;
                vector.addElement(temp.substring(0, i));
                if (i == temp.length()) {
                    temp = "";
                } else {
                    temp = temp.substring(i);
                    // The newline that ended the line is dropped; a newline at the very start
                    // yields an empty line.
                    if (temp.substring(0, 1).equals("\n")) {
                        temp = temp.substring(1);
                    }
                }
            }
            return vector;
        } catch (Exception e) {
            System.out.println("getSubsection:" + e);
        }
        return vector;
    }

    /**
     * Draws s four times in the outline colour, then once in the fill colour on top. With l = 1
     * and non-negative coordinates the offsets are (x, y+1), (x, y-1) since (2x+1)/2 = x, (x+1, y)
     * and (x-1, y).
     */
    public static void drawOutLineString(String s, int x, int y, int style, Graphics g) {
        g.setColor(0x664624);
        g.setFont(Set.f);
        int l = 1;
        for (int i = l; i > 0; i--) {
            g.drawString(s, x + l / 2, (y + l), style);
            g.drawString(s, (2 * x - (l - 2 * l)) / 2, (y - l), style);
            g.drawString(s, (x + l), (2 * y - (l - 2 * l)) / 2, style);
            g.drawString(s, (x - l), (2 * y - (l - 2 * l)) / 2, style);
        }

        g.setColor(0xACACAC);
        g.drawString(s, x, y, style);



    }

}
