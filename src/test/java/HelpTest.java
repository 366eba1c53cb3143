/*
 * Opens help from title entry 2. Help starts on page 1, four DOWN presses stop at page 4, UP goes
 * back to page 3, and FIRE returns to the title menu, State 3.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import Jim.Engine.JCore;

public class HelpTest
{
	@Test
	public void pagesTurnWithinOneToFourAndFireReturns() throws Exception
	{
		Game.toTitle();
		Game.key(Canvas.RIGHT);
		Game.key(Canvas.RIGHT);
		Game.key(Canvas.FIRE);
		Game.until(7);
		assertEquals(1, GameScreen.helpCounter);
		for (int i = 0; i < 4; i++)
			Game.key(Canvas.DOWN);
		assertEquals(4, GameScreen.helpCounter);
		Game.key(Canvas.UP);
		assertEquals(3, GameScreen.helpCounter);
		assertNotNull(GameScreen.help_img);
		Game.key(Canvas.FIRE);
		assertEquals(3, JCore.GameState);
		assertEquals(3, GameScreen.State);
	}
}
