/*
 * Walks the trial version: a 300 time limit, the trial menu cursor and play choice, the painted
 * time box, the time-out into the play-over menu, and the buy info screen, whose confirm leaves no
 * game screen.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import Jim.Engine.JCore;

public class TrialTest
{
	@Test
	public void trialMenuTimeBoxTrialOverMenuAndBuyInfo() throws Exception
	{
		Game.start();
		JDemoMenu demo = GameScreen.DemoMenu;
		assertTrue(GameScreen.DemoVersion);
		assertEquals(300, demo.DemoTimeLimit);
		Game.frames(5);
		assertEquals(JCore.GAME_LOGO, JCore.GameState);
		Game.key(Canvas.DOWN);
		assertEquals(1, demo.SelectIndex);
		Game.key(Canvas.UP);
		Game.key(Canvas.FIRE);
		assertEquals(JDemoMenu.DEMO_PLAY, demo.DemoMode);
		Game.until(21);

		Image img = Image.createImage(176, 208);
		Game.screen.paint(img.getGraphics());
		// The pixel just below the font height at the left edge is expected to carry the time box
		// colour.
		assertEquals(0xff5a00, Game.pixels(img, 1, JCore.FontHeight + 1, 1)[0]);

		// Setting DemoTime to the limit ends the trial, and the switch to the menu is awaited by
		// polling up to 40 times 50 ms, about two seconds.
		demo.GameTimer.DemoTime = demo.DemoTimeLimit;
		for (int i = 0; i < 40 && demo.DemoMode == JDemoMenu.DEMO_PLAY; i++)
			Thread.sleep(50);
		assertEquals(JDemoMenu.DEMO_MENU, demo.DemoMode);
		assertEquals(JDemoMenu.DEMO_PLAY_OVER, demo.MenuState);
		Game.key(Canvas.RIGHT);
		assertEquals(21, JCore.GameState);
		assertEquals(0, GameScreen.MenuSelectIndex);

		Game.key(Canvas.FIRE);
		assertEquals(JDemoMenu.DEMO_BUY_INFO, demo.DemoMode);
		// Only the first five characters of the INFO text are compared with the start of the shown
		// word.
		assertTrue(demo.BuyInfo.word.startsWith(demo.getSetWord("INFO").substring(0, 5)));
		Game.key(Canvas.DOWN);
		assertTrue(demo.BuyInfo.end || demo.BuyInfo.index == 1);
		Game.key(Canvas.FIRE);
		assertNull(SuperBubble3.gameScreen);
	}
}
