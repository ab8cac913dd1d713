package ObdaVia;

import host.AppletHost;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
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

	// Sets the text of a field on the event thread, where its peer expects it.
	static void type(final TextComponent field, final String sText) throws Exception
	{
		onEDT(new Runnable() { public void run() { field.setText(sText); } });
	}

	// A key event at the component, through its own key listeners; returns the event.
	static KeyEvent key(final Component c, final int nId, final char ch) throws Exception
	{
		int nCode = (nId == KeyEvent.KEY_TYPED) ? KeyEvent.VK_UNDEFINED : (ch == '\n') ? KeyEvent.VK_ENTER : (ch == 27) ? KeyEvent.VK_ESCAPE : Character.toUpperCase(ch);
		final KeyEvent e = new KeyEvent(c, nId, System.currentTimeMillis(), 0, nCode, ch);
		onEDT(new Runnable() { public void run() { c.dispatchEvent(e); } });
		return e;
	}

	// Writes a model file for a test and returns its path.
	static String model(String sText) throws Exception
	{
		File file = File.createTempFile("model", ".txt");
		file.deleteOnExit();
		FileWriter w = new FileWriter(file);
		w.write(sText);
		w.close();
		return file.getPath();
	}

	RAAttribute attribute(String sName)
	{
		Vector groups = pdl.getConfig().getGroups();
		for (int i = 0; i < groups.size(); i++)
		{
			RAAttribute attr = ((RAAttribGrp)groups.elementAt(i)).getAttribForName(sName, null);
			if (attr != null)
				return attr;
		}
		return null;
	}

	// Activates the attribute by a press on its label.
	void activate(String sName) throws Exception
	{
		press(attribute(sName).getComponent(0));
	}

	// The selector of the enum in the active enum selector panel.
	RAEnumSelector selector(String sEnum)
	{
		for (int i = 1; i < pdl.activeSelectorPnl.getComponentCount(); i++)
		{
			RAEnumSelector sel = (RAEnumSelector)pdl.activeSelectorPnl.getComponent(i);
			if (sel.getEnum().getName().equals(sEnum))
				return sel;
		}
		return null;
	}

	// A press inside the check box or radio button of the enum's selector.
	void pressBox(String sEnum) throws Exception
	{
		press(selector(sEnum).getComponent(0), 8, 10);
	}

	// The first component of the type in the container's tree.
	static Component find(Container c, Class type)
	{
		for (int i = 0; i < c.getComponentCount(); i++)
		{
			Component cmp = c.getComponent(i);
			if (type.isInstance(cmp))
				return cmp;
			Component found = (cmp instanceof Container) ? find((Container)cmp, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	// A showing window of the type, or null.
	static Window showing(Class type)
	{
		Window[] all = Window.getWindows();
		for (int i = 0; i < all.length; i++)
			if (type.isInstance(all[i]) && all[i].isShowing())
				return all[i];
		return null;
	}

	// Runs the action on the event thread. When it opens a message box, which is modal and so
	// keeps the queue running, presses its OK and returns its message; otherwise returns null.
	static String pressOkOf(Runnable action) throws Exception
	{
		EventQueue.invokeLater(action);
		sync();
		Window box = showing(RAMessageBox.class);
		if (box == null)
			return null;
		String sText = ((Label)find(box, Label.class)).getText();
		final Button ok = (Button)find(box, Button.class);
		onEDT(new Runnable() { public void run() {
			ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK")); } });
		sync();
		if (box.isShowing())
			throw new AssertionError("the message box stayed open");
		return sText;
	}

	int commandCount()
	{
		return host.engine.m_vCommands.size();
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

	// A form without a host, for the rules: its intermediary answers every command with the reply
	// (none when it is null) and names default.jpg as the default photo; other calls give nothing.
	static RAPdl app(String sReply)
	{
		return app(sReply, sReply);
	}

	// The same, answering the first command with sFirst and every later one with sThen.
	static RAPdl app(final String sFirst, final String sThen)
	{
		InvocationHandler h = new InvocationHandler()
		{
			int nCommands = 0;
			public Object invoke(Object proxy, Method m, Object[] args)
			{
				if (m.getName().equals("doCommand"))
				{
					String sReply = (nCommands++ == 0) ? sFirst : sThen;
					return (sReply == null) ? null : new BufferedReader(new StringReader(sReply));
				}
				if (m.getName().equals("getDefaultPhoto"))
					return "default.jpg";
				if (m.getReturnType() == boolean.class)
					return Boolean.FALSE;
				if (m.getReturnType() == int.class)
					return Integer.valueOf(0);
				return null;
			}
		};
		return new RAPdl((RAIntermediary)Proxy.newProxyInstance(RAIntermediary.class.getClassLoader(),
			new Class[] { RAIntermediary.class }, h));
	}

	// Key/value pairs as RAStateExchange reads them from "key=value" lines.
	static Vector pairs(String... lines)
	{
		RAStateExchange exch = new RAStateExchange(null);
		Vector v = new Vector();
		for (int i = 0; i < lines.length; i++)
			v.addElement(exch.getKeyValPair(lines[i]));
		return v;
	}

	void close() throws Exception
	{
		onEDT(new Runnable() { public void run() { host.close(); } });
	}
}
