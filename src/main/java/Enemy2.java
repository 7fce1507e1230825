/*
 * Runs the second enemy type and its two diagonal shots. setAlive(true) drops it in at y = 0 in a
 * random column with 4 energy. tick lowers it four pixels per call until it parks near the top
 * third, then at random fires one shot down-left and one down-right; draw paints the plane and
 * each live shot. It never moves sideways, and canAttack is cleared only by init.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 第二种敌机的类
 */
public class Enemy2 extends Sprite {
    private boolean isAlive;            //表示活着状态
    public boolean isBullet1Alive;      //表示子弹状态
    public boolean isBullet2Alive;      //表示子弹状态
    private boolean canAttack = false;  //是否能够发射子弹
    public int energy = 4;              //能量值
    private Random random;              //随机数对象
    private Image img;                  //子弹图片
    /**
     * X offsets of the left and right shot from the plane's left edge; offsetY starts both 32
     * pixels below its top.
     */
    private int[] offsetX = {14, 42};
    private int offsetY = 32;
    public Sprite bullet1;
    public Sprite bullet2;
    private int frameWidth;             //敌人的宽
    private int frameHeight;            //敌人的高
    private int CanvasWidth;
    private int CanvasHeight;


    //构造函数
    public Enemy2(Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        defineReferencePixel(frameWidth / 2, frameHeight / 2);  //set reference pixel at the center of the sprite

        random = new Random();

        img = RaidenMIDlet.createImage("/bullet5.png"); //获取子弹图片

        //配置子弹
        bullet1 = new Sprite(img, img.getWidth(), img.getHeight());
        bullet2 = new Sprite(img, img.getWidth(), img.getHeight());
        // Bullet 2 faces the other way to match its rightward path.
        bullet2.setTransform(TRANS_MIRROR);        //子弹2镜像显示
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
            // Gives a non-negative x in 0 to CanvasWidth - frameWidth - 1, so setCanvasSize must
            // come first with a canvas wider than the plane.
            setPosition((random.nextInt() & 0x7FFFFFFF) % (CanvasWidth - frameWidth), 0);
            energy = 4;
        }
    }

    //check if the enemy is alive
    public boolean isAlive() {
        return isAlive;
    }

    //刷新敌人
    public void tick() {
        if (isAlive) {
            //向下移动
            move(0, 4);

            //限制敌人移动的范围
            if (getY() > CanvasHeight / 3 - frameHeight) {
                // The top edge stops at CanvasHeight / 3 - frameHeight, e.g. 208 / 3 - 40 = 29,
                // which also enables firing.
                setPosition(getX(), CanvasHeight / 3 - frameHeight);
                canAttack = true;
            }

            //随机同时向左下和右下发射两颗子弹
            if ((random.nextInt() & 0x7FFFFFFF) % 8 == 0
                    && isBullet1Alive == false && isBullet2Alive == false && canAttack) {
                // Reached on a one-in-eight chance per tick, only when both shots are spent, so
                // the pair always leaves together.
                bullet1.setPosition(getX() + offsetX[0], getY() + offsetY);
                bullet2.setPosition(getX() + offsetX[1], getY() + offsetY);
                isBullet1Alive = true;
                isBullet2Alive = true;
            }
        }
        if (isBullet1Alive) {
            // Each shot moves five across and five down per tick, so the pair spreads apart at 45
            // degrees; each is dropped at the bottom or at its own side edge.
            bullet1.move(-5, 5);

            //子弹超过了屏幕就失效
            if (bullet1.getY() >= CanvasHeight || bullet1.getX() <= 0) {
                isBullet1Alive = false;
            }
        }
        if (isBullet2Alive) {
            bullet2.move(5, 5);

            //子弹超过了屏幕就失效
            if (bullet2.getY() >= CanvasHeight || bullet2.getX() >= CanvasWidth) {
                isBullet2Alive = false;
            }
        }
    }

    // 初始化
    public void init() {
        isAlive = false;
        isBullet1Alive = false;
        isBullet2Alive = false;
        canAttack = false;
        energy = 4;                //reset plane's energy to 4
    }
}
