/*
 * Checks how RAStateExchange sends a command and parses the text reply: key=value lines before any
 * [header] are top-level pairs, and each header opens a group. updateConfig then maps those groups
 * onto an RAConfiguration by header depth. The exchange helper runs cmd=init against a reply
 * string, and keys flattens a pair vector to "key;" text for compact comparison.
 */
package ObdaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class RAStateExchangeTest
{
	static RAStateExchange exchange(String sReply)
	{
		RAStateExchange exch = new RAStateExchange(HostFixture.app(sReply));
		exch.doCommand("cmd=init");
		return exch;
	}

	static String keys(Vector pairs)
	{
		String s = "";
		for (int i = 0; i < pairs.size(); i++)
			s += ((RAStateExchange.KeyValPair)pairs.elementAt(i)).sKey + ";";
		return s;
	}

	@Test
	public void pairsBeforeAnyHeaderAreTopLevelAndHeadersStartGroups()
	{
		// The blank line is skipped and the spaces around key and value are trimmed; [PG.g] and
		// [PG.g.a] become two groups in reply order.
		RAStateExchange exch = exchange("CID=7\n\n  state = complete  \n[PG.g]\ndspText=G\n[PG.g.a]\nUIStyle=editString\nval=x\n");
		assertTrue(exch.ExchangeOK());
		assertEquals("CID;state;", keys(exch.keyValPairs));
		assertEquals("complete", ((RAStateExchange.KeyValPair)exch.keyValPairs.elementAt(1)).sValue);
		assertEquals(2, exch.numStateGrps());
		assertEquals("PG.g", exch.getGroupAt(0).getHeaderKey());
		assertEquals("dspText;", keys(exch.getGroupAt(0).keyValPairs));
		assertEquals("PG.g.a", exch.getGroupAt(1).getHeaderKey());
		assertEquals("UIStyle;val;", keys(exch.getGroupAt(1).keyValPairs));
	}

	@Test
	public void malformedHeaderStopsReadingAndFails()
	{
		// The first reply has a header with no closing bracket; pairs read before it are kept, but
		// no group is made.
		RAStateExchange exch = new RAStateExchange(HostFixture.app("dspText=D\n[PG.g\nb=2\n", "[PG.h]\n"));
		assertFalse(exch.doCommand("cmd=init"));
		assertFalse(exch.ExchangeOK());
		assertEquals("Malformed Header Key: [PG.g", exch.GetLastMessage());
		assertEquals("dspText;", keys(exch.keyValPairs));
		assertEquals(0, exch.numStateGrps());
		// dspText=D was read, yet updating a config from this failed exchange leaves its
		// description empty.
		RAConfiguration cfg = new RAConfiguration(HostFixture.app(null));
		exch.updateConfig(cfg);
		assertEquals("", cfg.getConfigDesc());

		// a well-formed reply to the next command succeeds
		assertTrue(exch.doCommand("cmd=init"));
		assertTrue(exch.ExchangeOK());
	}

	@Test
	public void noReplyFails()
	{
		RAStateExchange exch = new RAStateExchange(HostFixture.app(null));
		assertFalse(exch.doCommand("cmd=init"));
		assertFalse(exch.ExchangeOK());
	}

	@Test
	public void closingLineEndsTheReplyAndOtherTagsAreSkipped()
	{
		// </data> ends the reading, so b=2 and [PG.g] after it are never parsed, while <data> is
		// only skipped.
		RAStateExchange exch = exchange("a=1\n<data>\n</data>\nb=2\n[PG.g]\n");
		assertTrue(exch.ExchangeOK());
		assertEquals("a;", keys(exch.keyValPairs));
		assertEquals(0, exch.numStateGrps());
	}

	@Test
	public void quotedValuesLoseTheirQuotesAndEscapes()
	{
		// As runtime strings the values are x"y, quoted with an escaped quote inside, two bare
		// quotes, a backslash outside quotes, and an unclosed quote.
		Vector v = HostFixture.pairs("name = \"x\\\"y\"", "empty=\"\"", "path=a\\b", "open=\"a");
		RAStateExchange.KeyValPair p = (RAStateExchange.KeyValPair)v.elementAt(0);
		assertEquals("name", p.sKey);
		assertEquals("x\"y", p.sValue);
		assertTrue(p.bPairHasValue);
		assertEquals("", ((RAStateExchange.KeyValPair)v.elementAt(1)).sValue);
		// An empty quoted value counts as no value.
		assertFalse(((RAStateExchange.KeyValPair)v.elementAt(1)).bPairHasValue);
		assertEquals("a\\b", ((RAStateExchange.KeyValPair)v.elementAt(2)).sValue);
		// A backslash outside quotes and a lone opening quote are kept as written.
		assertEquals("\"a", ((RAStateExchange.KeyValPair)v.elementAt(3)).sValue);
	}

	@Test
	public void lineWithoutEqualsIsDropped()
	{
		// Lines with no '=' are dropped both at top level and inside a group.
		RAStateExchange exch = exchange("junk\na=1\n[PG.g]\nmore junk\ndspText=G\n");
		assertEquals("a;", keys(exch.keyValPairs));
		assertEquals("dspText;", keys(exch.getGroupAt(0).keyValPairs));
	}

	@Test
	public void updateConfigRoutesEachHeaderByItsDepth()
	{
		// Besides the proper depths, the reply carries headers the config must ignore: another
		// prefix (XX.h), depth 1 (PG) and depth 5 (PG.g.a.e.z).
		RAPdl app = HostFixture.app("dspText=Product\nPID=P1\n[PG.g]\ndspText=Group\n"
			+ "[PG.g.a]\nUIStyle=selectMultiple\ndspText=Attr\nallow=e\nselect=e\n"
			+ "[PG.g.a.e]\ndspText=Enum\nPIDCode=E1\n"
			+ "[XX.h]\ndspText=Other\n[PG]\ndspText=None\n[PG.g.a.e.z]\ndspText=Deep\n");
		RAConfiguration cfg = new RAConfiguration(app);
		RAStateExchange exch = new RAStateExchange(app);
		exch.doCommand("cmd=init");
		exch.updateConfig(cfg);
		// Top-level dspText and PID go to the configuration itself; depth 2 makes a group, depth 3
		// an attribute and depth 4 an enum.
		assertEquals("Product", cfg.getConfigDesc());
		assertEquals("P1", cfg.getPID());
		assertEquals(1, cfg.getGroups().size());
		RAAttribGrp grp = (RAAttribGrp)cfg.getGroups().elementAt(0);
		assertEquals("g", grp.getName());
		assertEquals("Group", grp.getDisplayText());
		assertEquals(1, grp.getAttributes().size());
		RAEnumAttrib attr = (RAEnumAttrib)grp.getAttribForName("a", null);
		// UIStyle=selectMultiple makes the attribute multi-select.
		assertTrue(attr.isMultiSelect());
		assertEquals("Attr", attr.getDisplayText());
		assertEquals(1, attr.getEnums().size());
		assertEquals("Enum", attr.getEnumForName("e").getDisplayText());
	}
}
