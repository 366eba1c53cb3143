import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import Jim.Engine.JCore;

/**
 * Starts SuperBubble3 in MicroEmulator (once per test JVM), stops the engine's own repainting and
 * plays it frame by frame through paint and the key handlers, as the host does.
 */
public class Game
{
	public static GameScreen screen;
	public static Graphics g;

	public static GameScreen start() throws Exception
	{
		if (screen != null)
			return screen;
		System.setProperty("java.awt.headless", "true");
		org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "SuperBubble3"});
		for (int i = 0; i < 400 && (SuperBubble3.gameScreen == null || !SuperBubble3.gameScreen.isShown()); i++)
			Thread.sleep(50);
		screen = SuperBubble3.gameScreen;
		JCore.pause();
		Thread.sleep(300);
		g = Image.createImage(176, 208).getGraphics();
		return screen;
	}
	public static void frames(int n)
	{
		for (int i = 0; i < n; i++)
			screen.paint(g);
	}
	/** A key code for a game action such as Canvas.FIRE, or a digit '0'..'9', or -6/-7. */
	public static int code(int action)
	{
		return action >= Canvas.UP && action <= Canvas.FIRE ? screen.getKeyCode(action) : action;
	}
	public static void key(int action)
	{
		screen.keyPressed(code(action));
		frames(1);
		screen.keyReleased(code(action));
		frames(1);
	}
	/** Plays until GameState is state with its setup done. */
	public static void until(int state)
	{
		until(state, 3000);
	}
	public static void until(int state, int most)
	{
		for (int i = 0; i < most && !(JCore.GameState == state && !JCore.Init); i++)
			frames(1);
		assertTrue("never reached state " + state + ", at " + JCore.GameState, JCore.GameState == state && !JCore.Init);
	}
	/** Picks "start trial" and plays to the sound prompt. */
	public static void startTrial() throws Exception
	{
		start();
		key(Canvas.FIRE);
		until(21);
	}
	/** Chooses sound off at the prompt and waits until the title menu stands. */
	public static void toTitle() throws Exception
	{
		startTrial();
		key(Canvas.LEFT);
		key(Canvas.FIRE);
		toMenu();
	}
	/** Waits until the title menu's intro has slid in and it takes keys. */
	public static void toMenu()
	{
		until(3);
		untilSub(3, 200);
	}
	/** Title menu entry 0, the map, then the stage under the map cursor. */
	public static void toPlay() throws Exception
	{
		toTitle();
		key(Canvas.FIRE);
		toMapCursor();
		key(Canvas.FIRE);
		until(5);
	}
	/** Waits on the map until its curtain is open and it takes keys. */
	public static void toMapCursor()
	{
		until(9);
		untilSub(1, 200);
	}
	/** Plays until the sub-state GameScreen.State is s, for at most `most` frames. */
	public static void untilSub(int s, int most)
	{
		for (int i = 0; i < most && GameScreen.State != s; i++)
			frames(1);
	}
	/** Lands the falling pair, both bubbles of colour c, n columns right (or left if negative). */
	public static void dropPair(int c, int n)
	{
		until(5);
		GameScreen.bubbleob[GameScreen.bubbleIndex[0]].color = (byte)c;
		GameScreen.bubbleob[GameScreen.bubbleIndex[1]].color = (byte)c;
		for (int i = 0; i < Math.abs(n); i++)
			key(n > 0 ? Canvas.RIGHT : Canvas.LEFT);
		until(15);
	}
	/** Raises the temperature to two below its level and clears a line of three: the stage is won. */
	public static void winByClearing()
	{
		place(70, 1);
		place(71, 1);
		GameScreen.topanswer = BubbleMap.searchbubbleTop();
		GameScreen.temperature = GameScreen.temperatureLevel - 2;
		dropPair(1, -1);
		until(26, 60);
	}
	/** Puts a new bubble of colour c into the board cell, as a landed bubble stands there. */
	public static Bubble place(int cell, int c)
	{
		int i = 0;
		while (GameScreen.bubbleob[i] != null)
			i++;
		Bubble b = new Bubble(i);
		GameScreen.bubbleob[i] = b;
		b.color = (byte)c;
		b.x1 = GameScreen.GAME_POSXY[6] + cell % 7 * 15;
		b.y1 = GameScreen.GAME_POSXY[7] + cell / 7 * 15;
		b.mapIndex = (byte)cell;
		BubbleMap.bubbleSort[cell] = (byte)i;
		return b;
	}
	/** The n pixels of img from (x, y) rightwards, as 0xRRGGBB. */
	public static int[] pixels(Image img, int x, int y, int n)
	{
		int[] px = new int[n];
		img.getRGB(px, 0, n, x, y, n, 1);
		for (int i = 0; i < n; i++)
			px[i] &= 0xffffff;
		return px;
	}
	public static Bubble at(int cell)
	{
		return GameScreen.bubbleob[BubbleMap.bubbleSort[cell]];
	}
}
