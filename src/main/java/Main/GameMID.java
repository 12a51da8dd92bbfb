/*
 * Entry MIDlet: it stores itself in a static field and, on each start, shows its MainCanvas.
 */
package Main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMID extends MIDlet {
    static GameMID gm;
    MainCanvas canvas;

    public GameMID() {
        gm = this;
    }

    protected void startApp() {
        // startApp runs again after a pause, so the null check keeps the first canvas rather than
        // building a new one.
        if (canvas == null) {
            canvas = new MainCanvas(false);
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
