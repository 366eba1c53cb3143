/*
 * Runs engine widgets against the started emulator: menu selection and item position, text paging
 * in ScrollWord and JWord2, loading from an image pack, sprite frame timing, and an animation read
 * from a frame file placed on screen.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

import Jim.Engine.JCore;
import Jim.Engine.JImageRes;
import Jim.Engine.JMenu;
import Jim.Engine.JSprite;
import Jim.Engine.JWord2;
import Jim.Engine.ScrollWord;

public class EngineTest
{
	/**
	 * Starts the emulator once for the class. Later Game.start calls return the same screen.
	 */
	@BeforeClass
	public static void host() throws Exception
	{
		Game.start();
	}

	@Test
	public void menuPagesWrapAndWidthFollowsTheLongestItem()
	{
		JMenu m = new JMenu();
		m.set(null, new String[] {"a", "bb", "dddd", "ccc"}, 0, 0, 2, JMenu.POS_ANY);
		// With four items and a 2 as the fifth argument, prev from item 0 is expected to give 1,
		// and next then runs 2, 3 and wraps back to 0.
		m.prev();
		assertEquals(1, m.getSelectIndex());
		m.next();
		m.next();
		assertEquals(3, m.getSelectIndex());
		m.next();
		assertEquals(0, m.getSelectIndex());
		// The widest item, "dddd", sets the width to four font widths plus 4. Item 0's x centres
		// "a" in that width, 4 pixels in.
		int w = JCore.FontWidth * 4 + 4;
		assertEquals(4 + (w - JCore.Font_2.stringWidth("a")) / 2, m.getMenuItemPosX(0));
		// Only that the draw completes on the shared graphics is checked here.
		m.draw(Game.g, null, true);

		// on a short last page the selection stops at the last item and is drawn there
		m.set(null, new String[] {"a", "b", "c", "d", "e"}, 0, 0, 3, JMenu.POS_ANY);
		// Four nexts reach item 4, "e". The red pixel found afterwards shows the draw marked that
		// item with the current colour.
		for (int i = 0; i < 4; i++)
			m.next();
		Image img = Image.createImage(60, 80);
		Graphics g = img.getGraphics();
		g.setColor(0xff0000);
		m.draw(g, null, false);
		assertTrue(has(img, 0, 0, 60, 80, 0xff0000));
		m.next();
		assertEquals(0, m.getSelectIndex());
		// One more next wraps to 0, and the menu still accepts a selection.
		assertTrue(m.getEnableSelect());
	}

	/**
	 * Scans the rectangle row by row and stops at the first pixel that exactly equals rgb.
	 */
	static boolean has(Image img, int x, int y, int w, int h, int rgb)
	{
		for (int r = y; r < y + h; r++)
		{
			int[] p = Game.pixels(img, x, r, w);
			for (int i = 0; i < w; i++)
				if (p[i] == rgb)
					return true;
		}
		return false;
	}

	@Test
	public void textPagesOfScrollWordAndJWord2()
	{
		ScrollWord s = new ScrollWord();
		// The line break comes back in word as two U+3000 spaces, and the text gives maxWordIndex
		// 3.
		s.Init("ab\ncdefghijklmnop", 0, 0, 100, 60, 0, false, ScrollWord.SCROLL_RIGHT, false);
		assertEquals("ab\u3000\u3000cdefghijklmnop", s.word);
		assertEquals(3, s.maxWordIndex);
		// prev on the first page stays at 0, while next past the last page wraps to 0.
		s.prev();
		assertEquals(0, s.index);
		s.next();
		s.next();
		s.draw(Game.g, true, true);
		s.next();
		assertEquals(0, s.index);
		// lower on the screen than its height, the last page's marker stays in the bar
		s.Init("ab\ncdefghijklmnop", 0, 100, 100, 60, 0, false, ScrollWord.SCROLL_RIGHT, false);
		s.next();
		s.next();
		Image img = Image.createImage(176, 208);
		s.draw(img.getGraphics(), false, true);
		// The marker is identified by its height and by the colour of the arrow image's first
		// pixel. A bar laid out from y 100 with height 60 ends at 160, so the marker must sit
		// above 160, not above 60.
		int mark = s.helparrow_img.getHeight(), arrow = Game.pixels(s.helparrow_img, 0, 0, 1)[0];
		assertFalse(has(img, s.scrollPosX, 60 - mark, 8, mark, arrow));
		assertTrue(has(img, s.scrollPosX, 160 - mark, 8, mark, arrow));
		s.Init("", 0, 0, 100, 60, 0, false, ScrollWord.SCROLL_RIGHT, false);
		assertEquals(0, s.maxWordIndex);

		JWord2 w = new JWord2();
		StringBuffer t = new StringBuffer();
		// Builds 120 letters, a to z repeated.
		for (int i = 0; i < 120; i++)
			t.append((char)('a' + i % 26));
		// Here -1000 centres the box: (176 - 100) / 2 = 38.
		w.Init(t.toString(), -1000, 0, 100, 50, 9, false, JWord2.SCROLL_RIGHT, false);
		assertEquals(38, w.PosX);
		assertEquals(3, w.maxWordIndex);
		w.next();
		w.next();
		w.draw(Game.g, true, true);
		w.next();
		// Turning past the last page sets end and returns to page 0.
		assertTrue(w.end);
		assertEquals(0, w.index);
		// a second layout for the scroll bar starts again from the text
		w.Init("xab\n" + t, 0, 0, 100, 50, 9, false, JWord2.SCROLL_RIGHT, true);
		assertEquals(9, w.row);
		assertEquals("ab\u3000\u3000\u3000\u3000\u3000\u3000\u3000ab", w.word.substring(0, 11));
	}

	@Test
	public void imagePackAndDwImageLoad()
	{
		// In the test pack, entry 1 is 5 pixels wide, entry 0 is 3 high and entry 2 loads as null.
		// The DW image is 4 high.
		JImageRes res = new JImageRes("/pack.bin");
		assertEquals(5, res.load(1).getWidth());
		assertEquals(3, res.load(0).getHeight());
		assertNull(res.load(2));
		assertEquals(4, res.createDWImage("one.dw").getHeight());
	}

	@Test
	public void spriteStepsFramesOnItsDelayAndStopsAfterItsLoops()
	{
		JSprite s = new JSprite();
		s.set(0, 0, 5, 5, 0, 3);
		s.setFrameAnm(0, 3);
		s.setFrameDelay(JCore.FpsTime * 2);
		// With a delay of two frame times, anmFrame(1) returns false on the first five calls and
		// true on the sixth.
		for (int i = 0; i < 5; i++)
			assertFalse(s.anmFrame(1));
		assertTrue(s.anmFrame(1));
		s.draw(Game.g, Image.createImage(15, 5), 0, 0);
	}

	@Test
	public void animationReadsPartsRunsItsPassesAndStops() throws Exception
	{
		// An 8x4 image cut into 4x4 frames gives the part two frames.
		Sprite part = new Sprite(Image.createImage(8, 4), 4, 4);
		DWAnimation a = new DWAnimation(new Sprite[] {part}, "/two.j2frame");
		a.setPosition((short)10, (short)20);
		a.start((byte)0, (byte)2);
		a.paint(Game.g);
		// Positioned at (10, 20), the part lands at (13, 22) on frame 1, an offset of (3, 2) taken
		// from the frame file.
		assertEquals(13, part.getX());
		assertEquals(22, part.getY());
		assertEquals(1, part.getFrame());
		int frames = 0;
		// The loop is capped at 20 frames in case the state never leaves START. Eight run(2) calls
		// end it, on frame 1.
		while (a.getState() == DWAnimation.STATE_START && frames < 20)
		{
			a.run(2);
			frames++;
		}
		assertEquals(8, frames);
		assertEquals(1, a.getFrame());
	}
}
