/*
 * Each test opens a model through HostFixture, either the sample through openSample or SMALL
 * written to a temp file. It then drives the form with presses, key events and setText calls on
 * the event thread, and checks both what the form shows and which commands the host's engine
 * recorded. lastCommand checks the command an action sent. Comparing commandCount before and after
 * shows that an action sent nothing. The fixture lives in field f, so the @After method closes
 * whichever fixture is current when the test ends.
 */
package ObdaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.AdjustmentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/**
 * What the user does on the form, each through the applet host, driven through the components'
 * own handlers.
 */
public class FormTest
{
	// A complete product: each attribute has a selection. Its PID is A1-S.
	static final String SMALL = "dspText=Small Product\n[PG.G]\ndspText=Main\n"
		+ "[PG.G.Volt]\ndspText=Voltage\nallow=A,B\nselect=A\n"
		+ "[PG.G.Volt.A]\ndspText=Alpha\nPIDCode=A1\n[PG.G.Volt.B]\ndspText=Beta\nPIDCode=B2\n"
		+ "[PG.G.Size]\ndspText=Size\nallow=S,L\nselect=S\n"
		+ "[PG.G.Size.S]\ndspText=Small\nPIDCode=S\n[PG.G.Size.L]\ndspText=Large\nPIDCode=L\n";

	/**
	 * Holds the open fixture. It stays null when an open throws before assignment, which close
	 * tolerates. A test that opens a second fixture must close the first one itself.
	 */
	HostFixture f;

	@After
	public void close() throws Exception
	{
		if (f != null)
			f.close();
	}

	void openSample(String... params) throws Exception
	{
		// hostID=sample always goes first, followed by the caller's parameters in order. For
		// example, openSample("price=YES") opens with { "hostID=sample", "price=YES" }.
		String[] args = new String[params.length + 1];
		args[0] = "hostID=sample";
		System.arraycopy(params, 0, args, 1, params.length);
		f = HostFixture.open(HostFixture.SAMPLE, args);
	}

	Vector shownFor(String sAttr)
	{
		// Only visible labels count, in component order. An attribute row therefore yields its
		// name followed by what it currently shows.
		return HostFixture.texts(f.attribute(sAttr));
	}

	@Test
	public void showsTheConfiguration() throws Exception
	{
		openSample("price=YES");
		RAVldtComponent v = f.pdl.valCmp;
		assertEquals("Sample Motor Starter", v.cfgDesc.getText());
		assertTrue(v.catEntry.isVisible());
		assertEquals("V120-AUX-PRG", v.catEntry.getText());
		assertEquals("Price: $ 1,250.00", v.priceField.getText());
		assertEquals(RAConst.reqOneIndicator + " - Indicates a selection is required", v.reqOneOfField.getText());
		String req = " " + RAConst.reqOneIndicator;
		// Every visible label of the configuration, in order. Attributes that still need a
		// selection carry the required indicator after a space, on the attribute name and on its
		// value.
		assertEquals(Arrays.asList("Basic Options",
			"Coil Voltage" + req, "120 V AC" + req, "Standard control voltage for most panels.",
			"Enclosure", "NO SELECTION",
			"Accessories", "Auxiliary contact", "Programmable overload", "Set the trip class in its own configuration.",
			"Ratings", "Full Load Current", "10 A", "Ambient Temperature", "<no value>",
			"Tag Name", "MCC 1", "Frame Size", "3 "), HostFixture.texts(f.pdl.getConfig()));
	}

	@Test
	public void activatingAnAttributeShowsTheSelectorForItsType() throws Exception
	{
		openSample();
		// Before anything is activated, the default selector panel is shown.
		assertTrue(f.pdl.activeSelectorPnl instanceof RADfltSelectorPnl);

		f.activate("Voltage");
		assertSame(f.attribute("Voltage"), f.pdl.activeAttr);
		Vector shown = HostFixture.texts(f.pdl.activeSelectorPnl);
		assertEquals("Make one selection for:", shown.elementAt(0));
		assertEquals("Coil Voltage", shown.elementAt(1));
		// The panel holds one header plus the three Voltage enum selectors. HostFixture.selector
		// starts at index 1 for this reason.
		assertEquals(4, f.pdl.activeSelectorPnl.getComponentCount());

		// a press on the value; hideD leaves the disallowed N4 out
		HostFixture.press(f.attribute("Enclosure").getComponent(1));
		assertSame(f.attribute("Enclosure"), f.pdl.activeAttr);
		// Enclosure gets the header plus two selectors, because N4 is not allowed and is left out.
		assertEquals(3, f.pdl.activeSelectorPnl.getComponentCount());
		assertNull(f.selector("N4"));

		f.activate("Accessories");
		assertEquals("Make zero or more selections for:", HostFixture.texts(f.pdl.activeSelectorPnl).elementAt(0));
		// Within one selector panel, the enum's data decides whether it gets a quantity editor or
		// a check box.
		assertTrue(f.selector("LAMP").getComponent(0) instanceof RAEnumQtyEdt);
		assertTrue(f.selector("FUSE").getComponent(0) instanceof RAEnumCheckbox);

		f.activate("Current");
		shown = HostFixture.texts(f.pdl.activeSelectorPnl);
		assertEquals("Full Load Current (A)", shown.elementAt(0));
		assertTrue(shown.contains("Please enter an integer between 1 and 100"));

		HostFixture.press(f.attribute("Frame").getComponent(1));
		RAScalarSelPnl p = (RAScalarSelPnl)f.pdl.activeSelectorPnl;
		// Frame is read-only, so its entry field is disabled.
		assertFalse(p.entry.isEnabled());
		assertTrue(HostFixture.texts(p).contains("Read-Only. Value is automatically determined from other selections."));
	}

	@Test
	public void selectingAndUnselectingEnums() throws Exception
	{
		openSample();
		f.activate("Enclosure");
		// Selecting OPEN sends one select command, and the rebuilt form shows it both on the
		// attribute row and in the catalog number.
		f.pressBox("OPEN");
		assertEquals("cmd=select&tar=OPEN", f.lastCommand());
		assertEquals(Arrays.asList("Enclosure", "Open type"), shownFor("Enclosure"));
		assertEquals("V120-OPEN-AUX-PRG", f.pdl.valCmp.catEntry.getText());

		f.activate("Accessories");
		// A press on the enum's text, found inside its display, selects just as a press on the box
		// does.
		HostFixture.press(f.selector("FUSE").getComponent(1).getComponentAt(5, 5));
		assertEquals("cmd=select&tar=FUSE", f.lastCommand());
		assertTrue(shownFor("Accessories").contains("Control fuse"));
		f.pressBox("FUSE");
		assertEquals("cmd=unselect&tar=FUSE", f.lastCommand());
		assertFalse(shownFor("Accessories").contains("Control fuse"));

		// the immutable AUX draws its box grey, the free FUSE white
		assertEquals(Color.lightGray.getRGB(), boxPixel("AUX"));
		assertEquals(Color.white.getRGB(), boxPixel("FUSE"));

		// the disallowed V480 ignores presses on its box and its text
		f.activate("Voltage");
		int n = f.commandCount();
		f.pressBox("V480");
		HostFixture.press(f.selector("V480").getComponent(1).getComponentAt(5, 5));
		assertEquals(n, f.commandCount());
	}

	int boxPixel(String sEnum)
	{
		// Paints the box into a 30 by 30 image. The pixel at (7, 9) is taken to lie inside the
		// box's fill.
		BufferedImage img = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
		f.selector(sEnum).getComponent(0).paint(img.getGraphics());
		return img.getRGB(7, 9);
	}

	@Test
	public void settingAQuantityByEnterAndByLeavingTheField() throws Exception
	{
		openSample();
		f.activate("Accessories");
		RAEnumQtyEdt q = (RAEnumQtyEdt)f.selector("LAMP").getComponent(0);
		// The first press swaps the quantity field in at index 0, prefilled with 1.
		HostFixture.press(q.getComponent(0));
		assertSame(q.entry, q.getComponent(0));
		assertEquals("1", q.entry.getText());
		HostFixture.type(q.entry, "3");
		HostFixture.key(q.entry, KeyEvent.KEY_PRESSED, '\n');
		assertEquals("cmd=setQty&tar=LAMP&val=3", f.lastCommand());
		assertTrue(shownFor("Accessories").contains("Pilot lamp"));
		assertEquals("V120-AUX-LMP-PRG", f.pdl.valCmp.catEntry.getText());

		// After the command the selector panel is built anew, so the editor is looked up again. It
		// remembers 3 as its last quantity.
		final RAEnumQtyEdt q2 = (RAEnumQtyEdt)f.selector("LAMP").getComponent(0);
		assertEquals("3", q2.sLastQty);
		HostFixture.press(q2.getComponent(0));
		HostFixture.type(q2.entry, "0");
		HostFixture.onEDT(new Runnable() { public void run() {
			// Losing focus commits the typed value just as Enter does. A quantity of 0 removes the
			// lamp from the configuration.
			q2.entry.dispatchEvent(new FocusEvent(q2.entry, FocusEvent.FOCUS_LOST)); } });
		assertEquals("cmd=setQty&tar=LAMP&val=0", f.lastCommand());
		assertFalse(shownFor("Accessories").contains("Pilot lamp"));
	}

	@Test
	public void enteringAScalarValue() throws Exception
	{
		openSample();
		f.activate("Current");
		RAScalarSelPnl p = (RAScalarSelPnl)f.pdl.activeSelectorPnl;
		HostFixture.type(p.entry, "50");
		HostFixture.key(p.entry, KeyEvent.KEY_PRESSED, '\n');
		assertEquals("cmd=setVal&tar=Current&val=50", f.lastCommand());
		assertTrue(shownFor("Current").contains("50 A"));

		// out of range: the red INVALID tip, nothing sent, and the attribute stays active
		int n = f.commandCount();
		HostFixture.type(p.entry, "500");
		HostFixture.key(p.entry, KeyEvent.KEY_PRESSED, '\n');
		assertTrue(HostFixture.texts(p).contains("INVALID: Please enter an integer between 1 and 100"));
		// Activating another attribute is refused while the entry is invalid, so Current stays
		// active.
		f.activate("Voltage");
		assertSame(f.attribute("Current"), f.pdl.activeAttr);
		assertEquals(n, f.commandCount());

		// Escape, character 27, restores the last committed value and the plain hint.
		HostFixture.key(p.entry, KeyEvent.KEY_PRESSED, (char)27);
		assertEquals("50", p.entry.getText());
		assertTrue(HostFixture.texts(p).contains("Please enter an integer between 1 and 100"));

		// the panel built again keeps its header above the entry
		HostFixture.onEDT(new Runnable() { public void run() { p.setAttribute(p.attribute); p.validate(); } });
		assertTrue(p.hdr.getY() < p.entry.getY());

		// leaving the attribute commits
		HostFixture.type(p.entry, "60");
		// The value was typed without Enter. Leaving the attribute commits it first and then
		// activates Voltage.
		f.activate("Voltage");
		assertEquals("cmd=setVal&tar=Current&val=60", f.lastCommand());
		assertSame(f.attribute("Voltage"), f.pdl.activeAttr);

		// '&', '=' and spaces in a value reach the engine as typed
		f.activate("Tag");
		RAScalarSelPnl t = (RAScalarSelPnl)f.pdl.activeSelectorPnl;
		HostFixture.type(t.entry, "A&B=C 1");
		HostFixture.key(t.entry, KeyEvent.KEY_PRESSED, '\n');
		assertTrue(shownFor("Tag").contains("A&B=C 1"));
	}

	@Test
	public void validatingATypedCatalogNumber() throws Exception
	{
		f = HostFixture.open(HostFixture.model(SMALL), "hostID=small");
		RAVldtComponent v = f.pdl.valCmp;
		assertEquals("A1-S", v.catEntry.getText());
		// A typed key comes back from the catalog field upper-cased, so key listeners rewrite the
		// event's character.
		assertEquals('L', HostFixture.key(v.catEntry, KeyEvent.KEY_TYPED, 'l').getKeyChar());
		HostFixture.type(v.catEntry, "L-b2");
		// A released key other than Enter switches the button from Accept to Validate without
		// sending anything.
		HostFixture.key(v.catEntry, KeyEvent.KEY_RELEASED, '2');
		assertEquals("Validate", v.acceptBtn.getText());
		HostFixture.press(v.acceptBtn);
		// The PID is sent upper-cased. The engine then shows the catalog number in its own order
		// with Voltage first, and the form follows its answer.
		assertEquals("cmd=validate&PID=L-B2", f.lastCommand());
		assertEquals("B2-L", v.catEntry.getText());
		assertEquals("Accept", v.acceptBtn.getText());
		assertEquals(Arrays.asList("Voltage", "Beta"), shownFor("Volt"));

		HostFixture.type(v.catEntry, "a1-s");
		// Releasing Enter validates directly, without the button.
		HostFixture.key(v.catEntry, KeyEvent.KEY_RELEASED, '\n');
		assertEquals("cmd=validate&PID=A1-S", f.lastCommand());
		assertEquals("A1-S", v.catEntry.getText());

		// a number with '&' reaches the engine whole, and no enum has that code
		HostFixture.type(v.catEntry, "a1&s");
		final Component entry = v.catEntry;
		// The engine's answer opens a message box. pressOkOf dismisses it and returns its text,
		// which names the whole code including the ampersand.
		assertTrue(HostFixture.pressOkOf(new Runnable() { public void run() { entry.dispatchEvent(
			new KeyEvent(entry, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n')); } }).endsWith("catalog code A1&S"));
	}

	@Test
	public void acceptOnlyWhileCompleteAndCancel() throws Exception
	{
		openSample();
		RAVldtComponent v = f.pdl.valCmp;
		// The sample is incomplete, so Accept is disabled and a press on it sends nothing.
		assertFalse(v.acceptBtn.isEnabled());
		int n = f.commandCount();
		HostFixture.press(v.acceptBtn);
		assertEquals(n, f.commandCount());
		HostFixture.press(v.cancelBtn);
		assertEquals("cmd=cancel", f.lastCommand());
		assertEquals("0", f.host.engine.GetContextString("ConfigY"));
		// Closed here because the @After method closes only the fixture held in f at the end, and
		// f is reassigned below.
		f.close();

		f = HostFixture.open(HostFixture.model(SMALL), "hostID=small");
		f.activate("Size");
		// SMALL is complete, so Accept is enabled and sends its command. The engine's context
		// records the attribute that was active.
		HostFixture.press(f.pdl.valCmp.acceptBtn);
		assertEquals("cmd=accept", f.lastCommand());
		assertEquals("Size", f.host.engine.GetContextString("ActiveAttr"));
	}

	@Test
	public void resetShowsTheFirstState() throws Exception
	{
		openSample();
		f.activate("Enclosure");
		f.pressBox("OPEN");
		HostFixture.press(f.pdl.valCmp.resetBtn);
		assertEquals("cmd=reset", f.lastCommand());
		// After a reset nothing is active, and the rows and catalog number return to the state
		// first loaded.
		assertNull(f.pdl.activeAttr);
		assertTrue(f.pdl.activeSelectorPnl instanceof RADfltSelectorPnl);
		assertEquals(Arrays.asList("Enclosure", "NO SELECTION"), shownFor("Enclosure"));
		assertEquals("V120-AUX-PRG", f.pdl.valCmp.catEntry.getText());
	}

	@Test
	public void editingAConfiguredEnumByIconOrText() throws Exception
	{
		openSample();
		// The first configuration icon in the tree belongs to PROG.
		Component icon = HostFixture.find(f.pdl.getConfig(), RAConfigIcon.class);
		HostFixture.press(icon);
		assertEquals("cmd=edit&tar=PROG", f.lastCommand());
		int n = f.commandCount();
		HostFixture.press(HostFixture.find(icon.getParent(), RAClkLabel.class));
		// The clickable label beside the icon sends exactly one edit command for the same enum.
		assertEquals(n + 1, f.commandCount());
		assertEquals("cmd=edit&tar=PROG", f.lastCommand());
	}

	@Test
	public void engineProblemIsReportedInAMessageBox() throws Exception
	{
		openSample();
		f.activate("Accessories");
		final Component box = f.selector("AUX").getComponent(0);
		// AUX is immutable. Pressing its box still sends unselect, and the engine's reply is
		// reported in a message box while AUX stays selected.
		assertEquals("The last operation resulted in a violation of immutable selections.",
			HostFixture.pressOkOf(new Runnable() { public void run() {
				HostFixture.mouse(box, java.awt.event.MouseEvent.MOUSE_PRESSED, 8, 10); } }));
		assertEquals("cmd=unselect&tar=AUX", f.lastCommand());
		assertTrue(shownFor("Accessories").contains("Auxiliary contact"));
	}

	@Test
	public void tipsOnEnums() throws Exception
	{
		openSample();
		f.activate("Voltage");
		assertEquals("Standard control voltage for most panels.", f.selector("V120").getCurrentTipText());
		// V120 has a text tip, and V240 has a picture tip.
		assertEquals("tip.gif", f.selector("V240").getCurrentTipPic());
		f.activate("Accessories");
		String sNote = "Set the trip class in its own configuration.\n\n"
			+ "NOTE: This selection MUST be configured. Click ? icon or description.";
		RAEnumSelector prog = f.selector("PROG");
		// PROG is selected, configurable and not yet configured, so the note is appended to its
		// tip after two line breaks.
		assertEquals(sNote, prog.getCurrentTipText());
		assertTrue(prog.getComponent(0) instanceof RAEnumCheckbox);
		// The note is also shown as the third component of the enum's display, on a red
		// background.
		Component tip = ((RAEnumDisplay)prog.getComponent(1)).getComponent(2);
		assertEquals(sNote, ((RALabel)tip).getText());
		assertEquals(Color.red, tip.getBackground());
	}

	void scroll(final RAScrollPane pane, final int nPos) throws Exception
	{
		HostFixture.onEDT(new Runnable() { public void run() {
			// Calls the pane's own adjustment handler directly, with an event carrying nPos as the
			// new value.
			pane.adjustmentValueChanged(new AdjustmentEvent(pane.m_Scroller,
				AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, nPos)); } });
	}

	void restart() throws Exception
	{
		// Stop and start run in a single event-thread task. waitLoaded then waits until the new
		// form has been painted into the applet.
		HostFixture.onEDT(new Runnable() { public void run() { f.host.applet.stop(); f.host.applet.start(); } });
		f.waitLoaded();
	}

	@Test
	public void savedStateIsRestoredOnTheNextStartUntilCleared() throws Exception
	{
		openSample("valHeight=400");
		f.activate("Accessories");
		scroll(f.pdl.cfgScrollPane, 50);
		scroll(f.pdl.selectScrollPane, 20);
		// Cancel happens before the restart, and the restarted form brings back the active
		// attribute and both scroll positions.
		HostFixture.press(f.pdl.valCmp.cancelBtn);
		restart();
		assertEquals("Accessories", f.pdl.getActiveAttrName());
		assertEquals(50, f.pdl.getConfigScrollPos());
		assertEquals(20, f.pdl.getSelectScrollPos());

		// Once the saved state is cleared, a restart opens with nothing active and both panes at
		// the top.
		f.intermediary().clearState();
		restart();
		assertNull(f.pdl.getActiveAttrName());
		assertEquals(0, f.pdl.getConfigScrollPos());
		assertEquals(0, f.pdl.getSelectScrollPos());
	}

	@Test
	public void formFollowsTheAppletsSize() throws Exception
	{
		openSample();
		int nWidth = f.pdl.getWidth();
		HostFixture.onEDT(new Runnable() { public void run() { f.host.frame.setSize(700, 500); } });
		// Polls for up to 250 times 20 ms, which is 5 seconds, until the width has changed and
		// nWorkWidth has caught up with the new width minus 8.
		for (int i = 0; i < 250 && (f.pdl.getWidth() == nWidth || f.pdl.nWorkWidth != f.pdl.getWidth() - 8); i++)
			Thread.sleep(20);
		HostFixture.sync();
		// The form is expected to be 100 pixels narrower than before and the same size as the
		// applet.
		assertEquals(nWidth - 100, f.pdl.getWidth());
		assertEquals(f.host.applet.getSize(), f.pdl.getSize());
		assertEquals(f.host.applet.getWidth() - 8, f.pdl.nWorkWidth);
		assertEquals(f.pdl.nConfigWidth, f.pdl.cfgScrollPane.getWidth());
	}

	@Test
	public void stopReleasesTheFormAndStartLoadsAnew() throws Exception
	{
		openSample();
		RAPdl first = f.pdl;
		HostFixture.onEDT(new Runnable() { public void run() { f.host.applet.stop(); } });
		// Stop releases the form and empties the applet.
		assertNull(f.intermediary().getPDLComponent());
		assertEquals(0, f.host.applet.getComponentCount());
		HostFixture.onEDT(new Runnable() { public void run() { f.host.applet.start(); } });
		f.waitLoaded();
		assertTrue(first != f.pdl);
		// Start builds a new form, which sends its own init. The engine has therefore recorded
		// exactly two commands in all.
		assertEquals(Arrays.asList("cmd=init", "cmd=init"), f.host.engine.m_vCommands);
		assertEquals("Sample Motor Starter", f.pdl.valCmp.cfgDesc.getText());
	}

	@Test
	public void imageCallsResolveAgainstTheCodeAndDocumentBase() throws Exception
	{
		openSample();
		Object applet = f.host.applet;
		// Both methods are looked up by reflection on the applet's runtime class. The
		// document-based photo and the code-based tip picture are told apart by their widths.
		Image doc = (Image)applet.getClass().getMethod("getImageDocBased", String.class).invoke(applet, "photo.gif");
		Image code = (Image)applet.getClass().getMethod("getImageCodeBased", String.class).invoke(applet, "tip.gif");
		MediaTracker mt = new MediaTracker(f.host.applet);
		mt.addImage(doc, 0);
		mt.addImage(code, 1);
		mt.waitForAll();
		assertFalse(mt.isErrorAny());
		assertEquals(300, doc.getWidth(null));
		assertEquals(100, code.getWidth(null));
	}
}
