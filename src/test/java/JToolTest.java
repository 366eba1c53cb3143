/*
 * Draws into small offscreen images and reads pixels back to check JTool's digit drawing, its
 * centring on -1000, and its clipped image draws.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import Jim.Engine.JTool;

public class JToolTest
{
	static Image digits;

	@BeforeClass
	public static void host() throws Exception
	{
		Game.start();
		// Builds a 100x14 strip in which pixel column x belongs to frame x / 10, coloured blue 20
		// times the frame number.
		int[] rgb = new int[10 * 10 * 14];
		for (int i = 0; i < rgb.length; i++)
			rgb[i] = 0xff000000 | (i % 100) / 10 * 20;	// frame d is blue 20*d
		digits = Image.createRGBImage(rgb, 100, 14, false);
	}

	/** A mutable image starts white; these start black. */
	static Image black(int w, int h)
	{
		Image img = Image.createImage(w, h);
		img.getGraphics().fillRect(0, 0, w, h);
		return img;
	}

	@Test
	public void numbersAreZeroPaddedMostSignificantFirst()
	{
		Image img = black(60, 14);
		// 407 in five digits gives frames 0, 0, 4, 0, 7 at x 0 to 40, which read back as blues 0,
		// 0, 80, 0, 140.
		JTool.drawNumber(img.getGraphics(), digits, 407, 0, 0, 10, 5, 0, 10, 14);
		int[] px = Game.pixels(img, 5, 5, 50);
		assertArrayEquals(new int[] {0, 0, 80, 0, 140}, new int[] {px[0], px[10], px[20], px[30], px[40]});
	}

	@Test
	public void minusThousandCentresOnTheGameScreen()
	{
		Image img = black(176, 208);
		Graphics g = img.getGraphics();
		g.setColor(0xffffff);
		// (176 - 10) / 2 = 83 and (208 - 8) / 2 = 100, so the rectangle covers x 83-92 and y
		// 100-107.
		JTool.fillRect(g, -1000, -1000, 10, 8);
		assertArrayEquals(new int[] {0, 0xffffff, 0xffffff}, Game.pixels(img, 82, 100, 3));
		assertArrayEquals(new int[] {0xffffff, 0xffffff, 0}, Game.pixels(img, 91, 100, 3));
		assertEquals(0xffffff, Game.pixels(img, 85, 107, 1)[0]);
		assertEquals(0, Game.pixels(img, 85, 108, 1)[0]);
	}

	@Test
	public void clippedDrawsShowOnlyWhatOverlapsTheImage()
	{
		Image img = black(40, 20);
		Graphics g = img.getGraphics();
		// Frame 12 starts at x 120 and height frame 1 at y 14, both past the 100x14 strip. The
		// negative height returns early, so nothing is drawn.
		JTool.drawClipImage(g, digits, 0, 0, 12, 10, 14);
		JTool.drawClipImageHeight(g, digits, 0, 0, 1, 10, 14);
		JTool.drawClipImageAny(g, digits, 0, 0, 0, 0, 10, -5);
		assertArrayEquals(new int[20], Game.pixels(img, 0, 5, 20));
		// Source x 95 shows only strip columns 95-99 (frame 9, blue 180) at x 0-4, so x 5 stays
		// black.
		JTool.drawClipImageAny(g, digits, 0, 0, 95, 0, 10, 14);
		assertArrayEquals(new int[] {180, 180, 0}, Game.pixels(img, 3, 5, 3));
		// Frame 3 at x 20 fills x 20-29 with blue 60, and the clip keeps x 19 and x 30 black.
		JTool.drawClipImage(g, digits, 20, 0, 3, 10, 14);
		assertArrayEquals(new int[] {0, 60, 60}, Game.pixels(img, 19, 5, 3));
		assertEquals(0, Game.pixels(img, 30, 5, 1)[0]);
	}
}
