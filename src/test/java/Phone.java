/*
 * Starts the game's MIDlet once in MicroEmulator's headless runner and gives the tests a small
 * toolkit for it. The toolkit polls with a timeout, sends key presses through the emulator's
 * display and snapshots a fresh paint of the screen as RGB pixels. It also reads or writes private
 * fields by reflection. The helpers reach the app through MIDletBridge's current MIDlet, so
 * start() must run first. Screens are taken as 240x320, and callers index pixels as row * 240 +
 * column.
 */
import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the real RaidenMIDlet in MicroEmulator's headless mode, once per test JVM. */
class Phone {
    static RaidenMIDlet midlet;

    /**
     * Test classes call start() from their own setup, and the null check keeps the emulator from
     * being launched twice.
     */
    static synchronized void start() throws Exception {
        if (midlet == null) {
            Headless.main(new String[] {"--device", "org/microemu/device/large/device.xml",
                    "--appclassloader", "system", "RaidenMIDlet"});
            // The MIDlet is read only once it has put a screen on the display.
            until(() -> current() != null);
            midlet = (RaidenMIDlet) MIDletBridge.getCurrentMIDlet();
        }
    }

    interface Check {
        boolean ok() throws Exception;
    }

    static void until(Check check) throws Exception {
        // Polls every 10 ms. The check runs before the deadline test, so one that passes late
        // still succeeds, and an exception from the check ends the wait at once.
        for (long end = System.currentTimeMillis() + 10000; !check.ok(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    /** Presses and releases the key of a game action, or a raw key code when action is negative. */
    static void key(int action) {
        // A negative value such as -7 is sent as it stands; any other value needs a Canvas on
        // screen, or the cast fails.
        int code = action < 0 ? action : ((Canvas) current()).getKeyCode(action);
        DisplayAccess display = display();
        // Press and release go back to back, so no key is held down between them.
        display.keyPressed(code);
        display.keyReleased(code);
    }

    /** The current screen as the phone shows it. */
    static Image screen() {
        Image image = Image.createImage(240, 320);
        display().paint(image.getGraphics());
        return image;
    }

    /** The screen's pixels, row by row, as 0xRRGGBB. */
    static int[] pixels() {
        int[] rgb = new int[240 * 320];
        screen().getRGB(rgb, 0, 240, 0, 0, 240, 320);
        for (int i = 0; i < rgb.length; i++) {
            // Drops the alpha byte so pixels compare equal to plain 0xRRGGBB constants.
            rgb[i] &= 0xffffff;
        }
        return rgb;
    }

    static Object get(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones, and throws NoSuchFieldException for any other name.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }
}
