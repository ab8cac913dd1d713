/*
 * Each test opens the sample model through HostFixture with its own applet parameters, drives one
 * feature of the form on the event thread, and checks the components or windows that result. No
 * state is shared between tests. Every test closes its host in a finally block, so a failed
 * assertion still releases the windows before the next test opens its own.
 */
package ObdaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The collapse button, the photo popup, the trace window, crumbs and the icon images, each on the
 * form opened through the applet host.
 */
public class FormExtrasTest
{
	@Test
	public void collapseButtonHidesAndShowsTheGroupsAttributes() throws Exception
	{
		HostFixture f = HostFixture.open(HostFixture.SAMPLE, "hostID=sample");
		try
		{
			// The first group's header is its component 0, and the collapse button is component 0
			// of that header.
			RAAttribGrp grp = (RAAttribGrp)f.pdl.getConfig().getGroups().elementAt(0);
			final Component btn = ((RAGrpHeader)grp.getComponent(0)).getComponent(0);
			assertTrue(btn instanceof RACollapseBtn);
			HostFixture.onEDT(new Runnable() { public void run() {
				HostFixture.mouse(btn, MouseEvent.MOUSE_ENTERED, 5, 10); } });
			HostFixture.press(btn, 5, 10);
			assertTrue(grp.isCollapsed());
			// Collapsed, the group keeps only its header. Expanded again, it holds four
			// components: the header and three others.
			assertEquals(1, grp.getComponentCount());
			assertFalse(HostFixture.texts(f.pdl.getConfig()).contains("Enclosure"));
			HostFixture.press(btn, 5, 10);
			assertEquals(4, grp.getComponentCount());
			assertTrue(HostFixture.texts(f.pdl.getConfig()).contains("Enclosure"));
		}
		finally
		{
			f.close();
		}
	}

	@Test
	public void mouseOverThePhotoPopsUpThePicture() throws Exception
	{
		HostFixture f = HostFixture.open(HostFixture.SAMPLE, "hostID=sample", "photo=YES");
		try
		{
			final RATipPicture photo = f.pdl.photoCmp;
			// With photo=YES the form gets a photo component whose picture location comes from the
			// model.
			assertEquals("photo.gif", photo.getPicLoc());
			HostFixture.onEDT(new Runnable() { public void run() {
				HostFixture.mouse(photo, MouseEvent.MOUSE_ENTERED, 5, 5); } });
			// showing returns a window only while it is visible, so null after the exit means the
			// popup was hidden, not just left behind.
			assertNotNull(HostFixture.showing(RAPopupPic.RAPopupPicWnd.class));
			HostFixture.onEDT(new Runnable() { public void run() {
				HostFixture.mouse(photo, MouseEvent.MOUSE_EXITED, 5, 5); } });
			assertEquals(null, HostFixture.showing(RAPopupPic.RAPopupPicWnd.class));
		}
		finally
		{
			f.close();
		}
	}

	@Test
	public void traceWindowHoldsInitsLinesUntilStop() throws Exception
	{
		HostFixture f = HostFixture.open(HostFixture.SAMPLE, "hostID=sample", "trace=YES");
		Dialog tracer = null;
		try
		{
			Window[] all = Window.getWindows();
			// Picks the showing dialog whose owner Frame is titled Tracer. The cast assumes each
			// showing dialog's owner is a Frame.
			for (int i = 0; i < all.length; i++)
				if (all[i] instanceof Dialog && all[i].isShowing()
					&& ((Frame)all[i].getOwner()).getTitle().equals("Tracer"))
					tracer = (Dialog)all[i];
			assertNotNull(tracer);
			java.awt.ScrollPane sp = (java.awt.ScrollPane)tracer.getComponent(0);
			String sLines = ((TextArea)sp.getComponent(0)).getText();
			assertTrue(sLines, sLines.contains("leaving init\n"));
			assertTrue(sLines.contains("engine acquired\n"));
		}
		finally
		{
			f.close();
		}
		// This line is reached only when the tracer was found. After close it is no longer
		// displayable, so closing the host also disposes the trace window.
		assertFalse(tracer.isDisplayable());
	}

	@Test
	public void crumbsHandTheDocumentBaseToTheBrowser() throws Exception
	{
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The auto-flushing stream captures what the host prints while the applet opens. It is
		// restored in finally before any assertion, so a failing open does not leave System.out
		// redirected.
		System.setOut(new PrintStream(out, true));
		HostFixture f = null;
		try
		{
			f = HostFixture.open(HostFixture.SAMPLE, "hostID=sample", "crumbs=yes");
		}
		finally
		{
			System.setOut(saved);
		}
		try
		{
			assertTrue(out.toString().contains(
				"showDocument " + f.host.getDocumentBase() + " crumbs\n"));
		}
		finally
		{
			f.close();
		}
	}

	@Test
	public void iconImagesLoadFromTheClasspath() throws Exception
	{
		HostFixture f = HostFixture.open(HostFixture.SAMPLE, "hostID=sample");
		try
		{
			String[] names = { "check.gif", "question.gif", "expand.gif", "collapse.gif" };
			// These are the expected pixel widths. getWidth returns -1 until an image has loaded,
			// so each image is first awaited by its own tracker ID.
			int[] widths = { 16, 16, 17, 17 };
			MediaTracker mt = new MediaTracker(f.pdl);
			for (int i = 0; i < names.length; i++)
			{
				Image img = f.pdl.getImageCodeRelative(names[i]);
				assertNotNull(names[i], img);
				mt.addImage(img, i);
				mt.waitForID(i);
				assertFalse(names[i], mt.isErrorID(i));
				assertEquals(names[i], widths[i], img.getWidth(null));
			}
		}
		finally
		{
			f.close();
		}
	}
}
