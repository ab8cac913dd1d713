/*
 * Checks RAScrollPane layout with one tall child: the child sits 2 pixels below the top, less the
 * scroll offset, and the offset is clamped so the content never ends above the view.
 */
package ObdaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class RAScrollPaneTest
{
	@Test
	public void layoutPullsTheOffsetBackWhenTheContentEndsAboveTheView()
	{
		RAScrollPane pane = new RAScrollPane(0);
		pane.setSize(120, 104);
		RAReservedSpace content = new RAReservedSpace(50, 300, Color.white);
		pane.add(content);

		pane.setScrollPosition(0, 150);
		pane.doLayout();
		assertEquals(150, pane.getScrollPosition().y);
		assertEquals(2 - 150, content.getY());
		assertTrue(pane.m_Scroller.isVisible());
		// The pane is 104 high and the visible amount is 4 less.
		assertEquals(100, pane.m_Scroller.getVisibleAmount());

		pane.setScrollPosition(0, 250);
		pane.doLayout();
		// 250 is clamped to 200, the content height of 300 less the visible 100.
		assertEquals(200, pane.getScrollPosition().y);
		assertEquals(2 - 200, content.getY());

		content.setSize(50, 60);
		pane.doLayout();
		// Content 60 high fits in the visible 100, so the offset returns to 0 and the scroller
		// hides.
		assertEquals(0, pane.getScrollPosition().y);
		assertEquals(2, content.getY());
		assertFalse(pane.m_Scroller.isVisible());
	}
}
