/*
 * Opens the pause menu during play and checks each entry: resume keeps the same falling pair
 * moving, the second toggles sound, the third opens help and returns to the pause menu, and the
 * fourth leaves for the title.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import Jim.Engine.JCore;
import Jim.Engine.JSound;

public class PauseMenuTest
{
	/**
	 * Soft key -7 pauses. The helper then waits for state 22 and its sub-state 1, when the menu
	 * takes keys.
	 */
	static void pause()
	{
		Game.key(-7);
		Game.until(22);
		Game.untilSub(1, 100);
	}

	@Test
	public void resumesTogglesSoundOpensHelpAndLeavesForTheTitle() throws Exception
	{
		Game.toPlay();
		byte a = GameScreen.bubbleIndex[0];
		int y = GameScreen.bubbleob[a].y1;
		pause();
		Game.key(Canvas.FIRE);
		assertEquals(5, JCore.GameState);
		Game.frames(1);
		assertEquals(a, GameScreen.bubbleIndex[0]);
		assertTrue(GameScreen.bubbleob[a].y1 > y);

		pause();
		Game.key(Canvas.DOWN);
		Game.key(Canvas.FIRE);
		// toTitle chose sound off, so this toggle turns it on.
		assertTrue(JSound.Play);
		Game.key(Canvas.DOWN);
		Game.key(Canvas.FIRE);
		Game.until(7);
		Game.key(Canvas.FIRE);
		assertEquals(22, JCore.GameState);
		Game.key(Canvas.DOWN);
		Game.key(Canvas.FIRE);
		Game.until(23);
		Game.toMenu();
		// After leaving for the title, the last board cell is empty again.
		assertEquals(-1, BubbleMap.bubbleSort[GameScreen.bubbleob.length - 1]);
	}
}
