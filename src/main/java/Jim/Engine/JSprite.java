/*
 * A timed, frame-strip sprite: set() prepares size, frame range, delay, state and position and
 * marks it alive, after which anmFrame() is called once per tick and uses onTime() to add
 * JCore.FpsTime to a counter until the delay is reached. The current Frame is then moved forward
 * within the Begin/End range and clamped by setFrame(). draw() passes Frame to JTool.drawClipImage
 * to pick a cell of the image. setPos, setDir and setState each keep the value they replace in the
 * matching Old field, and drawing is skipped while Alive is false.
 */
package Jim.Engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class JSprite
{
    public String StrWord = null;
    protected int Width;
    protected int Height;
    public static final byte NORMAL         = -1;
    protected int PosX;
    protected int PosY;
    public int  OldPosX = -1;
    public int  OldPosY = -1;
    protected int Frame;
    protected int BeginAnmFrame;
    protected int EndAnmFrame;
    protected int MaxFrame;     //總畫格數目
    protected short LoopCount;      //循環動作計數

    private int FrameCount;    //繪圖計數器
    private int FrameDelay;   //繪圖延遲
    /**
     * Static, so shared by all instances; only the constructor changes it, adding one per sprite
     * built.
     */
    private static int SpriteCount = 0;     //幾個Sprite建構Object

    protected byte Dir;
    protected byte OldDir;
    protected byte State;
    public short MovePixel;
    public  byte OldState;
    protected boolean  Alive = false;    //此Sprite是否有效使用中

    //----------------------------------------------------
    //建構
    //----------------------------------------------------
    public JSprite(){
        SpriteCount++;
    }

    /**
     * Returns true only when a finite loop count is used up, leaving Frame on EndAnmFrame-1.
     * EndAnmFrame is exclusive. With Begin 0, End 2 and loop_time 2, frames run 0,1,0,1 and then
     * stay on 1 with true returned. A loop_time of -1 wraps to BeginAnmFrame forever and never
     * returns true.
     */
    public boolean anmFrame(int loop_time){
        boolean play = false;
        if(this.onTime())   // 執行到下一個畫格
        {
            if( (++this.Frame) >=  this.EndAnmFrame )
            {
            	if(loop_time == -1)
            		this.Frame = this.BeginAnmFrame;
            	else if( (++this.LoopCount) >= loop_time)
                {
                    this.Frame = this.EndAnmFrame -1;//結束畫在最後一格上
                    play = true;
                    this.LoopCount = 0;
                }else
                    this.Frame = this.BeginAnmFrame;
            }
            // Passes the new frame through setFrame so it can never go past MaxFrame-1, even if
            // the animation range is wider than the image.
            this.setFrame(this.Frame);
        }
        return play;
    }

    public void draw(Graphics g, Image img, int x, int y)
    {
        if(this.Alive)
            JTool.drawClipImage(g, img, x, y, this.Frame, this.Width, this.Height);
    }

    public void draw(Graphics g, Image img)
    {
        if(this.Alive){
            JTool.drawClipImage(g, img, this.PosX, this.PosY, this.Frame, this.Width, this.Height);
        }
    }

    public void drawStrWord(Graphics g)
    {
        // The color is set before the Alive check, so it changes even when nothing is drawn.
        g.setColor(0xffffff);
        if(this.Alive && this.StrWord!=null ){
            JTool.drawString(g, this.StrWord, this.PosX, this.PosY, (byte)0, null);
        }
    }

    public boolean getAlive()
    {
        return this.Alive;
    }

    public int getHeight(){
        return this.Height;
    }

    public int getPosX(){
        return this.PosX;
    }

    public int getPosY(){
        return this.PosY;
    }

    public byte getState(){
        return this.State;
    }

    /**
     * Measured with JCore.Font_2; a null word counts as width 0.
     */
    public int getStrWidth(){
        if(this.StrWord!=null)
            return JCore.Font_2.stringWidth(this.StrWord);
        else
            return 0;
    }

    public int getWidth(){
        return this.Width;
    }


    /**
     * Each step moves MovePixel pixels. A direction that matches none of the four cases is still
     * recorded by setDir, but the position stays where it was.
     */
    public void move(byte dir)
    {
        this.setDir(dir);
        switch(this.Dir){
            case JDefine.UP:
                this.PosY -= this.MovePixel;
                break;
            case JDefine.DOWN:
                this.PosY += this.MovePixel;
                break;
            case JDefine.LEFT:
                this.PosX -= this.MovePixel;
                break;
            case JDefine.RIGHT:
                this.PosX += this.MovePixel;
                break;
        }
    }

    /**
     * The counter is reset to 0 rather than reduced by the delay, so any extra time is dropped.
     * With a delay of 300 and an FpsTime of 100, this is true on every third call.
     */
    public boolean onTime()
    {
        if( (this.FrameCount += JCore.FpsTime) >= this.FrameDelay)
        {
            this.FrameCount = 0;
            return true;
        }
        return false;
    }

    //宣告
    public void set(int x, int y, int w, int h, int frame, int mframe)
    {
        this.Width = w;
        this.Height = h;
        this.FrameCount = 0;
        this.MaxFrame = mframe;
        // A frame count of 0 becomes 1, so setFrame can clamp to frame 0 instead of to -1.
        if(mframe==0)
            this.MaxFrame = 1;
        this.Frame = frame;
        this.setFrameDelay(300);
        // The default animation shows frames 0 and 1, because the end value is exclusive.
        this.setFrameAnm(0, 2);
        this.setState(NORMAL);
        this.setDir(NORMAL);
        this.setAlive(true);
        // Runs after the other fields are set, so OldPosX/OldPosY take whatever position the
        // sprite held before this call.
        this.setPos(x, y);
        this.LoopCount = 0;
    }

    public void setAlive(boolean b)
    {
        this.Alive = b;
    }

    public void setDir(byte d)
    {
        this.OldDir = this.Dir;
        this.Dir = d;
    }


    //指定畫格
    public void setFrame(int Frame)
    {
        // Only the upper end is clamped; a value at or above MaxFrame becomes the last frame.
        if(Frame < this.MaxFrame)
            this.Frame = Frame;
        else
            this.Frame = this.MaxFrame -1;
    }

    //指定畫格動畫
    public void setFrameAnm(int Begin, int End)
    {
        this.BeginAnmFrame = Begin;
        this.EndAnmFrame = End;
    }

    //繪圖速度
    public void setFrameDelay(int d)
    {
        this.FrameDelay = d;
    }

    public void setMovePixel(short n){
        this.MovePixel = n;
    }

    public void setPos(int x, int y)
    {
        this.OldPosX = this.PosX;
        this.OldPosY = this.PosY;
        this.PosX = x;
        this.PosY = y;
    }

    public void setState(byte s)
    {
        this.OldState = this.State;
        this.State = s;
    }

    public void setStrWord(String str){
        this.StrWord = str;
    }

}
