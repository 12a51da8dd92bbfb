/*
 * Starts one headless MicroEmulator running GameMID at 480x320 and keeps its MainCanvas for all
 * tests; the helpers reset that canvas to the main menu, send keys through keyPressed with a 40 ms
 * pause after each, and poll with waitFor until the game reaches the wanted state.
 */
package Main;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.microemu.app.Headless;

public class Emulator {
    static MainCanvas canvas;

    static MainCanvas start() throws Exception {
        // Headless.main runs only on the first call, which then waits until the canvas exists with
        // menu.status 0 and menuStr loaded.
        if (canvas == null) {
            Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "480", "320", "Main.GameMID"});
            waitFor(() -> GameMID.gm != null && GameMID.gm.canvas != null && GameMID.gm.canvas.menu.status == 0
                    && GameMID.gm.canvas.menu.menuStr != null);
            canvas = GameMID.gm.canvas;
        }
        return canvas;
    }

    static MainCanvas menu() throws Exception {
        start();
        // Fields are written directly so every test starts from menuId 1 with zeroed indexes and
        // money, whatever the last test left.
        canvas.status = 0;
        canvas.menu.status = 0;
        canvas.menu.menuId = 1;
        canvas.menu.hlId = 0;
        canvas.modeindex = 0;
        canvas.modetwoindex = 0;
        canvas.organkuang = 0;
        canvas.money = 0;
        canvas.storyindex = 0;
        canvas.modelevelindex = 0;
        return canvas;
    }

    static MainCanvas play() throws Exception {
        menu();
        press('5', '8', '5', '5');
        waitFor(() -> canvas.status == 1);
        return canvas;
    }

    static MainCanvas workshop() throws Exception {
        menu();
        // All organindex entries are saved as 1 before the key presses.
        for (int i = 0; i < canvas.organindex.length; i++) {
            canvas.organindex[i] = 1;
        }
        Menu.saveOrgans();
        press('5', '5', '5', '5', '5', '5');
        waitFor(() -> canvas.status == 13 && canvas.storyindex == 3 && canvas.money > 0);
        return canvas;
    }

    static void open(int entry) throws Exception {
        menu();
        for (int i = 1; i < entry; i++) {
            press('8');
        }
        press('5');
    }

    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            canvas.keyPressed(key);
            Thread.sleep(40);
        }
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls every 20 ms and fails with "timed out" after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
