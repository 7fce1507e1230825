/*
 * Runs the in-game screen of a vertical scrolling shooter: a timed loop polls keys, advances every
 * sprite, resolves collisions, updates score, energy and lives, and then paints one frame. The
 * constructor calls load to build all sprites and images before init resets the state, since init
 * reads those objects. start launches run on a new thread, and stop ends the loop by clearing
 * animationThread. keyPressed, which the platform calls on its own event thread, fires bullets,
 * pauses or ends the game. It shares the game fields with tick and draw.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class RaidenCanvas extends GameCanvas implements Runnable{

    /**
     * Read once, when the field is initialised; unlike CanvasHeight it is not read again after
     * full-screen mode is set.
     */
    private int CanvasWidth = getWidth();
    private int CanvasHeight = getHeight();
    private Image image; // Temporary image used while loading
    private Image imgState;     // Energy background
    private Image imgBack1;
    private Image imgBack2;
    private Image imgBack3;
    private Image imgExploded; // Explosion picture
    private Image imgLife;
    /**
     * Ten 7x11 digit images, cut from one strip in load and indexed by digit value in drawScore.
     */
    private Image[] num;               // Scores
    private static final int MILLIS_PER_TICK = 50;
    private Player player;
    private final Graphics g;
    private Bullet[] bullets = new Bullet[3]; // Bullets
    private Enemy1 enemy1;
    private Enemy2 enemy2;
    /**
     * Eight small enemies: slots i and i+4 share the same picture, so there are two of each of
     * four kinds.
     */
    private Enemy3456[] enemy3456 = new Enemy3456[8];
    private int Enemy3456Cnt; //Counter
    /**
     * Y of the scrolling background; tick adds one each frame, and draw tiles a second copy above
     * while it is positive.
     */
    private int backY;                // Map moving variable
    private int score = 0;     // Total Score
    /**
     * Starts at 2; draw shows this many icons, up to 3, and the game is lost once it falls to -1.
     */
    private int life = 2;    // Player Life Bar
    private Random random; // Generated Random Number
    /**
     * Shared loop counters used by init, load, tick, draw and drawScore. A method looping on
     * them must not call another method that also uses them inside that loop.
     */
    private int i;
    private int j;
    /**
     * run compares this to its own thread each pass, so setting it to null in stop ends the loop
     * after the current frame.
     */
    private volatile Thread animationThread = null;
    private boolean isPaused = false;    // Game paused
    private boolean isWin = false;           // Winning status
    private boolean isFail = false;         // Losing Status
    /**
     * Also the width in pixels of the yellow bar, so 40 fills it.
     */
    private int energy = 40;      // Player energy
    private Bonus bonus;               // Bonus
    private boolean isExploded; // Explosion case
    private int expX, expY;            // Explosion Point
    private int bonusCnt;            // Bonus Counter
    private RaidenMIDlet midlet;
    private int fontWidth,fontHeight;   // Height and Font Width
    private Font font;
    private Image imgWin;               // Image when it wins
	private Image imgFail;           // Image when it loses
	private Audio audio;
	
    public RaidenCanvas(RaidenMIDlet midlet) {
        super(false);
        this.midlet=midlet;
        setFullScreenMode(true);
        // Read again after full-screen mode so the height includes the area that mode gains.
        CanvasHeight=getHeight();
        g=getGraphics();
        random=new Random();
        font=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE);
        fontHeight=font.getHeight();
        // The width of 's' is the unit used to place the "Menü" label at the right edge.
        fontWidth=font.charWidth('s');
        // load must run before init, because init uses imgBack1 and the sprites created here.
        load();
        init();
    }
    
    public synchronized void start(){
        animationThread=new Thread(this);
        animationThread.start();
    }
    
    public synchronized void stop(){
        animationThread=null;
    }
    
    public void init(){
        isPaused=false;
        isWin=false;
        isFail=false;
        score=0;  // 積分
        // Puts the bottom of the background at the bottom of the screen; for example, a 320 pixel
        // screen and a 640 pixel image give -320.
        backY=CanvasHeight-imgBack1.getHeight();   // 背景圖片
        player.init();    // 玩家初始化
        enemy1.init();    // 敌机1初始化
        enemy2.init(); // 敌机2初始化
        
        for(i=0; i<8; i++){    // 敌机3 4 5 6初始化
            enemy3456[i].init();
        }
        
        for(i=0; i<3; i++){// 子弹数量
            bullets[i].setAlive(false);    // 子弹自动状态设置
        }
           
        life=2;  // 玩家生命
        energy=40;       // 玩家能量
        Enemy3456Cnt=0;  // 记数设置为0
        bonusCnt=0;      // 初始设置正在计数
        isExploded=false;   // 是否爆炸
        expX=0;      // 横坐标
        expY=0;  // 纵坐标
        
        bonus.setAlive(false);          //设置初始加速道具
        
        //音频控制
        if(midlet.set[0]){
        }
    }
    
    /**
     * Builds each sprite from its PNG and gives it the canvas size. The shared image field is
     * reused for each resource, so each sprite must be built before image is loaded again.
     */
    private void load(){
    
        audio=Audio.getInstance();
        
        
                    //玩家初始化
        image=RaidenMIDlet.createImage("/player.png");
        player=new Player(image,image.getWidth(),image.getHeight());
        player.setCanvasSize(CanvasWidth, CanvasHeight);

                    //子弹初始化
        image=RaidenMIDlet.createImage("/bullet.png");
        bullets[0]=new Bullet(image,image.getWidth(),image.getHeight());
        bullets[1]=new Bullet(image,image.getWidth(),image.getHeight());
        bullets[2]=new Bullet(image,image.getWidth(),image.getHeight());
        for(i=0; i<3; i++){
            bullets[i].setCanvasSize(CanvasWidth, CanvasHeight);
        }
        
                    //敌机1初始化
        image=RaidenMIDlet.createImage("/e1.png");
        enemy1=new Enemy1(image,image.getWidth(),image.getHeight()); 
        enemy1.setCanvasSize(CanvasWidth, CanvasHeight);
        
                    //敌机2初始化
        image=RaidenMIDlet.createImage("/e2.png");
        enemy2=new Enemy2(image,image.getWidth(),image.getHeight());
        enemy2.setCanvasSize(CanvasWidth, CanvasHeight);
        
                    //敌机3初始化
        image=RaidenMIDlet.createImage("/e3.png");
        enemy3456[0]=new Enemy3456(image,image.getWidth(),image.getHeight());
        enemy3456[4]=new Enemy3456(image,image.getWidth(),image.getHeight());
        

                    //敌机4初始化
        image=RaidenMIDlet.createImage("/e4.png");
        enemy3456[1]=new Enemy3456(image,image.getWidth(),image.getHeight());
        enemy3456[5]=new Enemy3456(image,image.getWidth(),image.getHeight());


                    //敌机5初始化
        image=RaidenMIDlet.createImage("/e5.png");
        enemy3456[2]=new Enemy3456(image,image.getWidth(),image.getHeight());
        enemy3456[6]=new Enemy3456(image,image.getWidth(),image.getHeight());


                    //敌机6初始化
        image=RaidenMIDlet.createImage("/e6.png");
        enemy3456[3]=new Enemy3456(image,image.getWidth(),image.getHeight());
        enemy3456[7]=new Enemy3456(image,image.getWidth(),image.getHeight());

					//Bonus initialization
        image=RaidenMIDlet.createImage("/bonus.png");
        // The bonus sprite's frame height is a third of the picture.
        bonus=new Bonus(image,image.getWidth(),image.getHeight()/3);
        bonus.setCanvasSize(CanvasWidth, CanvasHeight)    ;              
        
        for(i=0;i<8;i++){
            enemy3456[i].setCanvasSize(CanvasWidth, CanvasHeight);
        }

        
                    //Enegy background
        imgState=RaidenMIDlet.createImage("/energy_bar.png");
        
                    // Load Map pictures together
        imgBack1=RaidenMIDlet.createImage("/back_img1.png");
        imgBack2=RaidenMIDlet.createImage("/back_img2.png");
        imgBack3=RaidenMIDlet.createImage("/back_img3.png");
        imgExploded=RaidenMIDlet.createImage("/explored.png");
        imgLife=RaidenMIDlet.createImage("/Life.png");
        
                    //score
        num=new Image[10];
        image=RaidenMIDlet.createImage("/num.png");
        // num.png holds the digits stacked vertically, 11 pixels apiece; drawing it at y = -i*11
        // into a 7x11 image keeps only digit i, so digit 3 comes from rows 33 to 43.
        for(i=0; i<=9; i++){
            num[i]=Image.createImage(7, 11);
            Graphics numGraphics=num[i].getGraphics();
            numGraphics.drawImage(image, 0, -i*11, Graphics.LEFT|Graphics.TOP);
        }
        
                   //Picture show when it succeeds
        imgWin=RaidenMIDlet.createImage("/win.png");
                   //Picture shows when it fails
        imgFail=RaidenMIDlet.createImage("/fail.png");
    }
    
    /**
     * Each pass runs input, tick and draw unless paused, then waits out the rest of the 50 ms
     * frame. For example, a frame that took 20 ms waits 30 ms, and one that took 60 ms only
     * yields. While paused the loop keeps waiting without updating or drawing.
     */
    public void run(){
        Thread currentThread=Thread.currentThread();
        try{
        while(currentThread==animationThread){
            long startTime=System.currentTimeMillis();
            if(!isPaused){
            input();  // Handle key input
            tick();   // Update the game state
            draw();   // Draw the frame

            }
            long timeTaken=System.currentTimeMillis()-startTime;    // Time spent on this frame
    
            if(timeTaken<MILLIS_PER_TICK){
                // wait needs the canvas monitor; this is the same lock that start and stop take.
                synchronized(this){
                    this.wait(MILLIS_PER_TICK-timeTaken);
                }
            }else{
                Thread.yield();
            }
        }
        }catch(InterruptedException ie){}
    }

    /**
     * Called on the platform's event thread. Once the game is won or lost, any key reports the
     * score to the midlet, and the fire and soft-key checks below still run afterwards.
     */
    protected void keyPressed(int keyCode){
        if(isWin||isFail){
            midlet.endGame(score);
        }
        if(getGameAction(keyCode)==FIRE){
            // A local i is used so the shared loop counter that tick and draw use on the game
            // thread is not changed.
            for(int i=0;i<3;i++){
                if(!bullets[i].isAlive()){
                // Uses the first idle bullet of the three and places it at the player's reference
                // x minus 6 and top y. If all three are in flight, the press does nothing.
                bullets[i].setAlive(player.getRefPixelX()-6,player.getY());
                break;
                }
            }
        }else if(keyCode==-7){   // right soft key
            // Setting isPaused makes run skip updates until resumeGame clears it.
            isPaused=true;
            midlet.stopGame();
        }

    }
    
     public void resumeGame(){
        isPaused=false;
    }
    
    /**
     * Reads the held-key state once per frame. Because of the else-if chain, only one direction
     * moves per tick, in the order left, right, up, down.
     */
    private void input(){
        int keyStates=getKeyStates();
        if(player.isAlive()){ // When the player is alive
            if((keyStates&LEFT_PRESSED) !=0){
                player.move(LEFT);  // Go left
            }else if((keyStates&RIGHT_PRESSED)!=0){
                player.move(RIGHT);  // Go right
            }else if((keyStates&UP_PRESSED) !=0){
                player.move(UP);      // Go Up
            }else if((keyStates&DOWN_PRESSED)!=0){
                player.move(DOWN);  // Go down
            }
        }

    }

    /**
     * Paints the background for the score band (up to 4000, up to 7000, up to 10100), then the
     * sprites, HUD, score and, when the game is over, the end screen, and flushes the frame in one
     * call.
     */
    private void draw(){
        if(score<=4000){
            g.drawImage(imgBack1, 0, backY, 0);
            // When backY is positive, a gap shows above the image, so a second copy is drawn above
            // it to tile the scroll.
            if(backY>0&&backY<CanvasHeight){
                g.drawImage(imgBack1, 0, backY-imgBack2.getHeight(), 0);
            }
        }
        if(score>4000&&score<=7000){
            g.drawImage(imgBack2, 0, backY, 0);
            if(backY>0&&backY<CanvasHeight){
                g.drawImage(imgBack2, 0, backY-imgBack2.getHeight(), 0);
            }
        }
        if(score>7000&&score<=10100){
            g.drawImage(imgBack3, 0, backY, 0);
            if(backY>0&&backY<CanvasHeight){
                g.drawImage(imgBack3, 0, backY-imgBack2.getHeight(), 0);
            }
        }
        player.paint(g); // draw player
        for(i=0;i<3;i++){
            bullets[i].draw(g); // The bullet is painted
        }   
               
        enemy1.draw(g); // draw enemy 1
        enemy2.draw(g); // draw enemy 2
        for(i=0;i<8;i++){
            enemy3456[i].draw(g); // enemies 3456 are painted
        }
        bonus.draw(g);  // paint bonus
        
        g.drawImage(imgState, 0, CanvasHeight-10, Graphics.LEFT|Graphics.TOP);
        g.setColor(0xffff00);   // Painting Energy Yellow
        // The bar starts 8 pixels in and is as wide as energy; for example, energy 24 fills 24 of
        // 40 pixels.
        g.fillRect(8,CanvasHeight-10+3,energy,4);// Painting Yellow Background (Dynamic Call)
        
        if(isExploded){ // draw the explosion
            g.drawImage(imgExploded, expX, expY, Graphics.LEFT|Graphics.TOP);
            // Cleared after drawing, so an explosion shows for one frame unless tick sets it
            // again.
            isExploded=false;
        }

        // Life 0 or below matches no case, so no icons are drawn.
        switch(life){   // draw the player's life bar
            case 1:
                g.drawImage(imgLife, imgLife.getWidth()+60, CanvasHeight-imgLife.getHeight(), Graphics.LEFT|Graphics.TOP);
                break;
            case 2:
                g.drawImage(imgLife, imgLife.getWidth()+60, CanvasHeight-imgLife.getHeight(), Graphics.LEFT|Graphics.TOP);
                g.drawImage(imgLife, 2*imgLife.getWidth()+60, CanvasHeight-imgLife.getHeight(), Graphics.LEFT|Graphics.TOP);
                break;
            case 3:
                g.drawImage(imgLife, imgLife.getWidth()+60, CanvasHeight-imgLife.getHeight(), Graphics.LEFT|Graphics.TOP);
                g.drawImage(imgLife, 2*imgLife.getWidth()+60, CanvasHeight-imgLife.getHeight(), Graphics.LEFT|Graphics.TOP);
                g.drawImage(imgLife, 3*imgLife.getWidth()+60, CanvasHeight-imgLife.getHeight(), Graphics.LEFT|Graphics.TOP);
                break;
        }
        g.setFont(font);
        g.setColor(0xffffff);
        // The label starts six 's' widths from the right edge, on the bottom line of the font.
        g.drawString("Menü", CanvasWidth-fontWidth*6, CanvasHeight-fontHeight, Graphics.LEFT|Graphics.TOP);
        drawScore(g);   // draw current score
        // The end screen is painted over the finished frame, so only the result picture and
        // message stay visible.
        if(isWin||isFail){
            g.setColor(0x000000);      // At the end of the game; Set background color to black
            g.fillRect(0, 0, CanvasWidth, CanvasHeight);  // draw a black background
            if(isWin){
                g.drawImage(imgWin,CanvasWidth/2, CanvasHeight/2, Graphics.HCENTER|Graphics.VCENTER);
            }
            if(isFail){
                g.drawImage(imgFail,CanvasWidth/2, CanvasHeight/2, Graphics.HCENTER|Graphics.VCENTER);
            }
            // The message only shows on a loss in which the score beat the midlet's stored high
            // score.
            if(score>midlet.highScore&&isFail){
                g.setColor(0xffffff);
                g.drawString("En yüksek Puan",55, CanvasHeight/2+40, Graphics.LEFT|Graphics.TOP);
            }

        }
        flushGraphics();
    }


    /**
     * Draws five digits right-aligned at the top, each 7 pixels wide with a 1 pixel gap; digit k
     * from the right sits at CanvasWidth - 8k. For example, 1234 is drawn as 0,1,2,3,4. Each index
     * stays within 0 to 9 only while score is below 100000.
     */
    private void drawScore(Graphics g){
        
        i=score/10000;
        g.drawImage(num[i], CanvasWidth-5*7-5,0,Graphics.LEFT|Graphics.TOP);
        i=(score%10000)/1000;
        g.drawImage(num[i], CanvasWidth-4*7-4,0,Graphics.LEFT|Graphics.TOP);
        i=(score%1000)/100;
        g.drawImage(num[i], CanvasWidth-3*7-3,0,Graphics.LEFT|Graphics.TOP);
        i=(score%100)/10;
        g.drawImage(num[i], CanvasWidth-2*7-2,0,Graphics.LEFT|Graphics.TOP);
        i=score%10;
        g.drawImage(num[i], CanvasWidth-7-1,0,Graphics.LEFT|Graphics.TOP);



    }

    /**
     * Advances one frame: it spawns enemies and the bonus, scrolls, moves sprites, then resolves
     * pickups, contacts and hits, and finally checks for loss or win. Score changes made here
     * decide which boss spawns on the next tick.
     */
    private void tick(){
        Enemy3456Cnt++;
        if(Enemy3456Cnt%15==0){
             // Masking the sign bit keeps the remainder between 0 and 7. A spawn is tried every 15
             // ticks (750 ms), and it is skipped if the chosen slot is already alive.
             i=(random.nextInt()&0x7fffffff)%8;
             if(!enemy3456[i].isAlive()){
                 enemy3456[i].setAlive(true);
             }
        }
        bonusCnt++;
        if(bonusCnt%5==0&&!bonus.isAlive()){
            bonus.setAlive(true);
        }
                                      
        backY++; // Background coordinate movement
        // Once the image's top reaches the bottom of the screen, the scroll resets to the start
        // position that init set.
        if(backY==CanvasHeight){
            backY=CanvasHeight-imgBack1.getHeight();
        }
        
        for(i=0;i<8;i++){
            enemy3456[i].tick();     
        }
        bonus.tick();              
        player.tick();             
        //the player picks up the bonus
        if(bonus.isAlive()&&player.collidesWith(bonus, false)){
           bonus.setAlive(false);
           //To control audio
           if(midlet.set[0]){
           }
           switch(bonus.bonusType){     
                case 0:     // more speed
                    player.speedup();
                    break;
                case 1:     // more life
                    life++;
                    if(life>3){
                        life=3;
                    }
                    break;
                case 2:     // more energy
                    // Capped at 40.
                    energy=energy+16;
                    if(energy>40){
                        energy=40;
                    }
                    break;
           
           }
        }
        for(i=0; i<3; i++){
            bullets[i].tick();
        }
        
        // Enemy 1 comes back while the score is in any of three 400-point bands; enemy 2 does the
        // same for its bands below.
        if(((1400>=score&&score>=1000)||(2400>=score&&score>=2000)||(6400>=score&&score>=6000))&&!enemy1.isAlive()){
            enemy1.setAlive(true);
        }
        if(((3500>=score&&score>=3100)||(8500>=score&&score>=8000)||(9500>=score&&score>=9000))&&!enemy2.isAlive()){
            enemy2.setAlive(true);
        }
        
        enemy1.tick(player.getRefPixelX()); 
        // Contact costs a life, refills energy and calls setAlive(true) on the player.
        if(enemy1.isAlive()&&player.collidesWith(enemy1,false)){
            life--;
            energy=40;
            player.setAlive(true);
        }
        enemy2.tick();
        if(enemy2.isAlive()&&player.collidesWith(enemy2,false)){
            life--;
            energy=40;
            player.setAlive(true);
        }


        // Each enemy shot that hits removes 8 energy, so five hits take a full bar of 40 to 0. The
        // shot is cleared so it counts once.
        if(enemy1.isBullet1Alive){
            if(player.collidesWith(enemy1.bullet1,false)){
                enemy1.isBullet1Alive=false;
                isExploded=true;
                expX=player.getX();   //record the explosion point
                expY=player.getY();
                energy=energy-8;
            }
        }
        if(enemy1.isBullet2Alive){
            if(player.collidesWith(enemy1.bullet2,false)){
                enemy1.isBullet2Alive=false;
                isExploded=true;
                expX=player.getX();   //record the explosion point
                expY=player.getY();
                energy=energy-8;
            }
        }
        if(enemy2.isBullet1Alive){
            // Enemy 2 shots use pixel-level tests, while the other collisions use bounding boxes.
            if(player.collidesWith(enemy2.bullet1,true)){  //pixel-level collision for enemy 2 bullets
                enemy2.isBullet1Alive=false;
                isExploded=true;
                expX=player.getX();   //record the explosion point
                expY=player.getY();
                energy=energy-8;
            }
        }
        if(enemy2.isBullet2Alive){
            if(player.collidesWith(enemy2.bullet2,true)){
                enemy2.isBullet2Alive=false;
                isExploded=true;
                expX=player.getX();   //record the explosion point
                expY=player.getY();
                energy=energy-8;
            }
        }

        for(i=0; i<3; i++){
            // Each bullet that overlaps a boss in this tick takes one point from its energy; the
            // boss dies and gives 400 points only when that count reaches exactly 0.
            if(enemy1.isAlive()&&bullets[i].isAlive()&&bullets[i].collidesWith(enemy1,false)){
                isExploded=true;
                expX=bullets[i].getRefPixelX();
                expY=bullets[i].getRefPixelY();
                enemy1.energy--;
                if(enemy1.energy==0){
                    enemy1.setAlive(false);
                    score=score+400;
                    if(midlet.set[0]){
                    }
                }
            }
            if(enemy2.isAlive()&&bullets[i].isAlive()&&bullets[i].collidesWith(enemy2,false)){
                isExploded=true;
                expX=bullets[i].getRefPixelX();
                expY=bullets[i].getRefPixelY();
                enemy2.energy--;
                if(enemy2.energy==0){
                    enemy2.setAlive(false);
                    score=score+400;
                    if(midlet.set[0]){
                    }
                }
            }
        }
   
        for(i=0;i<8;i++){
            // j is used here because i is already the outer counter; sharing it would break the
            // outer loop.
            for(j=0;j<3;j++){
            	if(enemy3456[i].isAlive()&&bullets[j].isAlive()&&bullets[j].collidesWith(enemy3456[i],false)){
                    isExploded=true;
                    expX=enemy3456[i].getX();
                    expY=enemy3456[i].getY();
                    enemy3456[i].setAlive(false);
                    // A bullet that kills a small enemy is used up, and the hit gives 100 points.
                    bullets[j].setAlive(false);
                    score=score+100;
            			if(midlet.set[0]){
                        }
                }    
            } 
        	// Ramming a small enemy destroys it but costs a life and refills energy.
        	if(enemy3456[i].isAlive()&&player.collidesWith(enemy3456[i],false)){
                    enemy3456[i].setAlive(false);     
                    isExploded=true;
                    expX=enemy3456[i].getX();
                    expY=enemy3456[i].getY();
                    life--;
                    energy=40;
        			player.setAlive(true);//player resurrection
            }
            if(enemy3456[i].isBulletAlive){
            	if(player.collidesWith(enemy3456[i].bullet,false)){
			isExploded=true;
			expX=player.getX();
			expY=player.getY();
            enemy3456[i].isBulletAlive=false;
			energy=energy-8;
            }    
             }
        			
        }
        // Running out of energy costs one life and refills the bar. Two shots in one tick can
        // take it below 0.
        if(energy<=0){
                    life--;   
                    energy=40;
        			if(midlet.set[0]){
			}
         }
        // Starting from 2, the third lost life makes the game a loss.
        if(life<=-1){
            isFail=true;
            if(midlet.set[0]){
            }
        }
        // 10000 points wins the game; the vibrate settings are passed to the midlet when set[1] is
        // on.
        if(score>=10000){
            isWin=true;
            if(midlet.set[0]){
            }
        	if(midlet.set[1]){     //vibrate the phone
			midlet.vibrate(100,100,3);
				}
		}
       
    }
    
}
