/*
 * Drives the menu through the headless emulator: each test presses keys with Phone and then polls
 * the painted pixels, or the emulator's state, until the expected result shows or ten seconds
 * pass. The three tests share one running MIDlet, and each one starts where the last left the
 * highlight. So b's single DOWN lands on entry 1 only after a ends on entry 0, and c's DOWN
 * reaches entry 2.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

// Names run in order: the last test ends the MIDlet.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    /** The entry drawn in red: entries start 15 px down, 25 px apart (a 240 px wide screen). */
    static void highlighted(final int entry) throws Exception {
        Phone.until(() -> {
            int[] p = Phone.pixels();
            int i = 0;
            while (i < p.length && p[i] != 0xff0000) {
                i++;
            }
            // The first red pixel's row picks the entry: a pixel at row 65 gives (65 - 15) / 25 -
            // 1 = 1. If no red is found, i ends at 76800, which is row 320 and gives 11, so the
            // check keeps polling.
            return (i / 240 - 15) / 25 - 1 == entry;
        });
    }

    @Test
    public void a_upAndDownMoveTheHighlightAndWrap() throws Exception {
        assertTrue(Phone.current() instanceof TMenu);
        highlighted(0);
        Phone.key(Canvas.UP);
        // UP from the first entry wraps to the last one, 2.
        highlighted(2);
        Phone.key(Canvas.UP);
        highlighted(1);
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.DOWN);
        highlighted(0);
    }

    @Test
    public void b_moreHandsItsUrlToTheHost() throws Exception {
        final StringBuffer shown = new StringBuffer();
        // Collects every text the emulator reports; FIRE on entry 1 must produce one ending in the
        // expected address.
        Message.addListener((level, title, text, t) -> shown.append(text));
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        Phone.until(() -> shown.length() > 0);
        assertTrue(shown.toString(), shown.toString().endsWith("http://site-a.example"));
        assertTrue(Phone.current() instanceof TMenu);
    }

    @Test
    public void c_exitEndsTheMidlet() throws Exception {
        Phone.key(Canvas.DOWN);
        Phone.key(Canvas.FIRE);
        // Passes once the emulator no longer reports this MIDlet as the current one.
        Phone.until(() -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
    }
}
