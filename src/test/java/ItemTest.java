import static org.junit.Assert.*;

import org.junit.Test;

import Jim.Engine.JCore;

public class ItemTest
{
	@Test
	public void clearedItemIsHeldAndUsedWithKeyOneAndAnUnclearedOneFiresAtZero() throws Exception
	{
		Game.toPlay();
		Game.place(72, 1);
		Game.place(73, 1);
		GameScreen.topanswer = BubbleMap.searchbubbleTop();
		Game.dropPair(1, 1);
		Game.at(74).itemPlay = true;
		Game.at(74).itemKind = 0;
		GameScreen.itemIndex = BubbleMap.bubbleSort[74];
		GameScreen.itemPlay = true;
		Game.until(10);
		assertTrue(GameScreen.destroyItem);
		Game.until(5);
		assertEquals(1, GameScreen.getItem[0]);
		assertEquals(0, GameScreen.getItem[1]);
		assertEquals(1, GameScreen.bombColor[0]);

		Bubble left = Game.at(74);	// the colour-1 bubble that dropped from 67
		while (GameScreen.bubbleob[GameScreen.bubbleIndex[1]].y1 <= GameScreen.GAME_POSXY[17])
			Game.frames(1);
		// the bomb spares the falling and next pair by id, not a cell whose number equals an id
		Bubble same = Game.place(GameScreen.bubbleIndex[3], 1);
		Game.key('1');
		assertEquals(14, JCore.GameState);
		assertEquals(6, left.bubbleState);
		assertEquals(-1, BubbleMap.bubbleSort[74]);
		assertEquals(6, same.bubbleState);
		assertEquals(0, GameScreen.bubbleob[GameScreen.bubbleIndex[3]].bubbleState);
		Game.until(5);
		assertEquals(0, GameScreen.getItem[0]);

		// the pair still falling becomes an item of kind 1 (its column turns to stone) at 0
		Bubble b = GameScreen.bubbleob[GameScreen.bubbleIndex[0]];
		b.itemPlay = true;
		b.itemKind = 1;
		b.itemround = 0;
		GameScreen.itemIndex = GameScreen.bubbleIndex[0];
		GameScreen.itemPlay = true;
		Game.place(70, 1);
		GameScreen.topanswer = BubbleMap.searchbubbleTop();
		Game.dropPair(2, -2);
		Game.until(12);
		assertEquals(3, Game.at(71).bubbleState);
		assertEquals(3, Game.at(64).bubbleState);
		assertEquals(0, Game.at(70).bubbleState);
		Game.frames(25);
		assertEquals(5, Game.at(71).bubbleState);
		assertEquals(10, Game.at(71).color);

		// kinds 2 and 3 on the top row hit the row of the cell and the row below
		for (int c = 2; c < 7; c++)
		{
			Game.place(c, 3);
			Game.place(c + 7, 3);
		}
		GameItem.getDoItemSort(3, 2);
		GameItem.getDoItemSort(5, 3);
		assertEquals(3, Game.at(9).bubbleState);
		assertEquals(2, Game.at(2).itemKind);
		assertEquals(3, Game.at(13).itemKind);
	}
}
