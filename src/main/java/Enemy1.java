/*
 * Runs the first enemy type together with its own pair of shots. setAlive(true) puts it at y = 0
 * with its left edge at half the canvas width and 4 energy. tick(px) lowers it until it parks near
 * the top fifth, steers it one pixel toward px and fires two shots at random once parked; draw
 * paints the plane and each live shot. canAttack is cleared only by init, not by setAlive.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 第一种敌机的类
 *
 * 1.敌机从画布上方中央进入，只在0-1/5处移动，之后只能左右移动，不能向下移动。
 * 2.这种敌机的能量为4。
 * 3.到达位置后每次刷新有五分之一的概率同时发射2颗子弹。
 * 4.会向玩家战机所在的方向左右移动。
 */
public class Enemy1 extends Sprite {
    private boolean isAlive;            // 是否活着
    public boolean isBullet1Alive;      // 子弹1是否活着
    public boolean isBullet2Alive;      // 子弹2是否活着
    private boolean canAttack = false;  // 是否能够发射子弹
    private Random random;              // 随机数类
    private Image img;                  // 子弹的图片
    /**
     * Five x offsets from the plane's left edge where a shot can start; each volley uses two
     * neighbouring entries.
     */
    private int[] offsetX = {8, 25, 42, 59, 76};
    private int offsetY = 12;
    public Sprite bullet1;              // 子弹1
    public Sprite bullet2;              // 子弹2
    public int energy = 4;              // 默认的能量

    private int frameWidth;             // 帧宽度
    private int frameHeight;            // 帧高度

    private int CanvasWidth;            // 画布宽度
    private int CanvasHeight;           // 画布高度

    int i;                              // 子弹位置偏移量的下标

    // 构造函数
    // 需要enemy图片，图片宽度，图片高度
    public Enemy1(Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);  //call父类的构造函数
        this.frameWidth = frameWidth;           //设置角色的宽度
        this.frameHeight = frameHeight;         //设置角色的高度
        defineReferencePixel(frameWidth / 2, frameHeight / 2);  //设置角色的参考位置为角色的正中心
        random = new Random();
        img = RaidenMIDlet.createImage("/bullet2.png"); //获取子弹的图片
        bullet1 = new Sprite(img, img.getWidth(), img.getHeight());     //创建子弹角色
        bullet2 = new Sprite(img, img.getWidth(), img.getHeight());     //创建子弹角色
    }

    //画出敌人
    public void draw(Graphics g) {
        if (isAlive) {
            paint(g);
        }
        if (isBullet1Alive) {
            bullet1.paint(g);
        }
        if (isBullet2Alive) {
            bullet2.paint(g);
        }
    }

    //设置画布的大小
    public void setCanvasSize(int CanvasWidth, int CanvasHeight) {
        this.CanvasWidth = CanvasWidth;
        this.CanvasHeight = CanvasHeight;
    }

    //设置敌人是否活着
    public void setAlive(boolean isAlive) {
        this.isAlive = isAlive;
        if (isAlive) {
            setPosition(CanvasWidth / 2, 0);
            energy = 4;
        }
    }

    //返回敌机是否活着
    public boolean isAlive() {
        return isAlive;
    }

    //刷新敌机
    //参数为玩家战机的位置
    public void tick(int px) {
        if (isAlive) {
            //向下移动
            move(0, 2);
            //只能进入屏幕0到1/5的位置
            if (getY() > CanvasHeight / 5 - frameHeight) {
                // Stops the top edge at CanvasHeight / 5 - frameHeight, e.g. 208 / 5 - 30 = 11,
                // and from then on the plane may fire.
                setPosition(getX(), CanvasHeight / 5 - frameHeight);
                canAttack = true;
            }
            //限制x轴的范围
            if (getX() > CanvasWidth - frameWidth) {
                setPosition(CanvasWidth - frameWidth, getY());
            }
            if (getX() < 0) {
                setPosition(0, getY());
            }
            //追击战机
            if (px < getRefPixelX()) {
                // px is compared with the plane's centre, so it creeps one pixel per tick toward
                // px and swings by a pixel each tick once level with it, since equality moves it
                // right.
                move(-1, 0);
            } else {
                move(1, 0);
            }
            // One in five chance per tick, and only when both shots are spent, so a new volley
            // never overwrites a pair still in flight.
            if ((random.nextInt() & 0x7FFFFFFF) % 5 == 0
                    && isBullet1Alive == false && isBullet2Alive == false && canAttack) {
                //设置敌人1位置随机的两个子弹为可用
                i = (random.nextInt() & 0x7FFFFFFF) % 5;
                bullet1.setPosition(getX() + offsetX[i], getY() + offsetY);
                // The second shot takes the next offset, wrapping from the last to the first: i =
                // 4 puts the shots at x + 76 and x + 8.
                i++;
                if (i > 4) {
                    i = 0;
                }
                bullet2.setPosition(getX() + offsetX[i], getY() + offsetY);
                isBullet1Alive = true;
                isBullet2Alive = true;
            }
        }

        //子弹向下移动
        if (isBullet1Alive) {
            // Shots keep moving five pixels per tick after the plane dies and expire once their
            // top edge reaches CanvasHeight.
            bullet1.move(0, 5);
        }
        if (isBullet2Alive) {
            bullet2.move(0, 5);
        }

        //子弹超出屏幕就不再可用
        if (bullet1.getY() >= CanvasHeight) {
            isBullet1Alive = false;
        }
        if (bullet2.getY() >= CanvasHeight) {
            isBullet2Alive = false;
        }
    }

    // 初始化
    public void init() {
        isAlive = false;
        isBullet1Alive = false;
        isBullet2Alive = false;
        canAttack = false;
        energy = 4;
    }
}
