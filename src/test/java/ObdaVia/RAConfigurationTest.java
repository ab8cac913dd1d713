/*
 * Checks how RAConfiguration reads price, photo, completeness and problem reports from key/value
 * data. config builds it on a form with no host, whose intermediary gives no command reply, and
 * feeds each "key=value" line through the RAStateExchange parsing. reported runs reportProblems
 * through pressOkOf, so the modal box is dismissed and its text returned, or null when no box
 * opened.
 */
package ObdaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

public class RAConfigurationTest
{
	static RAConfiguration config(String... lines)
	{
		RAConfiguration cfg = new RAConfiguration(HostFixture.app(null));
		cfg.setData(HostFixture.pairs(lines));
		return cfg;
	}

	@Test
	public void priceReadsNotAvailableForNoneOrZero()
	{
		assertEquals("N/A", config().getPrice());
		// Only the spaced text "$ 0.00" counts as zero here. "$0.00" is returned as is, and
		// surrounding quotes are removed.
		assertEquals("N/A", config("ListPrice=$ 0.00").getPrice());
		assertEquals("$0.00", config("ListPrice=$0.00").getPrice());
		assertEquals("$ 12.50", config("ListPrice=\"$ 12.50\"").getPrice());
	}

	@Test
	public void photoFallsBackToTheDefault()
	{
		assertEquals("default.jpg", config().getPhotoLoc());
		// An empty Photo value falls back to the intermediary's default photo, just as a missing
		// one does.
		assertEquals("default.jpg", config("Photo=").getPhotoLoc());
		assertEquals("p.gif", config("Photo=p.gif").getPhotoLoc());
	}

	@Test
	public void onlyTheStateCompleteIsComplete()
	{
		assertTrue(config("state=complete").isComplete());
		// The state comparison is case-sensitive.
		assertFalse(config("state=Complete").isComplete());
		assertFalse(config("state=incomplete").isComplete());
		assertFalse(config().isComplete());
	}

	static String reported(final RAConfiguration cfg) throws Exception
	{
		return HostFixture.pressOkOf(new Runnable() { public void run() { cfg.reportProblems(); } });
	}

	@Test
	public void stateProblemsComeBeforeStatusProblems() throws Exception
	{
		// A problem in the state wins over a problem in the status, and the state's message does
		// not carry the engine's message.
		assertEquals("The configuration engine was unable to reach a stable state.",
			reported(config("state=unstable", "status=badReq", "message=M")));
		assertEquals("An un-resolvable rule conflict was encountered.",
			reported(config("state=conflict", "status=failed")));
	}

	@Test
	public void statusProblemsCarryTheEnginesMessage() throws Exception
	{
		// For badCID the engine's message is appended directly, with no space: "(7)" follows the
		// fixed text.
		assertEquals("The last request specified an invalid Config ID.(7)",
			reported(config("state=incomplete", "status=badCID", "message=(7)")));
		assertEquals("The request made was found to be invalid.",
			reported(config("status=badReq")));
		assertEquals("An un-resolvable rule conflict was encountered.",
			reported(config("status=conflict")));
		assertEquals("The last operation resulted in a violation of immutable selections.",
			reported(config("status=immutableViolation")));
		assertEquals("The last operation resulted in an unspecified failure.",
			reported(config("status=failed")));
	}

	@Test
	public void noProblemNoMessageBox() throws Exception
	{
		// A complete state with a success status opens no box, even when a message is present.
		assertNull(reported(config("state=complete", "status=success", "message=M")));
	}
}
