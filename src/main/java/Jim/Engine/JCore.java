/*
 * Runs the game on a Canvas whose own thread requests a repaint every FpsTime milliseconds while
 * Stop is 0, with screen, font, key and state data kept in static fields that the engine classes
 * share. The constructor sizes the screen, sets 25 fps, measures the default font, loads the logo
 * images and enters GAME_LOGO before doInit starts the thread, so all of that is ready for the
 * first frame. update calls the subclass's keyAction, shows the logo for one frame, then draws a
 * loading bar and calls loadRes each frame until the bar passes LOAD_NUM+1 and GAME_TITLE begins.
 */
package Jim.Engine;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 主框架类,集合了所有的API方法
public abstract class JCore extends Canvas implements Runnable
{
	public JImageRes ImageRes=null;

	public static int ScreenWidth;		   // 屏幕宽度
	public static int ScreenHeight;		   // 屏幕高度
	public static int GameScreenWidth;	   // 游戏屏幕宽度
	public static int GameScreenHeight;	   // 游戏屏幕高度
	public static short PosX,PosY;		   // 游戏屏幕位置
	public static Font Font_2;			   // 字体
	public static short FontWidth;		   // 字宽
	public static short EnglishFontWidth;  // 英文字宽
	public static short FontHeight;		   // 字高
	public final short LOGO_WIDTH = 128;   // Logo宽度
	public final short LOGO_HEIGHT = 128;  // Logo高度
	public static int DelayTime;		   // 帧控制
	public static int CountTime;		   // 帧控制
	public static boolean Draw;			   // 是否画图
	public static boolean Update;		   // 是否更新画面
	public static int FpsTime;			   // 帧频率

	public static boolean Init=false;	   // 是否初始化游戏
	public static byte Stop=0;			   // 暂停标志
	public final byte LOAD_NUM = 10;	   // 装入数量
	public final byte LOAD_BAR_WIDTH  = 80;
	public final byte LOAD_BAR_HEIGHT = 3;
	/**
	 * Reset to 0 by doInit; nothing in this class raises it, so loadRes has to, or GAME_LOAD never
	 * ends.
	 */
	protected short LoadingBarProgress;

	public static byte GameState;
	public static byte OldGameState;
	public static final byte GAME_NULL = -1;
	public static final byte GAME_SP_LOGO = 0;
	public static final byte GAME_LOGO = 1;
	public static final byte GAME_LOAD = 2;
	public static final byte GAME_TITLE = 3;
	public static final byte GAME_MENU = 4;
	public static final byte GAME_ACT = 5;
	public static final byte GAME_CONTROL = 6;

	protected Image logo_img=null, load_doll_img=null;

	private int Keypad;
	private int Keyrel;
	public static boolean release;

	public static JSound Sound=null;			   // 声音
	/**
	 * One flag per key index set by keyPressed: 0 to 9 for the digit keys, 10 for star, 11 for
	 * pound, 12 and 13 for the left and right system keys; arrow keys and fire reuse 2, 8, 4, 6
	 * and 5.
	 */
	public static boolean KeyState[] = new boolean[14];
	public static byte KeyIndex;			   // 按键索引
	public static final byte INSERT_MARK = 1;  // 插入标志
	private Thread GameThread;				   // 游戏主线程
	private byte Fps;						   // 帧频率

	public JCore(boolean full_screen,boolean double_size, int screen_w, int screen_h, int game_screen_w, int game_screen_h)
	{
		if (full_screen)
			setFullScreenMode(true);		    // 全屏

		setScreen(screen_w,screen_h,game_screen_w,game_screen_h);
		setFps((byte)25);							// 设置帧

		Font_2 = Font.getDefaultFont();

		FontHeight = (short)Font_2.getHeight();
		setFontWidth((short)Font_2.charWidth('中'));	// 全形字宽

		ImageRes=null;
		logo_img = JTool.createImage("logo.png");
		load_doll_img = JTool.createImage("load.png");

		setGameState(GAME_LOGO);

		doInit();
	}
	public void doThread()
	{
		GameThread = new Thread(this);
		GameThread.start();
	}
	public void doInit()
	{
		LoadingBarProgress = 0;
		KeyIndex=-1;
		JCore.Draw=true;
		Update=true;
		doThread();
	}
	public void setPosXY(short x,short y)
	{
		PosX=x;
		PosY=y;
	}
	public static void clearKeyState()
	{
		KeyIndex=-1;
		for(int i=0;i<KeyState.length;i++)
		{
			KeyState[i]=false;
		}
	}
	/**
	 * fps：帧频率。
	 * */
	public void setFps(byte fps)
	{
		// Values of 0 or less become 1 so the division never divides by zero; 25 gives FpsTime 40
		// ms and 1 gives 1000 ms.
		if(fps<=0)
			fps = 1;

		Fps = fps;

		FpsTime = 1000/Fps;
	}
	public void setFontWidth(short width)			// 设置字宽。
	{
		FontWidth = width;
	}
	public void setScreen(int screen_w, int screen_h, int game_screen_w, int game_screen_h)
	//------ 设置屏幕大小 ------
	{
		// A -1 for either screen size takes the canvas size for both the screen and the game area,
		// and the game size arguments are ignored.
		if( screen_w==-1 || screen_h==-1 )
		//---------- 使用设备屏幕大小 ----------
		{
			ScreenWidth = getWidth(); 
			ScreenHeight = getHeight();
			GameScreenHeight = ScreenHeight;
			GameScreenWidth = ScreenWidth;
		}
		else
		//--------------------------------
		{
			ScreenWidth = screen_w; 
			ScreenHeight = screen_h;
			GameScreenHeight = game_screen_h;
			GameScreenWidth = game_screen_w;
		}
		// Centres the game area in the screen: a 240 by 320 screen with a 176 by 208 game area
		// gives PosX 32 and PosY 56.
		setPosXY((short)((ScreenWidth-GameScreenWidth)/2),(short)((ScreenHeight-GameScreenHeight)/2));
		//-------------- 设置可视的屏幕 --------------
		JTool.set(PosX,PosY,ScreenWidth+100,ScreenHeight+100);		// 根据坐标包括裁剪屏幕
	}
	public static void pause()
	//------ 暂停游戏 ------
	{
		Stop = 1;
	}
	public static void playSound(int index,int Loop)
	//------ 播放声音 -------
	{
		if(Sound!=null)
			Sound.play(index,Loop);
	}
	public static void resume()
	{
		Stop = 0;
	}

	public void run()  //游戏线程循环
	{
		while(true)
		{
			if( Stop==0 )
			{
				long st=0,et=0;
				st = System.currentTimeMillis();
				repaint(0,0,ScreenWidth,ScreenHeight);
				et = System.currentTimeMillis();
				long time = et-st;
				// Sleeps out the rest of the frame: if the repaint request took 5 ms at FpsTime
				// 40, the thread sleeps 35 ms; a slower request skips the sleep.
				if(time<FpsTime)
				{
					try 
					{ 
						Thread.sleep(FpsTime-time);
					}
					catch(Exception e){ }
				}
			}
		}
	}
	public abstract void init();
	public abstract void keyAction();
	public abstract void loadRes();

	public void drawLoadingDoll(Graphics g, int x , int y, int frame)
	//--------------- 绘制读取图片 ---------------
	{
		JTool.drawClipImage(g, load_doll_img, x, y, frame, 20, 20);
	}
	public static int getGameState()
	//---------- 获得游戏状态 -----------
	{
		return GameState;
	}
	public void keyPressed(int keyCode)
	{
		try
		{
			int GameKey=0;
			Keypad=keyCode;

			int numKeys = JDefine.LEFT_SYSTEM_KEY.length;

			// Codes in JDefine give 12 for the left and 13 for the right system key; the right
			// table is walked with the left table's length, so it needs at least as many entries.
			for( int i=0; i<numKeys; i++ )
			//---------- 最左边系统键 ----------
			{
				if (Keypad == JDefine.LEFT_SYSTEM_KEY[i] )
					KeyIndex=12;
			}
			for( int i=0; i<numKeys; i++ )
			//--------- 最右边的系统键 ---------
			{
				if (Keypad == JDefine.RIGHT_SYSTEM_KEY[i] )
					KeyIndex=13;
			}

			if(Keypad >= Canvas.KEY_NUM0 && Keypad <= Canvas.KEY_NUM9)			  //数字按键
				KeyIndex = (byte)(Keypad-Canvas.KEY_NUM0);
			else if(Keypad ==Canvas.KEY_STAR)
				KeyIndex = 10;
			else if(Keypad==Canvas.KEY_POUND)
				KeyIndex = 11;
			//------------------ 方向键映射到数字键 2/8/4/6/5 ------------------
			GameKey = getGameAction(keyCode);
			// The game action is checked after the raw codes, so a key that also maps to UP, DOWN,
			// LEFT, RIGHT or FIRE ends as 2, 8, 4, 6 or 5 even if it is a digit key; an invalid
			// code makes getGameAction throw, which the empty catch absorbs.
			if (GameKey == Canvas.UP)
				KeyIndex=2;
			else if (GameKey == Canvas.DOWN)
				KeyIndex=8;
			else if (GameKey == Canvas.LEFT)
				KeyIndex=4;
			else if (GameKey == Canvas.RIGHT)
				KeyIndex=6;
			else if (GameKey == Canvas.FIRE)
				KeyIndex=5;
			//---------------------------------- 按键同步完成 ----------------------------------
		}
		catch (Exception ex)
		{
		}
		finally
		{
			// KeyIndex is not reset at the start, so a key matching nothing marks whatever index
			// is still set from before unless clearKeyState ran in between; release false marks
			// this as a press.
			if(KeyIndex!=-1)
			{
				KeyState[KeyIndex]=true;
				release=false;
			}
		}
	}
	public void keyReleased(int keyCode)
	{
		try
		{
			int GameKey=0;
			Keyrel=keyCode;

			// Only the 8 key, or a key whose game action is DOWN, is recognised on release; it is
			// marked in KeyState like a press, and release true is what tells the two apart.
			if(Keyrel == Canvas.KEY_NUM8)
				KeyIndex=8;
			GameKey = getGameAction(keyCode);
			if (GameKey == Canvas.DOWN)
				KeyIndex=8;
		}
		catch (Exception ex)
		{
		}
		finally
		{
			if(KeyIndex!=-1)
			{
				KeyState[KeyIndex]=true;
				release=true;
			}
		}
	}
	public static void stopSound()
	{
		if(Sound!=null)
			Sound.stop();
	}

	/**
	 * 用String解析uni格式文件
	 * 文件为空时返回null，读取出错返回空字串
	 * 
	 * @param filename
	 *            String
	 * @return String
	 */
	public String read_Uni(String filename, int mark)
	{
		String strReturn = "";
		int fLen = 0;
		InputStream in = null;
		boolean flag = true;

		try
		{
			in = this.getClass().getResourceAsStream(filename);
			fLen = in.available();
			if (fLen != 0)
			{
				byte[] word_uni = new byte[fLen];
				new DataInputStream(in).readFully(word_uni);
				in.close();

				StringBuffer stringbuffer = new StringBuffer("");
				int i = 0;
				// Reads two bytes per character, low byte first: bytes 0x41 then 0x00 give 0x0041;
				// adding 256 turns negative byte values back into 0 to 255 before they are
				// combined.
				while (i < fLen)
				{
					int j = word_uni[i++];
					if (j < 0)
					{
						j = j + 256;
					}

					int k = word_uni[i++];
					if (k < 0)
					{
						k = k + 256;
					}

					char c = (char) ((k << 8) + j);

					// With INSERT_MARK every character but '\r' is kept, the first character is
					// replaced by '{' and each '\n' by "}{", so lines come out as {line1}{line2
					// with no brace closing the last; without it, '\n' and '\r' are dropped and
					// the lines run together.
					if ( (mark == JCore.INSERT_MARK) || (c != '\n'))
					{
						if ( (c == '\r'))
						{
							continue;
						}
						if (flag && mark == JCore.INSERT_MARK)
						{
							stringbuffer.append('{');
						}
						else if (c == '\n' && mark == JCore.INSERT_MARK)
						{
							stringbuffer.append('}');
							stringbuffer.append('{');
						}
						else
						{
							stringbuffer.append(c);
						}
					}
					flag = false;
				}
				strReturn = stringbuffer.toString();
				word_uni = null;
				stringbuffer = null;
				in = null;
			}
			else
			{
				in.close();
				return null;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			strReturn = "";
		}
		return strReturn;
	}

	public static boolean delayCount(long time)
	//---------- 返回延迟时间数 ----------
	{
		// All callers share the one static CountTime, which grows by FpsTime per call: with
		// FpsTime 40 and time 200 the fifth call returns true and resets it to 0.
		CountTime = CountTime+FpsTime;

		if(CountTime>=time)
		{
			CountTime = 0;
			return true;
		}
		return false;
	}

	public void update(Graphics g)
	{
		keyAction();
		switch(GameState)
		{
			case GAME_NULL:
				break;
			case GAME_LOGO:
				g.setColor( 0x000000 );
				g.fillRect(0,0,ScreenWidth,ScreenHeight);
				g.setColor(0xFFFFFF);
				JTool.fillRect(g,0,0,GameScreenWidth,GameScreenHeight);
				if(logo_img != null)
					JTool.drawImage(g,logo_img,-1000,-1000);
				System.gc();
				setGameState(GAME_LOAD);
				break;
			case GAME_LOAD:
				g.setColor(0xFFFFFF);
				JTool.fillRect(g,0,0,GameScreenWidth,GameScreenHeight);
				JTool.drawImage(g,logo_img,-1000,-1000);
				g.setColor(0xff0000);
				// Bar width is LoadingBarProgress steps of GameScreenWidth/LOAD_NUM pixels,
				// integer divided: a 176 pixel game area gives 17 pixels a step.
				JTool.fillRect(g,0,GameScreenHeight-LOAD_BAR_HEIGHT,
						LoadingBarProgress*(GameScreenWidth/LOAD_NUM),
						LOAD_BAR_HEIGHT);
				loadRes();
				// Reached at LoadingBarProgress 12; the logo images are dropped so the collector
				// can reclaim them, and update sleeps one second before Init is set and GAME_TITLE
				// begins.
				if(LoadingBarProgress>LOAD_NUM+1)
				{
					logo_img = null;
					load_doll_img = null;
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
					}
					System.gc();
					JCore.Init=true;
					setGameState(GAME_TITLE);//游戏logo结束转游戏标题，并进行游戏的初始化
				}
				break;
		}
	}
	public static void setGameState(byte state)
	//---------- 设置游戏状态 ----------
	{
		// OldGameState keeps the state being left, and clearing the keys stops a press made in the
		// old state from being acted on in the new one.
		OldGameState=GameState;
		GameState=state;
		setUpdate(true);
		clearKeyState();
	}
	public static void setUpdate(boolean bln)
	//---------- 设置是否更新画面 ----------
	{
		Update=bln;
	}
}
