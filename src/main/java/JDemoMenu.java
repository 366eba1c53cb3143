/*
 * Runs an optional trial-mode front end for the game. read loads a UTF-16LE config resource,
 * flattens it into {key value} groups that getSetWord searches, and returns true only when a
 * nonzero DEMO value is present, after which initMenu builds the opening menu. The host calls
 * update each frame: it handles keys and draws the menu or purchase text, or during play only a
 * countdown box. Starting the trial schedules a one-second CounterTime on a Timer that swaps in
 * the closing menu from the timer thread, so DemoMode, MenuState and the menu fields are shared
 * across threads.
 */
import Jim.Engine.JCore;
import Jim.Engine.JMainLet;
import Jim.Engine.JTool;
import Jim.Engine.JWord2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

public class JDemoMenu
{
	public CounterTime GameTimer = null;
	public Timer Timer = null;
	public boolean StartDemoTime = false;
	/**
	 * Trial length, read as minutes from TIME and stored in seconds by initMenu; compared with
	 * CounterTime.DemoTime.
	 */
	public int DemoTimeLimit;
	/**
	 * Which screen update shows; MenuState separately says whether the menu is the opening one or
	 * the closing one.
	 */
	public byte DemoMode = DEMO_MENU;
	public String GameName;
	public String[] Menu;
	public final static byte	DEMO_MENU = 0;
	public final static byte	DEMO_PLAY = 1;
	public final static byte	DEMO_BUY_INFO = 2;
	public final static byte	DEMO_PLAY_OVER = 3;
	public String	DEMO_MENU_WORD[] = {"本遊戲為試玩版本，試玩時間五分鐘。",
										"開始試玩",
										"購買完整版"};
	public String	DEMO_MENU_OVER_WORD[] = {"試玩結束，感謝您的試玩。",
										"購買完整版",
										"離開遊戲"};
	/**
	 * Highlighted item, counted from 0 over Menu[1..]; Menu[0] is the scrolling title line.
	 */
	public byte SelectIndex = 0;
	public byte DemoVersion = -1; // 0:非試玩 1:購買網址 2:購買資訊
	/**
	 * Config text as built by read_Uni in mode 1, one {...} group per source line.
	 */
	public String SetWord = null;
	public int TitlePosX;
	public int MenuPosX;
	public int MenuPosY;
	public boolean Update = true;
	public byte MenuState;
	public JWord2 BuyInfo;
	public boolean ShowTime = true;

	public final static String SETWORD[] = {"DEMO","TIME","URL","INFO"};
	public JDemoMenu()
	{ }
	/**
	 * Finds the key by matching its first character and then the following substring, skips one
	 * separator character, and returns up to the next '}'; for "{TIME=3}" and key "TIME" this
	 * yields "3". The scan does not stop at a match, so a later duplicate key wins; an absent key
	 * gives "NULL" and no config gives null.
	 */
	public String getSetWord(String n_keyWord)
	{
		String word = "NULL";
		if (SetWord == null)
			return null;
		for (int i = 0; i < SetWord.length(); i++)
		{
			if (SetWord.charAt(i) == n_keyWord.charAt(0))
			{
				String s = SetWord.substring(i,i + n_keyWord.length());
				if (s.compareTo(n_keyWord) == 0)
				{
					int s_index = i + n_keyWord.length() + 1;
					for (int j = s_index; j < SetWord.length(); j++)
					{
						if (SetWord.charAt(j) == '}')
						{
							word = SetWord.substring(s_index, j);
							break;
						}
					}
				}
			}
		}
		return word;
	}
	public void gotoBuyInfo()
	{
		DemoMode = DEMO_BUY_INFO;
		BuyInfo.Init(getSetWord("INFO"),6 - JCore.PosX, 6 - JCore.PosY, JCore.ScreenWidth - 12, JCore.ScreenHeight - 12, JCore.FontWidth,false,3,false);
	}
	public void gotoBuyURL()
	{
		try
		{
			String URL = getSetWord("URL");
			// Without a URL key the purchase text is shown instead.
			if (URL.compareTo("NULL") == 0)
			{
				DemoMode = DEMO_BUY_INFO;
				BuyInfo.Init(getSetWord("INFO"),6 - JCore.PosX, 6 - JCore.PosY, JCore.ScreenWidth - 12, JCore.ScreenHeight - 12, JCore.FontWidth,false,3,false);
				return;
			}
			// The URL is handed to the device and the game quits; any failure is swallowed and the
			// menu stays.
			JMainLet.Instance.platformRequest(URL);
			JMainLet.Instance.quit();
		}
		catch (Exception e)
		{
		}
	}
	public void initMenu(String s[])
	{
		Menu = s;
		SelectIndex = 0;
		// Only the opening menu reads TIME: "3" rewrites the title to three minutes and sets the
		// limit to 180 seconds. Menu aliases the passed array, so the title is replaced inside
		// DEMO_MENU_WORD itself.
		if (MenuState == DEMO_MENU)
		{
			String s2 = getSetWord("TIME");
			try
			{
				if (s2.compareTo("NULL") == 0)
					DemoTimeLimit = 5; // 分
				else
					DemoTimeLimit = Integer.parseInt(s2);
				Menu[0] = "本遊戲為試玩版本，試玩時間" + DemoTimeLimit + "分鐘。";
				DemoTimeLimit *= 60;
			}
			catch (Exception e)
			{
			}
		}
		// Title starts at 90% of the game width and scrolls left in update.
		TitlePosX = JCore.GameScreenWidth - JCore.GameScreenWidth / 10;
		MenuPosX = (JCore.GameScreenWidth - (Menu[0].length() * JCore.FontWidth)) / 2;
		// Centres Menu.length rows of 1.5 font heights; with height 208, font height 12 and three
		// rows, each row is 18 and MenuPosY is (208 - 54) / 2 = 77.
		MenuPosY = (JCore.GameScreenHeight - (Menu.length * (JCore.FontHeight + JCore.FontHeight / 2))) / 2;
		BuyInfo = new JWord2();
	}
	public void keyAction()
	{
		if (JCore.KeyIndex == -1)
			return;
		if (DemoMode == DEMO_BUY_INFO)
		{
			// Any key in the purchase view marks the text for one redraw in update.
			Update = true;
			if (JCore.KeyState[2])
				BuyInfo.prev();
			else if (JCore.KeyState[8] && !JCore.release)
				BuyInfo.next();
			else if (JCore.KeyState[5])
				JMainLet.Instance.quit();
			return;
		}
		if (DemoMode == DEMO_MENU)
		{
			if (JCore.KeyState[8] == true && !JCore.release)
			{
				// Selection wraps over the Menu.length - 1 items after the title; with three
				// entries it toggles between 0 and 1.
				if (++SelectIndex > Menu.length - 2)
					SelectIndex = 0;
			}
			if (JCore.KeyState[2] == true)
			{
				if (--SelectIndex < 0)
					SelectIndex = (byte)(Menu.length - 2);
			}
			if (JCore.KeyState[5] == true)
			{
				if (SelectIndex == 0)
				{
					// On the closing menu item 0 buys and item 1 quits; on the opening menu item 0
					// starts the trial.
					if (MenuState == DEMO_PLAY_OVER)
					{
						if (DemoVersion == 1)
							gotoBuyURL();
						else if (DemoVersion == 2)
							gotoBuyInfo();
						return;
					}
					DemoMode = DEMO_PLAY;
					Timer = new Timer();
					GameTimer = new CounterTime();
					// First tick after one second, then every second.
					Timer.schedule(GameTimer, 1000,1000);
					StartDemoTime = true;
				}
				else if (SelectIndex == 1)
				{
					if (MenuState == DEMO_PLAY_OVER)
					{
						JMainLet.Instance.quit();
						return;
					}
					if (DemoVersion == 1)
						gotoBuyURL();
					else if (DemoVersion == 2)
						gotoBuyInfo();
				}
			}
		}
	}
	public boolean read(String n_File)
	{
		// Mode 1 wraps each line in braces so getSetWord can find values.
		SetWord = read_Uni(n_File,1);
		if (SetWord == null)
			return false;
		String s0 = getSetWord("DEMO");
		if (s0.compareTo("NULL") == 0)
			return false;  // Normal game.
		try
		{
			DemoVersion = (byte)Integer.parseInt(s0);
		}
		catch (Exception e)
		{
			return false;
		}
		if (DemoVersion == 0)
			return false;  // Normal game.
		GameName = getSetWord("TITLE");
		MenuState = DEMO_MENU;
		initMenu(DEMO_MENU_WORD);
		return true;
	}
	//n_mode 1:每行以 {} 包住
	public  String read_Uni(String file,int n_mode)
	{
		String str_return = null;
		try
		{
			InputStream is = getClass().getResourceAsStream(file);
			if (is != null)
			{
				// The whole resource is read at once, taking available() as its length.
				int len = is.available();
				if (len != 0)
				{
					byte word_uni[] = new byte[len];
					is.read(word_uni);
					is.close();
					is = null;
					StringBuffer stringbuffer = new StringBuffer("");
					boolean flag = true;
					for (int j = 0; j < len; )
					{
						int k,l;
						// 每兩個位元組組成一個 UTF-16LE 字元
						k = word_uni[j++];
						if (k < 0)
							k += 256;
						l = word_uni[j++];
						if (l < 0)
							l += 256;
						// Two bytes per character, low byte first: bytes 0x41 0x00 give 'A'; the
						// +256 steps undo Java's signed bytes.
						char c1 = (char)(l << 8);
						c1 += k;
						// In mode 1 the first character is replaced by '{', each newline closes
						// one group and opens the next, and carriage returns are dropped, so lines
						// a and b become {a}{b}; other modes drop newlines. A final '}' is
						// appended in every mode.
						if (n_mode == 1 || c1 != '\n')
						{
							if (c1 == '\r')
								continue;
							// 第一個字元以 '{' 取代
							if (flag && n_mode == 1)
								stringbuffer.append('{');
							else if (c1 == '\n' && n_mode == 1)
							{
								stringbuffer.append('}');
								stringbuffer.append('{');
							}
							else
							{
								stringbuffer.append(c1);
							}
						}
						flag = false;
					}
					word_uni = null;
					stringbuffer.append('}');
					str_return = stringbuffer.toString();
					stringbuffer = null;
				}
			}
		}
		catch (IOException e)
		{
		}
		return str_return;
	}
	public void update(Graphics g)
	{
		// During play only the remaining-seconds box is drawn; keys are neither read nor cleared
		// here.
		if (DemoMode == DEMO_PLAY)
		{
			if (!ShowTime)
				return;
			g.setColor(0xff5a00);
			g.fillRect(0,0, JCore.Font_2.stringWidth("試玩剩餘時間：" + String.valueOf(DemoTimeLimit - GameTimer.DemoTime)) + 2, JCore.FontHeight + 2);
			g.setColor(0xffffff);
			g.drawString("試玩剩餘時間：" + String.valueOf(DemoTimeLimit - GameTimer.DemoTime), 1, 1,0);
			g.setColor(0xffff00);
			g.drawRect(0,0, JCore.Font_2.stringWidth("試玩剩餘時間：" + String.valueOf(DemoTimeLimit - GameTimer.DemoTime)) + 2, JCore.FontHeight + 2);
			return;
		}
		keyAction();
		switch (DemoMode)
		{
			case DEMO_MENU:
				g.setColor(0x0);
				g.fillRect(0,0, JCore.ScreenWidth,JCore.ScreenHeight);
				if (GameName.compareTo("NULL") != 0)
					JTool.drawString(g,GameName,-1000,MenuPosY - JCore.FontHeight - 5,255,0xffffff,(byte)0);
				// Each time delayCount(100) allows, the title moves 5 pixels left and restarts at
				// the right edge once its estimated width has passed x 0; 20 characters at font
				// width 12 wrap at -240.
				if (JCore.delayCount(100))
				{
					TitlePosX-=5;
					if (TitlePosX + (Menu[0].length() * JCore.FontWidth) <= 0)
						TitlePosX = JCore.GameScreenWidth;
				}
				g.setColor(0xffff00);
				JTool.drawString(g,Menu[0],TitlePosX,MenuPosY);
				g.setColor(0xff5a00);
				// The bar sits behind Menu[SelectIndex + 1], using the same row formula as the
				// loop below.
				JTool.fillRect(g,0,MenuPosY + (JCore.FontHeight + JCore.FontHeight / 2) * (SelectIndex + 1) - 3,JCore.ScreenWidth,JCore.FontHeight + 6);
				for (int i = 1; i < Menu.length; i++)
				{
					g.setColor(0xffffff);
					JTool.drawString(g,Menu[i],(JCore.ScreenWidth - JCore.Font_2.stringWidth(Menu[i])) / 2,MenuPosY + (JCore.FontHeight + JCore.FontHeight / 2) * i);
				}
				break;
			case DEMO_BUY_INFO:
				// Purchase text is redrawn only after a key press set Update.
				if (Update)
				{
					g.setColor(0x0);
					g.fillRect(0,0, JCore.ScreenWidth,JCore.ScreenHeight);
					BuyInfo.draw(g, true, true);
					Update = false;
				}
				break;
		}
		JCore.clearKeyState();
	}
	class CounterTime extends TimerTask
	{
		public int DemoTime;
		public void run()
		{
			if (!StartDemoTime)
				return;
			// Post-increment: with a 180-second limit the switch happens on the tick where
			// DemoTime was 180; counting then stops, while the task stays scheduled and returns at
			// once.
			if (DemoTime++ >= DemoTimeLimit)
			{
				DemoMode = DEMO_MENU;
				MenuState = DEMO_PLAY_OVER;
				initMenu(DEMO_MENU_OVER_WORD);
				StartDemoTime = false;
			}
		}
	 }
}
