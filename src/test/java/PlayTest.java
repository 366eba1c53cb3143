/*
 * Drives one stage from play state through a falling pair, checking that it moves down, shifts
 * left, rotates, speeds up while DOWN is held and lands in slots 72 and 73. A board is then built
 * by hand so that one dropped pair clears a row twice in a chain.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import Jim.Engine.JCore;

public class PlayTest
{
	@Test
	public void pairMovesRotatesSpeedsUpLandsAndALineClearsAndChains() throws Exception
	{
		Game.toPlay();
		Game.key('0');	// no win outside a DEBUG build
		assertEquals(5, JCore.GameState);
		byte a = GameScreen.bubbleIndex[0], b = GameScreen.bubbleIndex[1];
		int y = GameScreen.bubbleob[a].y1;
		// After two frames the first bubble of the pair must have moved down, so its y1 grows.
		Game.frames(2);
		assertTrue(GameScreen.bubbleob[a].y1 > y);
		Game.key(Canvas.LEFT);
		assertEquals(2, GameScreen.moveX);
		Game.key(Canvas.FIRE);
		assertEquals(1, GameScreen.selectIndex);
		int moveY = GameScreen.moveY;
		Game.screen.keyPressed(Game.code(Canvas.DOWN));
		Game.frames(2);
		// Holding DOWN across two frames is expected to raise moveY by exactly 16.
		assertEquals(moveY + 16, GameScreen.moveY);
		Game.screen.keyReleased(Game.code(Canvas.DOWN));
		Game.until(15);
		assertEquals(a, BubbleMap.bubbleSort[72]);
		assertEquals(b, BubbleMap.bubbleSort[73]);

		// 72 and 73 of colour 1 under a colour-2 bubble, 70 and 71 of colour 2: a colour-1 pair
		// in column 4 clears row 10, the colour-2 bubble drops into 72 and row 10 clears again.
		Game.until(5);
		Game.at(72).color = 1;
		Game.at(73).color = 1;
		Game.place(65, 2);
		Game.place(70, 2);
		Game.place(71, 2);
		// The bubbles were written into the board directly, so topanswer is recomputed from the
		// edited board.
		GameScreen.topanswer = BubbleMap.searchbubbleTop();
		int score = GameScreen.gameScore;
		Game.dropPair(1, 1);
		Game.until(10);
		assertEquals(3, GameScreen.destroyCount);
		assertEquals(1, GameScreen.comboRound);
		// Three bubbles cleared in the first combo round are expected to add 15 to the score.
		assertEquals(score + 15, GameScreen.gameScore);
		assertTrue(GameScreen.temperature >= 5);
		assertEquals(-1, BubbleMap.bubbleSort[72]);
		Game.until(8);
		assertEquals(2, Game.at(72).color);
		assertEquals(74, GameScreen.fallDown[4]);
		Game.until(10);
		assertEquals(2, GameScreen.comboRound);
		Game.until(5);
		assertEquals(-1, BubbleMap.bubbleSort[70]);
		assertEquals(1, Game.at(74).color);
	}
}
