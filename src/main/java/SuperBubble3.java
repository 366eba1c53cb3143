/*
 * Creates the GameScreen at construction, shows it on startGame, and on quitGame stops sound and
 * drops it.
 */
import Jim.Engine.JMainLet;

public class SuperBubble3 extends JMainLet
{
	public static GameScreen gameScreen;
	public SuperBubble3()
	{
		gameScreen = new GameScreen(true,true,GameDef.SCREEN_WIDTH,GameDef.SCREEN_HEIGHT,GameDef.GAME_SCREEN_WIDTH,GameDef.GAME_SCREEN_HEIGHT);
	}
	public void quitGame()
	{
		GameScreen.stopSound();
		gameScreen = null;
		System.gc();
	}
	public void startGame()
	{
		DisplayObj.setCurrent(gameScreen);
	}
}
