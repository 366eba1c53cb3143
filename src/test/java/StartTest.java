/*
 * Confirming the trial choice must enter the loading state; after state 21, the previous state is
 * 3, StartGame is set and both images are loaded.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import Jim.Engine.JCore;

public class StartTest
{
	@Test
	public void logoAndLoadingLeadToTheSoundPromptOnFirstStart() throws Exception
	{
		Game.start();
		Game.key(Canvas.FIRE);	// start trial
		assertEquals(JCore.GAME_LOAD, JCore.GameState);
		Game.until(21);
		assertEquals(3, JCore.OldGameState);
		assertTrue(GameScreen.StartGame);
		assertNotNull(GameScreen.bubbles_img);
		assertNotNull(GameScreen.menu_img);
	}
}
