/*
 * Drives one falling pickup. Once the canvas size is set, setAlive(true) spawns it just above the
 * top edge at a random column with one of three frames. After that, tick drops it one pixel per
 * call until it is past the bottom, and draw paints it only while alive.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 游戏奖励角色
 *
 * 共有3种奖励，从画布上方的随机位置出现并向下移动
 */
public class Bonus extends Sprite {
    private boolean isAlive = false;    //是否活着
    private Random random;              //随机数对象
    public int bonusType;               //奖励的类型
    private int frameWidth;             //角色的宽度
    private int frameHeight;            //角色的高度
    private int CanvasWidth;            //画布的宽度
    private int CanvasHeight;           //画布的高度

    public Bonus(Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);

        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;

        //设置奖励的参考像素点在它的正中央
        defineReferencePixel(frameWidth / 2, frameHeight / 2);

        random = new Random();
    }

    //画出奖励
    public void draw(Graphics g) {
        if (isAlive) {
            paint(g);
        }
    }

    //设置画布的大小，即屏幕的大小
    public void setCanvasSize(int CanvasWidth, int CanvasHeight) {
        this.CanvasWidth = CanvasWidth;
        this.CanvasHeight = CanvasHeight;
    }

    //设置是否活着
    public void setAlive(boolean isAlive) {
        this.isAlive = isAlive;
        // The sign mask keeps nextInt non-negative, so x falls in 0 to CanvasWidth - frameWidth -
        // 1 (176 and 24 give 0..151); setCanvasSize must run first or the modulo divides by zero.
        // The image needs at least three frames, since bonusType 0..2 is used as the frame index.
        if (isAlive) {
            //设置位于画布外的上方的随机位置
            setPosition((random.nextInt() & 0x7FFFFFFF) % (CanvasWidth - frameWidth), -frameHeight);
            //随机产生三种奖励的一种
            bonusType = (random.nextInt() & 0x7FFFFFFF) % 3;
            //设置当前帧，每种奖励对应图片中的一帧
            setFrame(bonusType);
        }
    }

    public boolean isAlive() {
        return isAlive;
    }

    //刷新
    public void tick() {
        if (isAlive) {
            //以速度1向下移动
            move(0, 1);

            //超出画布下方就失效
            if (getY() > CanvasHeight) {
                isAlive = false;
            }
        }
    }
}
