/*
 * Checks the integer and real attribute classes: isEntryValid parses the entry and compares it
 * with the bounds set by setData, and getInstruction builds its wording from whichever bounds are
 * set. Each setData call changes only the keys it is given, and an empty value removes that bound.
 */
package ObdaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * RAIntAttrib and RARealAttrib: inclusive ranges, open bounds, parse failures and the instruction
 * that names the bounds.
 */
public class ScalarAttribTest
{
	@Test
	public void integerRangeIsInclusiveAndTheInstructionFollowsTheBounds()
	{
		RAIntAttrib attr = new RAIntAttrib(HostFixture.app(null), "n");
		assertEquals("Please enter a valid integer", attr.getInstruction());
		attr.setData(HostFixture.pairs("minVal=1", "maxVal=10"));
		assertTrue(attr.isEntryValid("1"));
		assertTrue(attr.isEntryValid("10"));
		assertFalse(attr.isEntryValid("0"));
		assertFalse(attr.isEntryValid("11"));
		// Trailing letters and a fraction both fail to parse as an integer.
		assertFalse(attr.isEntryValid("12a"));
		assertFalse(attr.isEntryValid("2.5"));
		assertEquals("Please enter an integer between 1 and 10", attr.getInstruction());
		attr.setData(HostFixture.pairs("minVal="));
		// maxVal=10 from the earlier call still holds, while the lower bound is gone.
		assertTrue(attr.isEntryValid("-500"));
		assertEquals("Please enter an integer less than or equal to 10", attr.getInstruction());
		attr.setData(HostFixture.pairs("minVal=1", "maxVal="));
		assertTrue(attr.isEntryValid("500"));
		assertEquals("Please enter an integer greater than or equal to 1", attr.getInstruction());
	}

	@Test
	public void realRangeIsInclusiveAndTheInstructionFollowsTheBounds()
	{
		RARealAttrib attr = new RARealAttrib(HostFixture.app(null), "r");
		assertEquals("Please enter a valid number", attr.getInstruction());
		attr.setData(HostFixture.pairs("minVal=-20.0", "maxVal=55"));
		assertTrue(attr.isEntryValid("-20"));
		assertTrue(attr.isEntryValid("55.0"));
		assertTrue(attr.isEntryValid("0.5"));
		assertFalse(attr.isEntryValid("-20.1"));
		assertFalse(attr.isEntryValid("55.01"));
		assertFalse(attr.isEntryValid("abc"));
		// Bounds print as doubles, so 55 reads 55.0.
		assertEquals("Please enter a number between -20.0 and 55.0", attr.getInstruction());
		attr.setData(HostFixture.pairs("maxVal="));
		assertTrue(attr.isEntryValid("1000"));
		assertEquals("Please enter a number greater than or equal to -20.0", attr.getInstruction());
		attr.setData(HostFixture.pairs("minVal=", "maxVal=5"));
		// Both keys are given here: the lower bound of -20.0 is cleared and the upper bound
		// becomes 5.
		assertEquals("Please enter a number less than or equal to 5.0", attr.getInstruction());
	}
}
