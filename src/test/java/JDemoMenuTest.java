/*
 * Reads settings out of a string of {KEY=value} entries, from a hand-made string and from the
 * shipped file.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class JDemoMenuTest
{
	@Test
	public void settingWordsAreFoundByKeyTheLastOneWins()
	{
		JDemoMenu m = new JDemoMenu();
		// With no settings set, any key gives null.
		assertNull(m.getSetWord("TIME"));
		m.SetWord = "{DEMO=2}{TITLE=Bubble}{TIME=5}{INFO=a=b}{TIME=7}";
		assertEquals("2", m.getSetWord("DEMO"));
		assertEquals("Bubble", m.getSetWord("TITLE"));
		// Only the first '=' splits an entry, so the value keeps "a=b". The later TIME entry
		// overrides the earlier one.
		assertEquals("a=b", m.getSetWord("INFO"));
		assertEquals("7", m.getSetWord("TIME"));
		// A key that is absent gives the string "NULL", not null.
		assertEquals("NULL", m.getSetWord("URL"));
	}

	@Test
	public void theShippedSettingsMakeATrialOfFiveMinutesWithBuyInfo()
	{
		JDemoMenu m = new JDemoMenu();
		m.SetWord = m.read_Uni("/demo.txt", 1);
		assertEquals("2", m.getSetWord("DEMO"));
		assertEquals("5", m.getSetWord("TIME"));
		assertEquals("NULL", m.getSetWord("URL"));
		assertTrue(m.getSetWord("INFO").length() > 10);
	}
}
