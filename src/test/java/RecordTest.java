/*
 * Round-trips stage 4's passed flag, top score, clear flag and class through saveRecord and
 * readRecord under the first save name.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class RecordTest
{
	@Test
	public void savedStagesScoresClearsAndRanksAreReadBack() throws Exception
	{
		Game.start();
		String name = GameScreen.SAVE_RECORD[0];
		GameScreen.passGame[4] = 1;
		GameScreen.topScore[4] = 45000;
		GameScreen.clear[4] = 1;
		GameScreen.gameClass[4] = 2;
		GameScreen.saveRecord(name);
		// Zeroing the fields before reading proves the values come back from the record and are
		// not left over in memory.
		GameScreen.passGame[4] = 0;
		GameScreen.topScore[4] = 0;
		GameScreen.clear[4] = 0;
		GameScreen.gameClass[4] = 0;
		assertTrue(GameScreen.readRecord(name));
		assertEquals(1, GameScreen.passGame[4]);
		assertEquals(45000, GameScreen.topScore[4]);
		assertEquals(1, GameScreen.clear[4]);
		assertEquals(2, GameScreen.gameClass[4]);
	}
}
