package ObdaVia;

import host.AppletHost;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Opens the applet through the applet host (stubs/) on a model, waits for the form, and drives
 * its components on the event thread.
 */
class HostFixture
{
	static final String SAMPLE = "product.txt";	// the sample, in the working directory

	AppletHost host;
	RAPdl pdl;

	static HostFixture open(String sModel, String... params) throws Exception
	{
		String[] args = new String[params.length + 1];
		args[0] = sModel;
		System.arraycopy(params, 0, args, 1, params.length);
		HostFixture f = new HostFixture();
		f.host = AppletHost.open(args);
		f.waitLoaded();
		return f;
	}

	RAIntermediary intermediary()
	{
		return (RAIntermediary)host.applet;
	}

	// Waits until the paint that follows the load has put the form in the applet.
	void waitLoaded() throws Exception
	{
		long nEnd = System.currentTimeMillis() + 20000;
		RAPdl p;
		while ((p = intermediary().getPDLComponent()) == null || p.getParent() == null || !p.isVisible())
		{
			if (System.currentTimeMillis() > nEnd)
				throw new AssertionError("the form did not load");
			Thread.sleep(20);
		}
		pdl = p;
		sync();
	}

	static void sync() throws Exception
	{
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
	}

	static void onEDT(Runnable r) throws Exception
	{
		EventQueue.invokeAndWait(r);
	}

	static void mouse(Component c, int nId, int x, int y)
	{
		c.dispatchEvent(new MouseEvent(c, nId, System.currentTimeMillis(), 0, x, y, 1, false));
	}

	// A press at the component's point, through its own mouse listeners, on the event thread.
	static void press(final Component c, final int x, final int y) throws Exception
	{
		onEDT(new Runnable() { public void run() { mouse(c, MouseEvent.MOUSE_PRESSED, x, y); } });
	}

	static void press(Component c) throws Exception
	{
		press(c, 1, 1);
	}

	String lastCommand()
	{
		return (String)host.engine.m_vCommands.lastElement();
	}

	// The texts of every label showing in the container, in component order.
	static Vector texts(Container c)
	{
		Vector v = new Vector();
		for (int i = 0; i < c.getComponentCount(); i++)
		{
			Component cmp = c.getComponent(i);
			if (!cmp.isVisible())
				continue;
			if (cmp instanceof RALabel)
				v.addElement(((RALabel)cmp).getText());
			if (cmp instanceof Container)
				v.addAll(texts((Container)cmp));
		}
		return v;
	}

	void close() throws Exception
	{
		onEDT(new Runnable() { public void run() { host.close(); } });
	}
}
