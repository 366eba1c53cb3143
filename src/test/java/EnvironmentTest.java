/*
 * Unlocks stages 1 to 3, starts round 3 and drops a pair so that the water rises one row and lifts
 * the bubbles. It then calls GameItem.getEnvironment directly to let the water recede, to raise it
 * again, and to check that kinds 0, 3 and 4 leave the water unchanged.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class EnvironmentTest
{
	@Test
	public void floodRisesWhenTurnsRunOutAndRecedes() throws Exception
	{
		Game.toTitle();
		GameScreen.passGame[1] = GameScreen.passGame[2] = GameScreen.passGame[3] = 1;
		Game.key(Canvas.FIRE);
		Game.toMapCursor();
		// Three DOWN presses move the map cursor to the last unlocked stage, 3.
		for (int i = 0; i < 3; i++)
			Game.key(Canvas.DOWN);
		Game.key(Canvas.FIRE);
		Game.until(5);
		assertEquals(3, GameScreen.gameround);
		Game.place(70, 0);
		Bubble b = Game.place(71, 1);
		GameScreen.topanswer = BubbleMap.searchbubbleTop();
		// These values make the drop end in environment state 32, as the until(32) below waits
		// for.
		GameScreen.enCounter = 0;
		GameScreen.probability = 1;
		GameScreen.gameTime = 50;
		Game.dropPair(2, 2);
		Game.until(32);
		assertEquals(1, GameItem.waterLevel);
		for (int i = 70; i < 77; i++)
			assertEquals(-2, BubbleMap.bubbleSort[i]);
		// The water fills row 70-76, so b rises from 71 to 64 and its y becomes row 9's.
		assertSame(b, Game.at(64));
		assertEquals(GameScreen.GAME_POSXY[7] + 9 * 15, b.y1);
		Game.until(5);

		GameScreen.updown = true;
		GameItem.getEnvironment(1);
		assertEquals(0, GameItem.waterLevel);
		assertSame(b, Game.at(71));
		assertEquals(GameScreen.GAME_POSXY[7] + 10 * 15, b.y1);
		// Once b is back at 71, column 1 lands at row 9: 40 + 9 * 15.
		assertEquals(GameScreen.GAME_POSXY[7] + 9 * 15, GameScreen.topanswer[1]);

		// a bubble over an empty cell rises alone; vines, net and magma leave the water be
		Bubble f = Game.place(62, 3);
		// Cell 69 below f is empty, so only f rises, from 62 to 55, and 62 is left empty.
		GameScreen.updown = false;
		GameItem.getEnvironment(1);
		assertSame(f, Game.at(55));
		assertEquals(-1, BubbleMap.bubbleSort[62]);
		GameItem.getEnvironment(0);
		GameItem.getEnvironment(3);
		GameItem.getEnvironment(4);
		for (int i = 70; i < 77; i++)
			assertEquals(-2, BubbleMap.bubbleSort[i]);
	}
}
