/*
 * Checks the sprite classes one at a time, outside the game loop. Each test builds a sprite from
 * an image loaded through RaidenMIDlet.createImage and gives it a 240x320 canvas. It then calls
 * move or tick by hand and asserts positions, frames and alive flags after each step. The tests
 * share only the running emulator.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of the sprites on a 240x320 screen; the emulator is started for its images. */
public class SpritesTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    static Image image(String name) {
        return RaidenMIDlet.createImage(name);
    }

    /**
     * Returns how far one LEFT move shifts the player. It is exact only when the left edge doesn't
     * clamp the move, as at x = 210 below.
     */
    static int step(Player p) {
        int x = p.getX();
        p.move(Canvas.LEFT);
        return x - p.getX();
    }

    @Test
    public void playerStaysOnScreenAndSpeedsUpFor15Ticks() {
        Player p = new Player(image("/player.png"), 30, 30);
        p.setCanvasSize(240, 320);
        p.init();
        assertEquals(285, p.getY());
        for (int i = 0; i < 100; i++) {
            p.move(Canvas.LEFT);
            p.move(Canvas.UP);
        }
        // A hundred moves each way reach the clamps: 0 at the top left and 240 - 30 = 210, 320 -
        // 30 = 290 at the bottom right for a 30 px sprite.
        assertEquals(0, p.getX());
        assertEquals(0, p.getY());
        for (int i = 0; i < 100; i++) {
            p.move(Canvas.RIGHT);
            p.move(Canvas.DOWN);
        }
        assertEquals(210, p.getX());
        assertEquals(290, p.getY());
        assertEquals(4, step(p));
        p.speedup();
        for (int i = 0; i < 10; i++) {
            p.tick();
        }
        p.speedup();    // starts the 15 ticks again
        // The second speedup restarts the count, so after 10 + 14 ticks the step is still 6, and
        // the fifteenth tick since the restart brings it back to 4.
        for (int i = 0; i < 14; i++) {
            p.tick();
        }
        assertEquals(6, step(p));
        p.tick();
        assertEquals(4, step(p));
    }

    @Test
    public void bulletRisesAndEndsAtTheTop() {
        Bullet b = new Bullet(image("/bullet.png"), 12, 12);
        b.setCanvasSize(240, 320);
        b.setAlive(100, 5);
        b.tick();
        // One tick takes y from 5 to 2, and the next ends the bullet.
        assertEquals(2, b.getY());
        assertTrue(b.isAlive());
        b.tick();
        assertFalse(b.isAlive());
    }

    @Test
    public void bonusComesFromAboveAndEndsBelow() {
        Bonus b = new Bonus(image("/bonus.png"), 20, 20);
        b.setCanvasSize(240, 320);
        b.setAlive(true);
        // The bonus starts one height, 20 px, above the screen at an x in [0, 220), so it fits
        // across 240 px, and its frame equals its type.
        assertEquals(-20, b.getY());
        assertTrue(b.getX() >= 0 && b.getX() < 220);
        assertEquals(b.bonusType, b.getFrame());
        // It stays alive until its y reaches 320, and it dies only on the following tick.
        while (b.getY() < 320) {
            b.tick();
            assertTrue(b.isAlive());
        }
        b.tick();
        assertFalse(b.isAlive());
    }

    @Test
    public void enemy1StopsAtAFifthChasesAndFiresPairs() {
        Enemy1 e = new Enemy1(image("/e1.png"), 90, 40);
        e.setCanvasSize(240, 320);
        e.init();
        e.setAlive(true);
        for (int i = 0; i < 12; i++) {    // no shot before the stop line
            e.tick(0);
            assertFalse(e.isBullet1Alive);
        }
        int pairs = 0;
        for (int i = 0; i < 1000; i++) {
            boolean was = e.isBullet1Alive;
            e.tick(0);
            // A pair is counted on the tick bullet 1 comes alive; its partner must sit at one of
            // the two spacings, 17 or -68.
            if (!was && e.isBullet1Alive) {
                pairs++;
                int apart = e.bullet2.getX() - e.bullet1.getX();
                assertTrue(apart == 17 || apart == -68);
            }
            if (was && !e.isBullet1Alive) {
                assertTrue(e.bullet1.getY() >= 320);
            }
        }
        assertTrue(pairs > 0);
        assertEquals(24, e.getY());
        assertEquals(-1, e.getX());     // clamped to 0, then one step towards the player
    }

    @Test
    public void enemy2StopsAtAThirdAndItsShotsLeaveBySidesOrBottom() {
        Enemy2 e = new Enemy2(image("/e2.png"), 60, 40);
        e.setCanvasSize(240, 320);
        e.init();
        e.setAlive(true);
        int x = e.getX();
        int shots = 0;
        for (int i = 0; i < 1000; i++) {
            boolean was1 = e.isBullet1Alive;
            boolean was2 = e.isBullet2Alive;
            e.tick();
            if (!was1 && e.isBullet1Alive) {
                shots++;
                // Every new shot appears while the enemy rests at y = 66, and over all 1000 ticks
                // it never moves sideways.
                assertEquals(66, e.getY());
            }
            if (was1 && !e.isBullet1Alive) {
                assertTrue(e.bullet1.getX() <= 0 || e.bullet1.getY() >= 320);
            }
            if (was2 && !e.isBullet2Alive) {
                assertTrue(e.bullet2.getX() >= 240 || e.bullet2.getY() >= 320);
            }
        }
        assertTrue(shots > 0);
        assertEquals(x, e.getX());
    }

    @Test
    public void smallEnemyFallsThroughAndFiresBelowItsMiddle() {
        Enemy3456 e = new Enemy3456(image("/e3.png"), 30, 30);
        e.setCanvasSize(240, 320);
        e.init();
        e.setAlive(true);
        assertEquals(-30, e.getY());
        int shots = 0;
        while (e.isAlive()) {
            boolean was = e.isBulletAlive;
            e.tick();
            if (!was && e.isBulletAlive) {
                shots++;
                // The shot starts 12 px right of the enemy's x and 4 px below its 30 px height,
                // checked on the tick it appears.
                assertEquals(e.getX() + 12, e.bullet.getX());
                assertEquals(e.getY() + 30 + 4, e.bullet.getY());
            }
            if (was && !e.isBulletAlive) {
                assertTrue(e.bullet.getY() >= 320);
            }
        }
        assertTrue(shots > 0);
        // The loop ends when the enemy dies at y = 322, past the bottom edge.
        assertEquals(322, e.getY());
    }
}
