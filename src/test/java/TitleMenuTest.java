/*
 * From the title screen, LEFT wraps the selection to entry 4 and two RIGHT presses wrap through 0
 * to 1, where each FIRE toggles sound.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import Jim.Engine.JSound;

public class TitleMenuTest
{
	@Test
	public void introSlidesInAndEntriesWrapAndSoundToggles() throws Exception
	{
		Game.toTitle();
		assertEquals(3, GameScreen.State);
		Game.key(Canvas.LEFT);
		assertEquals(4, GameScreen.MenuSelectIndex);
		Game.key(Canvas.RIGHT);
		Game.key(Canvas.RIGHT);
		assertEquals(1, GameScreen.MenuSelectIndex);
		Game.key(Canvas.FIRE);
		assertTrue(JSound.Play);
		Game.key(Canvas.FIRE);
		assertFalse(JSound.Play);
	}
}
