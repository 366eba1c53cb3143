/*
 * LEFT from title entry 0 wraps to the last entry, 4. Pressing FIRE there without a release and
 * drawing one frame leaves the midlet's gameScreen null.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ExitTest
{
	@Test
	public void lastMenuEntryDestroysTheMidlet() throws Exception
	{
		Game.toTitle();
		Game.key(Canvas.LEFT);
		assertEquals(4, GameScreen.MenuSelectIndex);
		Game.screen.keyPressed(Game.code(Canvas.FIRE));
		Game.frames(1);
		assertNull(SuperBubble3.gameScreen);
	}
}
