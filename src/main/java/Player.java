/*
 * Controls the player's plane. setAlive(true) or init places it near the bottom. move(int) takes a
 * Canvas game action and calls Sprite.move with the current speed, clamping the plane inside the
 * canvas. speedup raises the speed to 6, and tick counts calls so the boost ends after 15 of them;
 * draw paints the plane only while alive.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 玩家战机类
 *
 * 战机的速度默认为4点，加速时为6点
 */
public class Player extends Sprite {
    public boolean isAlive;             //是否存活着
    private boolean isSpeedUp = false;  //是否加速
    /**
     * Ticks since the last speedup; it only advances while isSpeedUp is set.
     */
    private int count = 0;              //速度的持续计时

    //表示四个移动方向
    // The Canvas game actions, which RaidenCanvas passes to move.
    private static final int LEFT = Canvas.LEFT;
    private static final int RIGHT = Canvas.RIGHT;
    private static final int UP = Canvas.UP;
    private static final int DOWN = Canvas.DOWN;

    private int SPEED = 4;              //速度，默认为4,加速时为6
    private int frameWidth;             //战机的宽度
    private int frameHeight;            //战机的高度
    private int CanvasWidth;            //画布的宽度
    private int CanvasHeight;           //画布的高度

    public Player(Image image, int frameWidth, int frameHeight) {
        super(image, frameWidth, frameHeight);

        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;

        //设置图片的参考像素点在飞机的中心
        defineReferencePixel(frameWidth / 2, frameHeight / 2);
    }

    //画出玩家战机
    public void draw(Graphics g) {
        //如果不存活，立即结束画图
        if (!isAlive) {
            return;
        }

        //画图
        paint(g);
    }

    //设置画布的大小
    public void setCanvasSize(int CanvasWidth, int CanvasHeight) {
        this.CanvasWidth = CanvasWidth;
        this.CanvasHeight = CanvasHeight;
    }


    //设置是否存活
    public void setAlive(boolean isAlive) {
        this.isAlive = isAlive;
        if (isAlive) {
            // Top-left y is CanvasHeight - frameHeight - 5, e.g. 208 - 30 - 5 = 173, leaving a
            // 5-pixel gap above the bottom; x puts the left edge at half the canvas width.
            setPosition(CanvasWidth / 2, CanvasHeight - frameHeight - 5);//set the position of the plane
        }
    }

    //返回是否存活着
    public boolean isAlive() {
        return isAlive;
    }

    //移动
    public void move(int direction) {
        //判断方向
        if (direction == UP) {
            //向上移动
            move(0, -SPEED);

            //使玩家始终在画布范围内
            if (getY() < 0) {
                setPosition(getX(), 0);
            }
        }
        // The four tests are separate, but a value matches at most one action, so at most one
        // branch runs and any other value leaves the plane where it is.
        if (direction == DOWN) {
            //向下移动
            move(0, SPEED);

            //使玩家始终在画布范围内
            if (getY() > CanvasHeight - frameHeight) {
                setPosition(getX(), CanvasHeight - frameHeight);
            }
        }
        if (direction == LEFT) {
            //向左移动
            move(-SPEED, 0);

            //使玩家始终在画布范围内
            if (getX() < 0) {
                setPosition(0, getY());
            }
        }
        if (direction == RIGHT) {
            //向右移动
            move(SPEED, 0);

            //使玩家始终在画布范围内
            if (getX() > CanvasWidth - frameWidth) {
                setPosition(CanvasWidth - frameWidth, getY());
            }
        }

    }

    //加速
    public void speedup() {
        // Calling this during a boost restarts the count, so the boost lasts 15 ticks from the
        // latest call.
        SPEED = 6;      //速度加
        isSpeedUp = true;
        count = 0;      //速度的持续计时从0开始

    }

    //刷新玩家战机
    public void tick() {
        //开始加速计时
        if (isSpeedUp) {
            count++;
        }

        //加速持续15次刷新
        if (count == 15) {
            // A boost started at count 0 ends on the fifteenth tick, when count reaches 15 and the
            // speed returns to 4.
            SPEED = 4;
            isSpeedUp = false;
            count = 0;
        }
    }

    //初始化玩家战机
    public void init() {
        isSpeedUp = false;
        SPEED = 4;
        count = 0;
        setAlive(true);
    }
}
