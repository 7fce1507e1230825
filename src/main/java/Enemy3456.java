/*
 * Runs a plain falling enemy with a single shot. setAlive(true) spawns it just above the top at a
 * random column, and tick lowers it two pixels per call and drops it once past the bottom. While
 * it falls, tick also fires one shot at random straight down from below its centre; draw paints
 * whichever of the two is live.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 第三种敌机的类
 *
 * 从画布上方的随机位置出现并向下移动，超出画布后失效
 * 每次刷新有1/8的概率向下发射一颗子弹
 */
public class Enemy3456 extends Sprite {
    private boolean isAlive;            //表示该角色活着;
    public boolean isBulletAlive;      //表示子弹状态
    private Random random;              //随机数对象
    private Image img;                  //子弹的图片
    private int offsetX;
    private int offsetY;
    public Sprite bullet;
    private int frameWidth;             //这种敌机的宽
    private int frameHeight;            //这种敌机的高
    private int CanvasWidth;            //画布的宽度
    private int CanvasHeight;           //画布的高度

    //构造函数
    public Enemy3456(Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);  //把图片和宽高传给父类Sprite来处理
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        defineReferencePixel(frameWidth / 2, frameHeight / 2);
        random = new Random();
        img = RaidenMIDlet.createImage("/bullet3456.png");
        bullet = new Sprite(img, img.getWidth(), img.getHeight());
        // Centres the shot on the plane and starts it at the plane's bottom edge, e.g. a 24-wide
        // plane and a 6-wide shot give offsetX = 9.
        offsetX = (frameWidth - img.getWidth()) / 2;
        offsetY = frameHeight;
    }

    //画出敌机
    public void draw(Graphics g) {
        if (isAlive) {
            //画图
            paint(g);
        }
        if (isBulletAlive) {
            bullet.paint(g);
        }
    }

    //设置画布的大小，即屏幕的大小
    public void setCanvasSize(int CanvasWidth, int CanvasHeight) {
        this.CanvasWidth = CanvasWidth;
        this.CanvasHeight = CanvasHeight;
    }

    //设置敌机是否活着
    public void setAlive(boolean isAlive) {
        this.isAlive = isAlive;
        if (isAlive) {
            //随机出现在画布外的上方的位置
            setPosition((random.nextInt() & 0x7FFFFFFF) % (CanvasWidth - frameWidth), -frameHeight);
        }
    }

    //返回敌机是否活着
    public boolean isAlive() {
        return isAlive;
    }

    //刷新敌机
    public void tick() {
        if (isAlive) {
            //向下移动
            move(0, 2);

            //敌机超出画布就失效
            if (getY() > CanvasHeight) {
                isAlive = false;
            }

            //敌机刷新时有1/8的概率发射子弹
            if ((random.nextInt() & 0x7FFFFFFF) % 8 == 0 && isBulletAlive == false) {
                // Reached on a one-in-eight chance per tick while no shot is in flight, so each
                // plane has at most one shot on screen.
                bullet.setPosition(getX() + offsetX, getY() + offsetY);
                isBulletAlive = true;
            }
        }

        //子弹的刷新
        if (isBulletAlive) {
            // Shot updates sit outside the alive check, so a shot keeps falling at four pixels per
            // tick after its plane is gone.
            bullet.move(0, 4);

            //子弹超过屏幕就失效
            if (bullet.getY() >= CanvasHeight) {
                isBulletAlive = false;
            }
        }
    }

    /**
     * Unlike setAlive(false), this also drops any shot in flight.
     */
    public void init() {
        isAlive = false;
        isBulletAlive = false;
    }
}
