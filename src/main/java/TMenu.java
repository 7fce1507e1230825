/*
 * Draws the title menu: three entries over a background image, with the selected one in red. UP
 * and DOWN move the selection and wrap around at both ends. FIRE on the selection starts the game,
 * opens the address in MoreURL, or quits, all through the midlet. A repaint follows each key so
 * the highlight updates.
 */
import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TMenu extends Canvas {

    private Image Bgimage;
    private int menuindex = 0;
    private RaidenMIDlet midlet;
    private String[] MenuText = new String[3];
    private final Font myFont;
    private String drawString;
    private int drawX, drawY;
    private int margintop, lineH;
    /**
     * The address opened by the second menu entry.
     */
    public static String MoreURL = "http://site-a.example";

    public TMenu(RaidenMIDlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        
        try {
            Bgimage = Image.createImage("/menubg.png");
        } catch (IOException ex) {
        }
        
        MenuText[0] = "Oyunu Başlat";
        MenuText[1] = "Daha Fazla";
        MenuText[2] = "Çıkış";
        
        // Screens narrower than 240 pixels get the small font and tighter spacing.
        if(this.getWidth() < 240){
            myFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            drawX = 7;
            margintop = 5;
            lineH = 18;
        }else{
            myFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            drawX = 7;
            margintop = 15;
            lineH = 25;
        }
    }

    protected void paint(Graphics g) {
        g.drawImage(Bgimage,0, 0, 0);
        g.setColor(0xffffff);
        g.setFont(myFont);
        for (int i = 0 ; i < MenuText.length; i++) {
            if (i == menuindex) {
                g.setColor(0xff0000);
            } else {
                g.setColor(0xffffff);
            }
            drawString = MenuText[i];            
            // Entry i is drawn at (i+1)*lineH + margintop; for example, on a narrow screen the
            // entries are at y 23, 41 and 59, and on a wide one at 40, 65 and 90.
            drawY = (i + 1) * lineH + margintop;
            g.drawString(drawString, drawX, drawY, Graphics.TOP | Graphics.LEFT);
        }
    }

    protected void keyPressed(int key) {
        switch (getGameAction(key)) {
            case UP:
                // Moving up from the first entry wraps to the last one, index 2.
                menuindex--;
                if (menuindex < 0) {
                    menuindex = (MenuText.length - 1);
                }
                break;
            case DOWN:
                menuindex++;
                if (menuindex > (MenuText.length - 1)) {
                    menuindex = 0;
                }
                break;
            case FIRE:
                // Only indices 0 to 2 can be selected, since UP and DOWN keep menuindex inside
                // MenuText.
                switch (menuindex) {
                    case 0:
                        midlet.StartTheGame();
                        break;
                    case 1:
                        try {
                            // If the platform cannot handle the request, the exception is ignored
                            // and the menu stays on screen.
                            midlet.platformRequest(MoreURL);
                        } catch (ConnectionNotFoundException ex) {
                        }
                        break;
                    case 2:
                        midlet.quit();
                        break;
                    case 3:
                        try {
                            midlet.platformRequest("http://site-b.example");
                        } catch (ConnectionNotFoundException ex) {
                        }
                        break;
                    case 4:
                        try {
                            midlet.platformRequest("http://site-c.example");
                        } catch (ConnectionNotFoundException ex) {
                        }
                        break;
                    case 5:
                        try {
                            midlet.platformRequest("http://site-d.example");
                        } catch (ConnectionNotFoundException ex) {
                        }
                        break;
                    case 6:
                        try {
                            midlet.platformRequest("http://site-e.example");
                        } catch (ConnectionNotFoundException ex) {
                        }
                        break;
                    case 7:
                        try {
                            midlet.platformRequest("http://site-f.example");
                        } catch (ConnectionNotFoundException ex) {
                        }
                        break;
                    case 8:
                        try {
                            midlet.platformRequest(MoreURL);
                        } catch (ConnectionNotFoundException ex) {
                        }
                        break;
                    case 9:
                        midlet.quit();
                        break;
                }

                break;
        }
        // Repaints after every key, including keys that match no case.
        repaint();
        }
    
    }
