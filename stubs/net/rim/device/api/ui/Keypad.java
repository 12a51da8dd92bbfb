// Stand-in for the BlackBerry API (net.rim.device.api.ui.Keypad): the key of a keyCode handed on by Application.
package net.rim.device.api.ui;

public class Keypad {
    public static int key(int keyCode) {
        return keyCode;
    }
}
