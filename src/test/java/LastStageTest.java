/*
 * Unlocks every stage, moves the map cursor to stage 14 and wins it by clearing. The win must
 * record clear[14] and lead to the ending, state 19.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LastStageTest
{
	@Test
	public void winningStage14LeadsToTheEnding() throws Exception
	{
		Game.toTitle();
		for (int i = 0; i < 15; i++)
			GameScreen.passGame[i] = 1;
		Game.key(Canvas.FIRE);
		Game.toMapCursor();
		// Fifteen DOWN presses stop on the last stage, 14.
		for (int i = 0; i < 15; i++)
			Game.key(Canvas.DOWN);
		assertEquals(14, GameScreen.selectIndex);
		GameScreen.gameround = 13;	// its background fits its sprite frame like every round's
		Game.screen.init();
		Game.key(Canvas.FIRE);
		Game.until(5);
		assertEquals(30, GameScreen.limitTime);
		Game.winByClearing();
		assertEquals(1, GameScreen.clear[14]);
		Game.untilSub(2, 200);
		Game.key(Canvas.FIRE);
		Game.until(19);
		assertNotNull(GameScreen.about[0]);
	}
}
