/*
 * Checks RAEnum's tip text, tip colours and completeness for enums built by selected, which are
 * named e, parsed from key=value lines, and both selected and allowed. The configuration note
 * appears only for a selected enum with cfg=y and cc=n, and only when the caller passes true.
 */
package ObdaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class RAEnumTest
{
	static final String NOTE = "NOTE: This selection MUST be configured. Click ? icon or description.";

	static RAEnum selected(String... lines)
	{
		RAEnum e = new RAEnum("e");
		e.setData(HostFixture.pairs(lines));
		e.setSelected(true);
		e.setAllowed(true);
		return e;
	}

	@Test
	public void tipTextGetsTheNoteWhileSelectedConfigurableAndIncomplete()
	{
		RAEnum e = selected("tipText=T", "cfg=y", "cc=n");
		// The note is joined with a literal backslash-n pair, not with line breaks.
		assertEquals("T\\n\\n" + NOTE, e.getTipText(true));
		assertEquals("T", e.getTipText(false));
		assertEquals(NOTE, selected("cfg=y", "cc=n").getTipText(true));
		assertTrue(selected("cfg=y", "cc=n").hasTipText(true));
		// Without the note, an enum with no tipText has no tip.
		assertFalse(selected("cfg=y", "cc=n").hasTipText(false));
		assertEquals("T", selected("tipText=T", "cfg=y", "cc=y").getTipText(true));
		e.setSelected(false);
		assertEquals("T", e.getTipText(true));
	}

	@Test
	public void tipColoursFollowTheNoteAndTheAllowedState()
	{
		RAEnum e = selected("cfg=y", "cc=n");
		assertEquals(Color.red, e.getTipBackground(true));
		assertEquals(Color.white, e.getTipForeground(true));
		// Without the note, the tip is pale yellow with black text.
		assertEquals(new Color(255, 255, 200), e.getTipBackground(false));
		assertEquals(Color.black, e.getTipForeground(false));
		e.setAllowed(false);
		// A disallowed enum turns its tip text gray.
		assertEquals(Color.gray, e.getTipForeground(false));
	}

	@Test
	public void onlyASelectedConfigurableEnumCanBeIncomplete()
	{
		RAEnum e = selected("cfg=y", "cc=n");
		assertFalse(e.isCfgComplete());
		e.setSelected(false);
		assertTrue(e.isCfgComplete());
		assertTrue(selected("cfg=n", "cc=n").isCfgComplete());
		assertTrue(selected("cfg=y", "cc=y").isCfgComplete());
		// bChildSupport is static and shared by all tests, so it is reset to true in finally. With
		// it off, a configurable enum counts as complete.
		RAEnum.bChildSupport = false;
		try
		{
			assertTrue(selected("cfg=y", "cc=n").isCfgComplete());
		}
		finally
		{
			RAEnum.bChildSupport = true;
		}
	}
}
