/*
 * Plays one stage three times: zero game time loses, a column filled from row 1 to 10 loses, and a
 * forced clear wins, unlocking stage 1 and recording clear, score and class 4 for stage 0.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class WinLoseTest
{
	/**
	 * Waits for sub-state 2, confirms, moves to the map cursor and confirms again, so the stage
	 * re-enters play state 5.
	 */
	static void backToMap()
	{
		Game.untilSub(2, 200);
		Game.key(Canvas.FIRE);
		Game.toMapCursor();
		Game.key(Canvas.FIRE);
		Game.until(5);
	}

	@Test
	public void clockOrFullColumnLosesAndReachingTheTemperatureWinsAndUnlocks() throws Exception
	{
		Game.toPlay();
		GameScreen.gameTime = 0;
		Game.until(25);
		assertTrue(GameScreen.gameOver);
		backToMap();

		// Rows are 7 slots apart here, so row * 7 + 3 fills one column, with colours alternating 1
		// and 0.
		for (int row = 1; row < 11; row++)
			Game.place(row * 7 + 3, row % 2);
		GameScreen.topanswer = BubbleMap.searchbubbleTop();
		Game.until(25);
		assertTrue(GameScreen.gameOver);
		backToMap();

		assertEquals(0, GameScreen.passGame[1]);
		Game.winByClearing();
		assertTrue(GameScreen.gameWin);
		assertEquals(1, GameScreen.passGame[1]);
		assertEquals(1, GameScreen.clear[0]);
		assertEquals(GameScreen.gameScore * 15, GameScreen.topScore[0]);
		assertEquals(4, GameScreen.gameClass[0]);
		Game.untilSub(2, 200);
		Game.key(Canvas.FIRE);
		Game.toMapCursor();
		Game.key(Canvas.DOWN);
		assertEquals(1, GameScreen.selectIndex);
	}
}
