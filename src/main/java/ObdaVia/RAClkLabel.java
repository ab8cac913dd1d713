package ObdaVia;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A label that notifies a click target when pressed and
 * highlights while the mouse is over it.
 */

public class RAClkLabel extends RALabel
{
	private static Color dfltRegColor = new Color(0, 0, 123);
	private static Color dfltHighlightColor = new Color(0, 0, 255);

	private Color regColor = dfltRegColor;
	private Color highlightColor = dfltHighlightColor;
	RAClickTarget clickTrg;
	private Cursor hndCursor = new Cursor(Cursor.HAND_CURSOR);
	RAClkLabel theLabel = null; //for inner class reference

	RAClkLabel (RAClickTarget inClkTrg, int nWidth) {
		this(inClkTrg, "", nWidth);
	}

	RAClkLabel (RAClickTarget inClkTrg, String sBaseTxt, int nWidth) {
		super(sBaseTxt, nWidth);
		// Kept so the static nested listener can pass the label itself to the click target.
		theLabel = this;
		clickTrg = inClkTrg;
		//enable it
        addMouseListener(new RALabEv(this));
		setForeground(regColor);
	} //RAClkLabel.RAClkLabel

	void setRegColor(Color inColor) {
		regColor = inColor;
		setForeground(regColor);
	}

	void setHighlightColor(Color inColor) {
		highlightColor = inColor;
	}

	void highlight (boolean bHigh) {
		// A disabled label ignores hover. Its color, underline and cursor stay unchanged.
		if(isEnabled()) {
			if (bHigh) {
				//use highlight color
				setForeground(highlightColor);
				//underline
				bUnderlineForDisplay = true;
				//set hand cursor
				setCursor(hndCursor);
			} else {
				//use regular color
				setForeground(regColor);
				//reset underline
				bUnderlineForDisplay = bUnderline;
				//set default cursor
				setCursor(Cursor.getDefaultCursor());

			}//end if bHigh
			repaint();
		}
	}//RAClkLabel.highlight

	/**
	 * Undoes setRegColor and setHighlightColor. setActive(false) in RAAttribute calls this to drop
	 * the active colors.
	 */
	void resetDefaultColors() {
		//reset regular and highlight
		regColor = dfltRegColor;
		highlightColor = dfltHighlightColor;
		setForeground(regColor);
	}
	
public synchronized void setText(final String sText)
{
	// lblText is updated before delegating to RALabel.setText.
	lblText = sText;
	super.setText(sText);
}

	/**
	 * MouseListener implementation
	 */

public static class RALabEv extends MouseAdapter
{
	final RAClkLabel owner;

	public RALabEv (RAClkLabel inOwner) {
		owner = inOwner;
	}

	public void mouseEntered (MouseEvent me) {
		//turn on highlight
		owner.highlight(true);
	}

	public void mouseExited (MouseEvent me) {
		//de-highlight
		owner.highlight(false);
	}

	public void mousePressed (MouseEvent me) { //click target
		// Presses on a disabled label are not forwarded.
		if (owner.isEnabled())
			owner.clickTrg.onClick(owner.theLabel);
	}
	//RALabEv.mousePressed

}//end nested static class RALabEv

}//end class RAClkLabel
