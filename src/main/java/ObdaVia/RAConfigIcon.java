package ObdaVia;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;

/**
 * RAConfigIcon class acts as the "correct" icon for an RAEnum
 * It is a subcomponent of an enum display - the complex type
 * display components.
 *
 */

public class RAConfigIcon extends Component
	implements ImageObserver
{
	private RAPdl theApp;
	private RAEnum theEnum;
	private Image checkImg;
	private Image questImg;
	Cursor hndCursor = new Cursor(Cursor.HAND_CURSOR);
	private RAEnumDisplay edParent;

	/**
	 * The icon has no click handling of its own. The enclosing enum display decides what a click
	 * does.
	 */
	public void doParentClick() {
		//let the parent enum display handle the click
		edParent.onClick(this);
	}

	RAConfigIcon (RAPdl inApp, RAEnum inEnum, RAEnumDisplay inEd) {
		//keep a pointer to the application
		theApp = inApp;
		//keep a pointer to the enum
		theEnum = inEnum;
		//parent enum display
		edParent = inEd;
		//create the icons
		checkImg = theApp.getImageCodeRelative("check.gif");
		// paint shows check.gif when the enum's configuration is complete and question.gif
		// otherwise.
		questImg = theApp.getImageCodeRelative("question.gif");
		//turn on some input
		addMouseListener(new RACfgIconEv(this));
	}

  /**
   * component methods
   */

	public void paint (Graphics g) {
		//draw the icon respecting the insets
		if(theEnum.isCfgComplete())
			g.drawImage(checkImg, 0, 2, this);
		else
			g.drawImage(questImg, 0, 2, this);
	} //RAConfigIcon.paint

	/**
	 * Same protocol as RACollapseBtn: stop updates after ALLBITS, keep them coming until then.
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
	} //RAConfigIcon.imageUpdate

  //////////////////////////////////////////
  //specific methods
  /////////////////////////////////////////

	private Dimension getStockSize() {
		// Fixed 18x20. Images are drawn at y=2 inside it.
		return new Dimension(RAPdl.cfgBtnWidth, 20);
	}

	public Dimension getPreferredSize() {
		return getStockSize();
	}

	public Dimension getMinimumSize() {
		return getStockSize();
	}

/**
 * static inner class 
 * MouseListener implementation
 */

public static class RACfgIconEv extends MouseAdapter
{
	final RAConfigIcon owner;

	public RACfgIconEv (RAConfigIcon inOwner) {
		owner = inOwner;
	}

	/**
	 * The hand cursor covers the whole icon, since every point is clickable.
	 */
	public void mouseEntered (MouseEvent me) {
		//turn on the hand cursor
		owner.setCursor(owner.hndCursor);
	}

	public void mouseExited (MouseEvent me) {
		//turn off the hand cursor
		owner.setCursor(Cursor.getDefaultCursor());
	}

	public void mousePressed (MouseEvent me) { //click target
		// Every press is forwarded, with no hit test, unlike RACollapseBtn.
		owner.doParentClick();
	}
	//RACfgIconEv.mousePressed

}//end nested static class RACfgIconEv

} //end RAConfigIcon class
