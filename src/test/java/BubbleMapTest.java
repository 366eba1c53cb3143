/*
 * Each test builds a board by hand with Game.place and direct writes to bubbleSort, then calls
 * clearUp, reSortBubble or searchbubbleTop directly and checks the board and the GameScreen
 * counters they change.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

/** The clearing rule, gravity and landing heights on a board set up cell by cell. */
public class BubbleMapTest
{
	/**
	 * Game.start reuses one emulator, so every static board and counter carries over between tests
	 * and has to be reset here.
	 */
	@Before
	public void emptyBoard() throws Exception
	{
		Game.start();
		for (int i = 0; i < 77; i++)
		{
			BubbleMap.bubbleSort[i] = -1;
			GameScreen.bubbleob[i] = null;
		}
		GameItem.magmaLevel = 0;
		GameScreen.temp = false;
		GameScreen.destroyCount = 0;
		GameScreen.comboRound = 0;
		GameScreen.destroyItem = false;
		GameScreen.itemPlay = false;
		// A fresh all-zero fallDown lets a test see which cell reSortBubble records first in each
		// column.
		GameScreen.fallDown = new int[7];
	}

	/**
	 * colours[i] goes into cell first + i, and a negative colour leaves that cell empty.
	 */
	static void row(int first, int... colours)
	{
		for (int i = 0; i < colours.length; i++)
			if (colours[i] >= 0)
				Game.place(first + i, colours[i]);
	}

	@Test
	public void crossingRunsOfThreeClearOnceEachAndLeaveTheBoard()
	{
		// Row 70-72 and column 56-63-70 share cell 70, which is marked once, so five bubbles go:
		// temperature +2 each (10) and score +5 each (25).
		row(70, 1, 1, 1, 2);
		Game.place(63, 1);
		Game.place(56, 1);
		int t = GameScreen.temperature, s = GameScreen.gameScore;
		BubbleMap.clearUp();
		assertTrue(GameScreen.temp);
		assertEquals(5, GameScreen.destroyCount);
		assertEquals(t + 10, GameScreen.temperature);
		assertEquals(s + 25, GameScreen.gameScore);
		assertEquals(1, GameScreen.comboRound);
		for (int cell : new int[] {70, 71, 72, 63, 56})
			assertEquals(-1, BubbleMap.bubbleSort[cell]);
		// Cell 73 has colour 2, which ends the row run, so it stays untouched.
		assertEquals(0, Game.at(73).bubbleState);
	}

	@Test
	public void runsOfTwoAndBrokenRunsDoNotClear()
	{
		// In row 70 the empty cell and the colour 2 break the ones into runs of two, and in row 63
		// the 4 breaks the threes. In column 0 the water at 49 resets the run, so 56 and 63 make
		// only two before colour 1 at 70.
		row(70, 1, 1, -1, 1, 2, 1, 1);
		row(63, 3, 3, 4, 3);
		Game.place(56, 3);
		BubbleMap.bubbleSort[49] = -2;
		Game.place(42, 3);
		BubbleMap.clearUp();
		assertFalse(GameScreen.temp);
		assertEquals(0, GameScreen.comboRound);
	}

	@Test
	public void stonesBusyBubblesAndMagmaRowsNeverMatch()
	{
		row(70, 1, 1, 1);
		row(63, 2, 2, 2);
		row(56, 3, 3, 3);
		// With magma level 1, every cell from 70 (77 - 7) is excluded. Cell 63 is stone (colour
		// 10) and cell 56 is busy (state 4), so each upper row keeps only a run of two.
		GameItem.magmaLevel = 1;
		Game.at(63).color = 10;
		Game.at(63).bubbleState = 5;
		Game.at(56).bubbleState = 4;
		BubbleMap.clearUp();
		assertFalse(GameScreen.temp);
	}

	@Test
	public void coveredBubblesKeepTheirCellAndTheItemIsMarked()
	{
		// Kinds 0 and 4 still match but keep their cells. Only the bubble at 72, whose kind the
		// test leaves as set by Game.place, has its cell emptied.
		row(70, 1, 1, 1);
		Game.at(70).environmentKind = 0;
		Game.at(71).environmentKind = 4;
		GameScreen.itemIndex = BubbleMap.bubbleSort[72];
		GameScreen.itemPlay = true;
		BubbleMap.clearUp();
		assertTrue(GameScreen.destroyItem);
		assertEquals(1, Game.at(70).bubbleState);
		assertEquals(1, Game.at(71).bubbleState);
		assertEquals(-1, BubbleMap.bubbleSort[72]);
	}

	@Test
	public void gravityStopsOnWaterAndMarksThePuffCell()
	{
		// Water at 70 acts as a floor, so a drops from 21 to 63, six rows down.
		BubbleMap.bubbleSort[70] = -2;
		Bubble a = Game.place(21, 1);
		Bubble b = Game.place(14, 2);
		Game.place(76, 4);
		Game.place(69, 3);
		// The loop runs from the bottom up, so b at 14 finds a already resting at 63 and stops at
		// 56. Cell 76 sits under 69, so that bubble never moves.
		for (int z = 69; z >= 0; z--)
			BubbleMap.reSortBubble(z);
		assertSame(a, Game.at(63));
		assertSame(b, Game.at(56));
		assertEquals(63, a.mapIndex);
		assertEquals(GameScreen.GAME_POSXY[7] + 9 * 15, a.y1);
		assertEquals(-1, BubbleMap.bubbleSort[21]);
		// Cell 21 is handled before 14, so a's cell 63 is the first rest recorded in column 0.
		// Column 6 records nothing because its bubble did not move.
		assertEquals(63, GameScreen.fallDown[0]);
		assertEquals(0, GameScreen.fallDown[6]);
	}

	@Test
	public void landingHeightsOfEmptyPartAndFullColumns()
	{
		// Column 6 is full, so r stays 0 and its top is GAME_POSXY[7] - 15 = 25, which makes
		// GAME_POSXY[7] 40.
		for (int r = 0; r < 11; r++)
			Game.place(r * 7 + 6, r % 2);
		Game.place(70, 1);
		BubbleMap.bubbleSort[74] = -2;
		int[] top = BubbleMap.searchbubbleTop();
		// The empty column gives r = 11 and 40 + 10 * 15 = 190. The bubble at 70 and the water at
		// 74 each count as filled, so both columns give r = 10 and 175.
		assertEquals(190, top[3]);
		assertEquals(175, top[0]);
		assertEquals(175, top[4]);
		assertEquals(25, top[6]);
	}

	@Test
	public void clearingThenDroppingChainsASecondClear()
	{
		// The first clear removes 70-72. The drop then moves the colour 2 at 65 down to 72, next
		// to 73 and 74.
		row(70, 1, 1, 1, 2, 2);
		Game.place(65, 2);
		BubbleMap.clearUp();
		for (int z = 69; z >= 0; z--)
			BubbleMap.reSortBubble(z);
		// temp is reset so that the next check only sees the second clear.
		GameScreen.temp = false;
		BubbleMap.clearUp();
		assertTrue(GameScreen.temp);
		assertEquals(2, GameScreen.comboRound);
		assertEquals(-1, BubbleMap.bubbleSort[73]);
	}
}
