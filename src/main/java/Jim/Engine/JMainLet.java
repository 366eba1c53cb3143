/*
 * Ties the MIDlet lifecycle to the game: startApp calls startGame then JCore.resume, pauseApp
 * pauses JCore, and destroyApp calls quitGame, clears the display and reports the MIDlet
 * destroyed. The constructor publishes the instance and its Display statically.
 */
package Jim.Engine;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public abstract class JMainLet extends MIDlet
{
	public static JMainLet Instance=null;
	public static Display DisplayObj=null;

	public abstract void quitGame();
	public abstract void startGame();

	public JMainLet()
	//---------- 主类 ----------
	{
		Instance=this;
		DisplayObj=Display.getDisplay(this);
	}
	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException
	//---------- 退出时的动作 ----------
	{
		quitGame();
	    Display.getDisplay( this ).setCurrent(null);
	    notifyDestroyed();
	}
	protected void pauseApp()
	//---------- 暂停应用程序 ----------
	{
	    JCore.pause();
	}
	public void quit()
	//---------- 退出 ------------
	{
		try 
		{
			destroyApp(true);
		} 
		catch (MIDletStateChangeException e) 
		{
		}
	}
	protected void startApp() throws MIDletStateChangeException
	//---------- 启动应用程序 ----------
	{
	    // startApp also runs on each return from pause, so startGame runs again each time.
	    startGame();
	    JCore.resume();
	}
}
