/*
 * Opens the sample model through the applet host and checks what the form shows. With hostID set,
 * AppletHost registers the engine and the applet sends cmd=init. Without it nothing is registered,
 * no command arrives and the form stays empty.
 */
package ObdaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class StartTest
{
	@Test
	public void loadsTheSampleThroughTheHost() throws Exception
	{
		HostFixture f = HostFixture.open(HostFixture.SAMPLE, "hostID=sample", "valHeight=0");
		try
		{
			assertEquals("cmd=init", f.host.engine.m_vCommands.firstElement());
			assertEquals("Sample Motor Starter", f.pdl.valCmp.cfgDesc.getText());
			Vector shown = HostFixture.texts(f.pdl.getConfig());
			assertTrue(shown.toString(), shown.contains("Basic Options"));
			assertTrue(shown.contains("Ratings"));
			// A required attribute's label carries RAConst.reqOneIndicator after its text.
			assertTrue(shown.contains("Coil Voltage " + RAConst.reqOneIndicator));
			assertTrue(shown.contains("Full Load Current"));
			assertTrue(shown.contains("10 A"));
			assertEquals(132, f.pdl.nValidatorHeight);
		}
		finally
		{
			// Runs even when an assertion fails, so the fixture is always closed.
			f.close();
		}
	}

	@Test
	public void unknownHostLeavesTheFormEmpty() throws Exception
	{
		HostFixture f = HostFixture.open(HostFixture.SAMPLE);
		try
		{
			assertEquals(0, f.host.engine.m_vCommands.size());
			assertEquals(0, f.pdl.getConfig().getGroups().size());
			assertEquals("", f.pdl.valCmp.cfgDesc.getText());
			assertFalse(f.pdl.valCmp.catEntry.isVisible());
		}
		finally
		{
			f.close();
		}
	}
}
