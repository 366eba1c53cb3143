/*
 * Plays MIDI files from /melody by index and MP3 files from /melody/mp3 through one static Player
 * shared by all instances, so starting any sound first closes the one playing. The static Play
 * flag, set true by the constructor, gates both play methods.
 */
package Jim.Engine;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class JSound
{
	private short SoundNum;
	private String SoundName[]=null;

	private static Player PlayerObj=null;

	public static boolean Play=false;

	public JSound(String[] soundname)
	{
		SoundName=soundname;
		SoundNum=(short)SoundName.length;
		Play = true;
	}
	public void play(int index,int Loop)
	{
		if(index>=SoundNum||!Play)
			return;
		stop();
		InputStream is=null;
		try
		{
			is = this.getClass().getResourceAsStream("/melody"+"/"+SoundName[index]);
			JSound.PlayerObj= Manager.createPlayer(is, "audio/midi");
			// Loop goes straight to the player: 1 plays once and -1 repeats without end.
			JSound.PlayerObj.setLoopCount(Loop);
			JSound.PlayerObj.start();
		}
		catch(IOException ioe){}
		catch(MediaException me){}
	}

	public void playMp3(String mp3Name, int Loop)
	//------- 默认为循环播放声音 -------
	{
		if( !Play )
			return;

		stop();
		InputStream is=null;
		try
		{
			is = this.getClass().getResourceAsStream( "/melody/mp3"+"/"+mp3Name );
			JSound.PlayerObj= Manager.createPlayer(is, "audio/mpeg");
			// The Loop argument is not used here; -1 makes the player repeat without end.
			JSound.PlayerObj.setLoopCount(-1);
			JSound.PlayerObj.start();
		}
		catch(IOException ioe){}
		catch(MediaException me){}
	}

	public void stop()
	{
		if(JSound.PlayerObj!=null)
		{
		    JSound.PlayerObj.close();
		}
	}
	public void turnSound()
	{
		if(!Play)
		{
			stop();
		}
	}
}
