/*
 * Moves one shot upward. setAlive(x, y) puts its top-left corner at x, y and marks it live, tick
 * lifts it three pixels per call, and draw paints it only while live.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 子弹类
 */
public class Bullet extends Sprite {
    private int frameWidth;     //子弹的宽度
    private int frameHeight;    //子弹的高度
    private int CanvasWidth;    //画布的宽度
    private int CanvasHeight;   //画布的高度
    private boolean isAlive = false;    //子弹是否活着

    public Bullet(Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);

        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;

        //定义参考角色的像素点为子弹的正中央
        defineReferencePixel(frameWidth / 2, frameHeight / 2);
    }

    //设置画布的大小，即屏幕的大小
    public void setCanvasSize(int CanvasWidth, int CanvasHeight) {
        this.CanvasWidth = CanvasWidth;
        this.CanvasHeight = CanvasHeight;
    }

    //设置子弹的位置和活着状态
    public void setAlive(int x, int y) {
        setPosition(x, y);
        isAlive = true;
    }

    //设置子弹的活着状态
    public void setAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }

    //返回子弹是否活着
    public boolean isAlive() {
        return isAlive;
    }

    //刷新
    public void tick() {
        // The top-edge check below runs even while the shot is dead, so a shot set at y = 2 moves
        // to -1 and dies on its first tick.
        if (isAlive) {
            //以速度3向上移动
            move(0, -3);
        }

        //子弹如果飞出屏幕后就失效
        if (getY() < 0) {
            isAlive = false;
        }
    }

    //画出子弹
    public void draw(Graphics g) {
        if (isAlive) {
            paint(g);
        }
    }
}
