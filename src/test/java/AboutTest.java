/*
 * Marks stage 14 cleared, opens the ending from the title menu and checks that the clip images
 * load, that the clips advance to State 3, and that a key then returns to the title and frees the
 * company image.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import Jim.Engine.JCore;

public class AboutTest
{
	@Test
	public void endingClipsPlayInTurnOnceStage14IsClearedAndAnyKeyReturns() throws Exception
	{
		Game.toTitle();
		GameScreen.clear[14] = 1;
		// From entry 0, three LEFT presses wrap around to entry 2 and one RIGHT moves to entry 3.
		for (int i = 0; i < 3; i++)
			Game.key(Canvas.LEFT);
		assertEquals(2, GameScreen.MenuSelectIndex);
		Game.key(Canvas.RIGHT);
		Game.key(Canvas.FIRE);
		Game.until(19);
		assertNotNull(GameScreen.company_img);
		assertNotNull(GameScreen.about[0]);
		for (int i = 0; i < 400 && GameScreen.State < 3; i++)
			Game.frames(1);
		assertEquals(3, GameScreen.State);
		assertNull(GameScreen.about[0]);
		assertNotNull(GameScreen.about[3]);
		Game.key('7');
		assertEquals(3, JCore.GameState);
		assertNull(GameScreen.company_img);
	}
}
