/*
 * Drives timed state in GameScreen: each run adds to counter, and every ninth run performs one
 * tick updating badTime, temperature, gameTime and systemTime.
 */
import java.util.TimerTask;

public class TimeTask extends TimerTask
{
	int counter;
	int temp = 0;
	public TimeTask()
	{
		counter = 0;
	}
	public void run()
	{
		counter++;
		if (counter >= 9)
		{
			 GameScreen.badTime+=1;
			 // Once above 10, badTime is held at 15, and animeState becomes 3 when started and DWA
			 // is on its last frame.
			 if (GameScreen.badTime > 10)
			 {
				 if (GameScreen.start && GameScreen.DWA.getFrame() == GameScreen.DWA.getNumberFrame() - 1)
				 {
					GameScreen.animeState  = 3;
				 }
				 GameScreen.badTime = 15;
			 }
			   if (GameScreen.temperature < GameScreen.temperatureLevel)
			   {
				 temp++;
				 // Below its level, temperature drops by one every second tick, never below 0.
				 if (temp == 2)
				 {
					if (--GameScreen.temperature < 0)
						GameScreen.temperature = 0;
					temp = 0;
				 }
			   }
			   if ((GameScreen.GameState != GameScreen.GAME_MENU) && (GameScreen.GameState != GameScreen.GAME_HELP))
			   {
				   if (GameScreen.gameTime > 0)
					   GameScreen.gameTime -= 1;
					else
						GameScreen.gameTime = 0;
			   }
			   // shakeTime turns on at ten or less and is cleared five runs after each tick, so it
			   // flashes.
			   if (GameScreen.gameTime <= 10)
					GameScreen.shakeTime = true;
			   
			   GameScreen.systemTime+=1;
			   counter = 0;
		}
		if (counter == 5)
			GameScreen.shakeTime = false;
	}
}
