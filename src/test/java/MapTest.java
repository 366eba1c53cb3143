/*
 * On the map, the soft key goes back to the title. The cursor moves only over unlocked stages, and
 * FIRE starts the chosen one with its level and time.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MapTest
{
	@Test
	public void cursorStaysOnUnlockedStagesFireStartsTheChosenOneSoftKeyGoesBack() throws Exception
	{
		Game.toTitle();
		Game.key(Canvas.FIRE);
		Game.toMapCursor();
		Game.key(-7);
		Game.toMenu();
		Game.key(Canvas.FIRE);
		Game.toMapCursor();
		Game.key(Canvas.DOWN);
		// Stage 1 is still locked, so DOWN leaves the cursor at 0.
		assertEquals(0, GameScreen.selectIndex);
		GameScreen.passGame[1] = 1;
		GameScreen.passGame[2] = 1;
		Game.key(Canvas.DOWN);
		Game.key(Canvas.DOWN);
		Game.key(Canvas.DOWN);
		// Three DOWN presses stop at 2, the last unlocked stage.
		assertEquals(2, GameScreen.selectIndex);
		Game.key(Canvas.UP);
		assertEquals(1, GameScreen.selectIndex);
		Game.key(Canvas.FIRE);
		assertEquals(1, GameScreen.gameround);
		assertEquals(64, GameScreen.temperatureLevel);
		Game.until(18);
		Game.until(5);
		// After the intro state 18, the round's time is about 93, within 2.
		assertEquals(93, GameScreen.gameTime, 2);
	}
}
