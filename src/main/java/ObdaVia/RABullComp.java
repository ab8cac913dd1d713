package ObdaVia;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * The - for an enum displayed as part of an enum display
 * part of the requirement bullet is a special character
 */

public class RABullComp extends Component
{
	RAEnum theEnum;

	RABullComp (RAEnum inEnum) {
		theEnum = inEnum;
	}

	public void paint (Graphics g) {
		//erase background
		Dimension d = getSize();
		g.setColor(getBackground());
		g.fillRect(0, 0, d.width, d.height);
		//paint bullet
		g.setColor(getForeground());
		// Quantified enums draw the quantity as text, e.g. "(3)- ", at baseline 17. Others get a
		// filled 6x6 circle at (10,8).
		if(theEnum.isQuantified()) {
			g.setFont(RAPdl.fntAttDesc);
			g.drawString("("+theEnum.qtyAsString()+")- ", 2, 17);
		} else {
			//just fill an arc
			g.fillArc(10, 8, 6, 6, 0, -360);
		}
	} //RABullComp.paint

	/**
	 * Preferred and minimum sizes differ in height (20 vs 25).
	 */
	public Dimension getPreferredSize() {
		return new Dimension(30, 20);
	}
	public Dimension getMinimumSize() {
		return new Dimension(30, 25);
	}
}
