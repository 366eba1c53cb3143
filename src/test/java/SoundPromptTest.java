/*
 * Answers the first-start sound prompt by moving to the second choice and confirming, which turns
 * sound off and leaves state 3 with StartGame cleared.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import Jim.Engine.JCore;
import Jim.Engine.JSound;

public class SoundPromptTest
{
	@Test
	public void choiceSetsSoundAndGoesOnToTheTitleMenu() throws Exception
	{
		Game.startTrial();
		Game.key(Canvas.RIGHT);
		assertEquals(1, GameScreen.MenuSelectIndex);
		Game.key(Canvas.FIRE);
		assertFalse(JSound.Play);
		assertEquals(3, JCore.GameState);
		assertFalse(GameScreen.StartGame);
	}
}
