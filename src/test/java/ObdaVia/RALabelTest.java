/*
 * Checks how RALabel turns text into lines: escaped \n pairs in the constructor text become real
 * line breaks, and breakLines wraps at word boundaries, leaving the trailing space on each wrapped
 * word. The helpers build a label in the enum-description font and collect breakLines output into
 * a fresh Vector.
 */
package ObdaVia;

import static org.junit.Assert.assertEquals;

import java.awt.FontMetrics;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class RALabelTest
{
	static RALabel label(String sText)
	{
		RALabel lab = new RALabel(sText, 100);
		lab.setFont(RAPdl.fntEnumDesc);
		return lab;
	}

	static Vector lines(RALabel lab, int nWidth)
	{
		Vector v = new Vector();
		lab.breakLines(v, nWidth);
		return v;
	}

	@Test
	public void escapedNewlinesBecomeLineBreaksAndEmptyLinesStay()
	{
		RALabel lab = label("one\\n\\ntwo");
		assertEquals("one\n\ntwo", lab.getText());
		assertEquals(Arrays.asList("one", "", "two"), lines(lab, 400));
	}

	@Test
	public void wordsWrapAtTheWidthLessTheMargins()
	{
		RALabel lab = label("alpha beta gamma");
		FontMetrics fm = lab.getFontMetrics(RAPdl.fntEnumDesc);
		// The width fits exactly "alpha beta" plus 16, so "gamma" cannot join the first line.
		int nWidth = fm.stringWidth("alpha beta") + 16;
		assertEquals(Arrays.asList("alpha beta ", "gamma"), lines(lab, nWidth));
		int nAscent = fm.getAscent();
		// For two lines, with an ascent of 12 and a max descent of 3 the expected height is 24 + 4
		// + 12 + 3 = 43.
		assertEquals(2*nAscent + nAscent/3 + 12 + fm.getMaxDescent(), lab.getRequiredHeight(nWidth));
	}

	@Test
	public void wordWiderThanTheLabelTakesALineOfItsOwn()
	{
		// A width of 20 is narrower than the first word, which stays whole on its own line instead
		// of being split.
		assertEquals(Arrays.asList("Supercalifragilistic ", "is ", "long"), lines(label("Supercalifragilistic is long"), 20));
	}
}
