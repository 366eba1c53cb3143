/*
 * Holds the system key code tables and direction constants for the engine.
 */
package Jim.Engine;

public class JDefine
{
	//---------- 按键码 ----------
	public static short LEFT_SYSTEM_KEY[] =  new short[]{ -6,21,-21,-11}; 
	/**
	 * keyPressed walks this table with LEFT_SYSTEM_KEY's length, so it needs at least as many
	 * entries.
	 */
	public static short RIGHT_SYSTEM_KEY[]=  new short[]{ -7,22,-22,-4};

	public final static byte NORMAL = -1;
	public final static byte DOWN = 1;	  	   //	向下（软件下）
	public final static byte UP = 0;	       //	向上（软件上）
	public final static byte LEFT = 2;		   //	向左（软件左）
	public final static byte RIGHT = 3;		   //	向右（软件右）
}
