/*
 * Holds a rectangle as four public short fields, filled by the constructor or set.
 */
package Jim.Engine;

public class JRect
{
	public short X,Y,Width,Height;

	public JRect(short x,short y,short width,short height)
	{
		X=x;
		Y=y;
		Width=width;
	    Height=height;
	}
	public JRect()
	{
    }
	public void set(short x,short y,short width,short height)
	{
	    X=x;
		Y=y;
	    Width=width;
		Height=height;
	}
}
