// Stand-in for the BlackBerry API (net.rim.device.api.system.Application): hands the desktop keyboard's keys, pressed in the emulator's window, to the key listeners after MIDP's keyPressed.
package net.rim.device.api.system;

import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Application {
    static final int MENU = 4098;
    static Application application = new Application();

    public static Application getApplication() {
        return application;
    }

    public void addKeyListener(final KeyListener listener) {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(new KeyEventPostProcessor() {
            public boolean postProcessKeyEvent(KeyEvent e) {
                MIDlet midlet = e.getID() == KeyEvent.KEY_PRESSED ? currentMIDlet() : null;
                if (midlet != null) {
                    final int keyCode = e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU ? MENU : e.getKeyCode();
                    final int time = (int) e.getWhen();
                    Display.getDisplay(midlet).callSerially(new Runnable() {
                        public void run() {
                            // Only keyDown is ever called, and only for key presses; BlackBerry
                            // also calls keyChar, keyUp and keyRepeat on its key listeners.
                            listener.keyDown(keyCode, time);
                        }
                    });
                }
                return false;
            }
        });
    }

    static MIDlet currentMIDlet() {
        try {
            return (MIDlet) ClassLoader.getSystemClassLoader().loadClass("org.microemu.MIDletBridge").getMethod("getCurrentMIDlet").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
