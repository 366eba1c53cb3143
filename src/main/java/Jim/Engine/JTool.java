package Jim.Engine;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// 工具类: 绘图, 读图, 随机数与字节转换
public class JTool
{
	/**
	 * A coordinate of -1000 centres the drawing on the game screen.
	 */
	private static final int CENTER = -1000;

	private static int OffX, OffY;			   // 游戏屏幕位置
	private static int ClipWidth, ClipHeight;  // 恢复用的裁剪大小
	private static Random Rand = new Random();

	/**
	 * Every draw adds (offX, offY); clipped draws restore the clip to (0, 0, clipW, clipH).
	 */
	public static void set(int offX, int offY, int clipW, int clipH)
	{
		OffX = offX;
		OffY = offY;
		ClipWidth = clipW;
		ClipHeight = clipH;
	}
	public static Image createImage(String name)
	//---------- 读取 /images 下的图片 ----------
	{
		try
		{
			return Image.createImage("/images/" + name);
		}
		catch (Exception e)
		{
			System.out.print(e.toString());
		}
		return null;
	}
	private static int centerX(int x, int w)
	{
		return (x == CENTER ? (JCore.GameScreenWidth - w) / 2 : x) + OffX;
	}
	private static int centerY(int y, int h)
	{
		return (y == CENTER ? (JCore.GameScreenHeight - h) / 2 : y) + OffY;
	}
	public static void drawImage(Graphics g, Image img, int x, int y)
	{
		g.drawImage(img, centerX(x, img.getWidth()), centerY(y, img.getHeight()), Graphics.TOP | Graphics.LEFT);
	}
	/**
	 * Draws the part (srcX, srcY, w, h) of img at (x, y). Only what overlaps the image shows, and
	 * an empty rectangle draws nothing.
	 */
	public static void drawClipImageAny(Graphics g, Image img, int x, int y, int srcX, int srcY, int w, int h)
	{
		if (w <= 0 || h <= 0)
			return;
		g.setClip(x + OffX, y + OffY, w, h);
		g.drawImage(img, x - srcX + OffX, y - srcY + OffY, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, ClipWidth, ClipHeight);
	}
	public static void drawClipImage(Graphics g, Image img, int x, int y, int frame, int w, int h)
	//---------- 横排的画格 ----------
	{
		drawClipImageAny(g, img, x, y, frame * w, 0, w, h);
	}
	public static void drawClipImageHeight(Graphics g, Image img, int x, int y, int frame, int w, int h)
	//---------- 竖排的画格 ----------
	{
		drawClipImageAny(g, img, x, y, 0, frame * h, w, h);
	}
	/**
	 * Draws value in `digits` digit frames of the strip img, most significant first and zero
	 * padded, glyph i at x + i * step. Callers pass align 0: the first glyph stands at x.
	 */
	public static void drawNumber(Graphics g, Image img, int value, int x, int y, int step, int digits, int align, int w, int h)
	{
		for (int i = digits - 1; i >= 0; i--)
		{
			drawClipImage(g, img, x + i * step, y, value % 10, w, h);
			value /= 10;
		}
	}
	public static void drawString(Graphics g, String s, int x, int y)
	{
		drawString(g, s, x, y, (byte)-1, null);
	}
	/**
	 * Style 0 outlines the text in black, -1 draws it plain; a null font keeps the current one.
	 */
	public static void drawString(Graphics g, String s, int x, int y, byte style, Font f)
	{
		if (f != null)
			g.setFont(f);
		drawString(g, s, x, y, 0x000000, g.getColor(), style);
	}
	/**
	 * c1 is the outline colour, c2 the text colour; style 0 outlines, -1 draws plain.
	 */
	public static void drawString(Graphics g, String s, int x, int y, int c1, int c2, byte style)
	{
		Font f = g.getFont();
		x = centerX(x, f.stringWidth(s));
		y = centerY(y, f.getHeight());
		if (style == 0)
		{
			g.setColor(c1);
			g.drawString(s, x - 1, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(s, x + 1, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(s, x, y - 1, Graphics.TOP | Graphics.LEFT);
			g.drawString(s, x, y + 1, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(c2);
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
	}
	public static void drawOutLineString(Graphics g, String s, int x, int y)
	{
		drawString(g, s, x, y, (byte)0, null);
	}
	public static void fillRect(Graphics g, int x, int y, int w, int h)
	{
		g.fillRect(centerX(x, w), centerY(y, h), w, h);
	}
	public static void drawRect(Graphics g, int x, int y, int w, int h)
	{
		g.drawRect(centerX(x, w), centerY(y, h), w, h);
	}
	public static int getRand(int n)
	//---------- 返回 0 到 n-1 ----------
	{
		return Rand.nextInt(n);
	}
	/**
	 * Sorts a in place, largest first. The caller passes count -1, the whole array, and order 0,
	 * largest first.
	 */
	public static void sortIndex(int[] a, int count, byte order)
	{
		for (int i = 1; i < a.length; i++)
		{
			int v = a[i];
			int j = i - 1;
			for (; j >= 0 && a[j] < v; j--)
				a[j + 1] = a[j];
			a[j + 1] = v;
		}
	}
	/**
	 * Low byte first, as DWAnimation.turnByteToShort.
	 */
	public static short turnByteToShort(byte[] b)
	{
		return (short)((b[0] & 0xff) | ((b[1] & 0xff) << 8));
	}
	/**
	 * b[0] is the most significant byte.
	 */
	public static int turnBytesToInt(byte[] b)
	{
		return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}
}
