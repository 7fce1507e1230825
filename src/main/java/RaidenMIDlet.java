import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It shows the menu TMenu and the game screen RaidenCanvas, and keeps
 * the settings and the best score.
 */
public class RaidenMIDlet extends MIDlet {
    public boolean[] set = {true, true};  // set[0] sound on, set[1] vibration on
    public int highScore = 0;             // Best score so far
    private TMenu menu;
    private RaidenCanvas canvas;
    private boolean isEnded = false;      // The last game was won or lost

    public static Image createImage(String name) {
        try {
            return Image.createImage(name);
        } catch (IOException ex) {
            throw new RuntimeException("Cannot load " + name);
        }
    }

    protected void startApp() {
        if (menu == null) {
            menu = new TMenu(this);
        }
        Display.getDisplay(this).setCurrent(menu);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        if (canvas != null) {
            canvas.stop();
        }
    }

    // Menu "Oyunu Başlat": the first game, a new one after a win or a loss, or the paused one
    public void StartTheGame() {
        if (canvas == null) {
            canvas = new RaidenCanvas(this);
            canvas.start();
        } else if (isEnded) {
            isEnded = false;
            canvas.init();
            canvas.start();
        } else {
            canvas.resumeGame();
        }
        Display.getDisplay(this).setCurrent(canvas);
    }

    // The game is paused by its "Menü" key
    public void stopGame() {
        Display.getDisplay(this).setCurrent(menu);
    }

    // A key after a win or a loss
    public void endGame(int score) {
        if (score > highScore) {
            highScore = score;
        }
        canvas.stop();
        isEnded = true;
        Display.getDisplay(this).setCurrent(menu);
    }

    // Menu "Çıkış"
    public void quit() {
        destroyApp(true);
        notifyDestroyed();
    }

    // Vibrates for onTime ms, then rests offTime ms, count times, on a thread of its own
    public void vibrate(final int onTime, final int offTime, final int count) {
        new Thread() {
            public void run() {
                try {
                    for (int i = 0; i < count; i++) {
                        Display.getDisplay(RaidenMIDlet.this).vibrate(onTime);
                        Thread.sleep(onTime + offTime);
                    }
                } catch (InterruptedException ex) {
                }
            }
        }.start();
    }
}
