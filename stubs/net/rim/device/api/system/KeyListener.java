// Stand-in for the BlackBerry API (net.rim.device.api.system.KeyListener): the keys of the device's keyboard.
package net.rim.device.api.system;

public interface KeyListener {
    boolean keyChar(char ch, int keyCode, int time);

    boolean keyDown(int keyCode, int time);

    boolean keyRepeat(int keyCode, int time);

    boolean keyStatus(int keyCode, int time);

    boolean keyUp(int keyCode, int time);
}
