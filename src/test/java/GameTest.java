import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The game's jobs, played on the real RaidenCanvas; its private state is read by reflection. */
public class GameTest {
    static RaidenCanvas game;
    static Player player;
    static Enemy1 enemy1;
    static Enemy2 enemy2;
    static Enemy3456 small;
    static Bonus bonus;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.key(Canvas.FIRE);
        Phone.until(() -> Phone.current() instanceof RaidenCanvas);
        game = (RaidenCanvas) Phone.current();
        player = (Player) Phone.get(game, "player");
        enemy1 = (Enemy1) Phone.get(game, "enemy1");
        enemy2 = (Enemy2) Phone.get(game, "enemy2");
        small = ((Enemy3456[]) Phone.get(game, "enemy3456"))[0];
        bonus = (Bonus) Phone.get(game, "bonus");
    }

    /** A new game, held still; the small enemies wait far above the screen, so none comes by chance. */
    @Before
    public void newGame() throws Exception {
        hold();
        game.init();
        hold();
        for (Enemy3456 e : (Enemy3456[]) Phone.get(game, "enemy3456")) {
            e.setAlive(true);
            e.setPosition(0, -1000);
        }
    }

    static void hold() throws Exception {
        Phone.set(game, "isPaused", true);
        Thread.sleep(150);
    }

    static void go() throws Exception {
        Phone.set(game, "isPaused", false);
    }

    static int get(String field) throws Exception {
        return (Integer) Phone.get(game, field);
    }

    static void set(String field, int value) throws Exception {
        Phone.set(game, field, value);
    }

    @Test
    public void startOpensTheGameAndScrollsTheMap() throws Exception {
        assertSame(game, Phone.current());
        int y = get("backY");
        go();
        Phone.until(() -> get("backY") > y + 5);
        assertEquals(0x0a1e5a, Phone.pixels()[100 * 240 + 100]);
    }

    @Test
    public void arrowsMoveTheShipInsideTheScreen() throws Exception {
        go();
        press(Canvas.RIGHT, () -> player.getX() == 210);
        press(Canvas.LEFT, () -> player.getX() == 0);
        press(Canvas.UP, () -> player.getY() < 285);
    }

    /** Holds the key of a game action until the check passes and a while longer. */
    static void press(int action, Phone.Check check) throws Exception {
        int code = game.getKeyCode(action);
        Phone.display().keyPressed(code);
        Phone.until(check);
        Thread.sleep(200);
        assertTrue(check.ok());
        Phone.display().keyReleased(code);
    }

    @Test
    public void shotsDestroyEnemiesForPoints() throws Exception {
        small.setPosition(player.getRefPixelX() - 15, 150);
        // FIRE comes on the event thread and must leave the game loop's counter alone.
        set("i", 7);
        Phone.key(Canvas.FIRE);
        assertEquals(7, get("i"));
        go();
        Phone.until(() -> get("score") == 100 && !small.isAlive());
        hold();
        small.setAlive(true);
        small.setPosition(0, -1000);
        set("score", 1000);
        player.setPosition(105, 120);
        go();
        Phone.until(() -> enemy1.isAlive());
        Phone.key(Canvas.FIRE);
        Phone.until(() -> get("score") == 1400);
        hold();
        set("score", 3100);
        go();
        Phone.until(() -> enemy2.isAlive());
        hold();
        player.setPosition(enemy2.getX() + 15, 150);
        go();
        Phone.key(Canvas.FIRE);
        Phone.until(() -> get("score") == 3500);
    }

    @Test
    public void enemyShotsTakeEnergyAndHitsCostLives() throws Exception {
        small.bullet.setPosition(player.getX(), player.getY());
        small.isBulletAlive = true;
        go();
        Phone.until(() -> get("energy") == 32);
        hold();
        // Both shots of enemy 1 land in one tick and take more than the last 8.
        set("energy", 8);
        enemy1.bullet1.setPosition(player.getX(), player.getY());
        enemy1.bullet2.setPosition(player.getX() + 17, player.getY());
        enemy1.isBullet1Alive = true;
        enemy1.isBullet2Alive = true;
        go();
        Phone.until(() -> get("life") == 1 && get("energy") == 40);
        hold();
        // Enemies 1 and 2 have not come yet: their sprites hit nothing.
        player.setPosition(50, 200);
        enemy1.setPosition(50, 200);
        enemy2.setPosition(50, 200);
        go();
        Thread.sleep(200);
        assertEquals(50, player.getX());
        hold();
        ram();
        go();
        Phone.until(() -> get("life") == 0);
        assertEquals(120, player.getX());
    }

    /** Puts the player in the path of a small enemy. */
    static void ram() {
        player.setPosition(50, 200);
        small.setPosition(50, 175);
    }

    @Test
    public void bonusesSpeedUpAddALifeAndRefillEnergy() throws Exception {
        pickUp(1);
        assertEquals(3, get("life"));
        pickUp(1);
        assertEquals(3, get("life"));
        set("energy", 16);
        pickUp(2);
        assertEquals(32, get("energy"));
        pickUp(2);
        assertEquals(40, get("energy"));
        pickUp(0);
        int x = player.getX();
        player.move(Canvas.RIGHT);
        assertEquals(x + 6, player.getX());
    }

    static void pickUp(int type) throws Exception {
        bonus.setAlive(true);
        bonus.bonusType = type;
        bonus.setPosition(player.getX(), player.getY());
        go();
        Phone.until(() -> !bonus.isAlive() || bonus.getY() < 0);
        hold();
    }

    @Test
    public void menuKeyPausesAndStartResumesTheSameGame() throws Exception {
        set("score", 700);
        set("life", 1);
        go();
        Phone.key(-7);
        Phone.until(() -> Phone.current() instanceof TMenu);
        int y = get("backY");
        Thread.sleep(200);
        assertEquals(y, get("backY"));
        Phone.key(Canvas.FIRE);
        Phone.until(() -> Phone.current() == game && get("backY") > y);
        assertEquals(700, get("score"));
        assertEquals(1, get("life"));
    }

    @Test
    public void winAndLossShowTheirPictureAndKeepTheBestScore() throws Exception {
        Phone.midlet.highScore = 400;
        end(500, 0xa00000, true);
        assertEquals(500, Phone.midlet.highScore);
        end(300, 0xa00000, false);
        assertEquals(500, Phone.midlet.highScore);
        end(10000, 0x00a000, false);
        assertEquals(10000, Phone.midlet.highScore);
    }

    /**
     * Plays out a game at this score, lost (fail.png, red) or won at 10000 (win.png, green), checks
     * the picture and whether "En yüksek Puan" shows, then a key goes back to the menu and FIRE
     * starts a new game.
     */
    static void end(int score, int picture, boolean best) throws Exception {
        set("score", score);
        if (score < 10000) {
            set("life", 0);
            ram();
        }
        go();
        Phone.until(() -> Phone.pixels()[160 * 240 + 120] == picture);
        hold();     // a whole frame drawn
        boolean text = false;
        int[] p = Phone.pixels();
        for (int i = 200 * 240; i < 230 * 240; i++) {
            text |= p[i] == 0xffffff;
        }
        assertEquals(best, text);
        Phone.key(Canvas.FIRE);
        Phone.until(() -> Phone.current() instanceof TMenu);
        Thread.sleep(150);
        Phone.key(Canvas.FIRE);
        Phone.until(() -> Phone.current() == game && get("score") == 0);
        new GameTest().newGame();
    }
}
