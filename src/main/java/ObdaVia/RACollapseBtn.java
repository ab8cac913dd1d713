package ObdaVia;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.ImageObserver;

/**
 * RACollapseBtn class acts as the button that collapses the group, etc.
 *
 */

public class RACollapseBtn extends Component
	implements ImageObserver
{
	Cursor hndCursor = new Cursor(Cursor.HAND_CURSOR);
	private Dimension dfltSize = new Dimension();
	RAAttribGrp attrGrp; //owner
	private RAPdl theApp;
	private Image expandImg;
	private Image collapseImg;
	/**
	 * Only this rectangle, 17x15 at (0,6), is clickable. The rest of the button's width ignores
	 * presses.
	 */
	private Rectangle imgBounds =	new Rectangle(0, 6, 17, 15);
	boolean bActive = false;

	RACollapseBtn (RAPdl inApp, RAAttribGrp inAttrGrp, int nWidth) {
		//keep a pointer to the application
		theApp = inApp;
		//keep a pointer to the owner
		attrGrp = inAttrGrp;
		setWidth(nWidth);
		// If loading fails, the message is printed and the images remain unset.
		try {
			//create the icons
			expandImg = theApp.getImageCodeRelative("expand.gif");
			collapseImg = theApp.getImageCodeRelative("collapse.gif");
		} catch (Exception exc) {
			System.out.println("Exception in RAConfigIcon load image");
		}
		addMouseListener(new RAClpsBtnEv(this));
		addMouseMotionListener(new RAClpsBtnMtnAdpt(this));
	}//end ctor

  /**
   * component methods
   */

	public void paint (Graphics g) {
		//draw the icons respecting the insets
		if(attrGrp.isCollapsed())
			g.drawImage(expandImg, imgBounds.x, imgBounds.y, this);
		else
			g.drawImage(collapseImg, imgBounds.x, imgBounds.y, this);

	} //RACollapseBtn.paint

	/**
	 * Returning false once ALLBITS is set stops further notifications. Returning true keeps them
	 * coming while the image loads.
	 */
	public boolean imageUpdate (Image img, int nInfoFlags, int nX, int nY,
					int nWidth, int nHeight) {
		//check to see if every bit is set
		if ((nInfoFlags & ImageObserver.ALLBITS) != 0) {
			//repaint
			repaint();
			//image complete - no further updates needed
			return false;
		} else {
			//not all image done - return true
			return true;
		}
	} //RACollapseBtn.imageUpdate

  //////////////////////////////////////////
  //specific methods
  /////////////////////////////////////////

	boolean checkHit(Point inPt) {
		return imgBounds.contains(inPt);
	}

	private Dimension getStockSize() {
		return dfltSize;
	}

	/**
	 * Preferred and minimum sizes return the same dfltSize object, so a later setWidth changes
	 * both.
	 */
	public Dimension getPreferredSize() {
		return getStockSize();
	}

	public Dimension getMinimumSize() {
		return getStockSize();
	}
	void setWidth(int nWidth) {
		// The width comes from the caller, but the height is always 26.
		dfltSize.width = nWidth;
		dfltSize.height = 26;
	}
/**
 * Static inner class - MouseListener implementation
 */

public static class RAClpsBtnEv extends MouseAdapter
{
	final RACollapseBtn owner;

	public RAClpsBtnEv (RACollapseBtn inOwner) {
		owner = inOwner;
	}

	public void mouseEntered (MouseEvent me) {
		Point ptHit = me.getPoint();
		// bActive records whether the pointer is over the image rectangle. mousePressed toggles
		// only when it is true.
		owner.bActive = owner.checkHit(ptHit);
		if(owner.bActive)
			owner.setCursor(owner.hndCursor);
	}

	public void mouseExited (MouseEvent me) {
		// Cleared on exit so a press after leaving cannot toggle the group.
		owner.bActive = false;
		//set default cursor
		owner.setCursor(Cursor.getDefaultCursor());
	}

	public void mousePressed (MouseEvent me) { //click target
		//is this it
		if(owner.bActive) {
			// Toggle before repainting so paint picks expand or collapse from the new isCollapsed
			// state.
			owner.attrGrp.toggleCollapse();
			//draw the new icon
			owner.repaint();
		}
	}
	//RAClpsBtnEv.mousePressed

}//end nested static class RAClpsBtnEv




/**
 * Static inner class - MouseMotionAdapter implementation
 */

public static class RAClpsBtnMtnAdpt extends MouseMotionAdapter
{
	final RACollapseBtn owner;

public RAClpsBtnMtnAdpt(RACollapseBtn inOwner)
{
	super();

	owner = inOwner;
}
	/**
	 * Update the hit detect and cursor as the mouse moves.
	 */
	public void mouseMoved(MouseEvent me) {
		//find out if it is in the image area
		Point ptHit = me.getPoint();
		// The cursor is changed only when the hit state flips, not on every move.
		boolean bOldActive = owner.bActive;
		boolean bNewAct = owner.checkHit(ptHit);
		if(bNewAct) {
			//turn on the hand cursor if not active
			if(!bOldActive)
				owner.setCursor(owner.hndCursor);
		} else { //not active
			//turn it off if active
			if(bOldActive)
				owner.setCursor(Cursor.getDefaultCursor());
		}
		//set to the new value
		owner.bActive = bNewAct;
	}


}//end nested static class RAClpsBtnMtnAdpt




} //end RACollapseBtn class
