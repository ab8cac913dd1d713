package ObdaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class StartTest
{
	@Test
	public void loadsTheSampleThroughTheHost() throws Exception
	{
		HostFixture f = HostFixture.open(HostFixture.SAMPLE, "hostID=sample");
		try
		{
			assertEquals("cmd=init", f.host.engine.m_vCommands.firstElement());
			assertEquals("Sample Motor Starter", f.pdl.valCmp.cfgDesc.getText());
			Vector shown = HostFixture.texts(f.pdl.getConfig());
			assertTrue(shown.toString(), shown.contains("Basic Options"));
			assertTrue(shown.contains("Ratings"));
			assertTrue(shown.contains("Coil Voltage " + RAConst.reqOneIndicator));
			assertTrue(shown.contains("Full Load Current"));
			assertTrue(shown.contains("10 A"));
		}
		finally
		{
			f.close();
		}
	}
}
