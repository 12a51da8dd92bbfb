/*
 * Opens main menu entry 6, checks that the right soft key returns to the menu, then that '5' and
 * the left soft key end the MIDlet so it is no longer current.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitGoesBackOnRightSoftKeyAndEndsOnLeft() throws Exception {
        Emulator.open(6);
        MainCanvas canvas = Emulator.canvas;
        assertEquals(6, canvas.menu.status);
        Emulator.press(Set.SOFT_R);
        assertEquals(0, canvas.menu.status);
        Emulator.press('5');
        Emulator.press(Set.SOFT_L);
        Thread.sleep(500);
        assertNotSame(GameMID.gm, MIDletBridge.getCurrentMIDlet());
    }
}
