package ObdaVia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/*   ---------------------------------------------------------------------------
    The RAEnumCheckbox object depicts a two-state (on/off) toggle for one
    enumeration in a selection list.  It is drawn as a checkbox for
    multi-select attributes and as a radio button otherwise.  An
    RAEnumCheckbox is owned by a RAEnumSelectorPnl.
 ---------------------------------------------------------------------------
*/

public class RAEnumCheckbox extends Component
{
//!!!!!------------------------------------------------------------------------------
//!!  Variables and Objects, miscellaneous
//!!!!!------------------------------------------------------------------------------

   private RAEnum              theEnum;
   private RAEnumSelectorPnl   theSelectorPnl;

   // Offset from top of our container, and size
   private Dimension 	      dfltSize = new Dimension();
   /**
    * The box is placed relative to this component, nChkSize pixels square at yTopOffset from the
    * top; with these defaults it covers x 4 to 17 and y 6 to 19.
    */
   private int                yTopOffset = 6,
                        		nChkSize = 13;
   private Rectangle          rctCB = new Rectangle();
   /**
    * One hand cursor is shared by every instance.
    */
   private static Cursor      hndCursor = new Cursor(Cursor.HAND_CURSOR);

   // is our checkbox checked
   private boolean            bChecked = false;

//!!!!!------------------------------------------------------------------------------
//!!  Drawing and hit testing
//!!!!!------------------------------------------------------------------------------

   //-------< drawRadio >---------------------------------------
   // Draw a radio button to the graphics context
   void drawRadio (Graphics g)
   {
      // A little easier for starts
      int nRLeft = rctCB.x + 1, nRTop = rctCB.y + 1,
         nRwide = rctCB.width - 1, nRhite = rctCB.height - 1;

      // Outer arc: upper left half gray, lower right half white
      g.setColor (Color.gray);
      // Arc angles count counterclockwise from three o'clock, so 45 with +180 covers the upper
      // left half and 45 with -180 the lower right half, giving the sunken look.
      g.drawArc (nRLeft, nRTop, nRwide, nRhite, 45, 180);

      g.setColor (Color.white);
      g.drawArc (nRLeft, nRTop, nRwide, nRhite, 45, -180);

      // Move one pixel inward for the inner arcs
      nRLeft++; nRTop++;
      // Each ring moves one pixel in on every side, so width and height shrink by two. With the
      // default box the outer ring sits at (5,7) and is 12 wide, the inner ring at (6,8) and 10
      // wide, and the fill at (7,9) and 8 wide.
      nRwide -= 2; nRhite -= 2;

      g.setColor (Color.black);
      g.drawArc (nRLeft, nRTop, nRwide, nRhite, 45, 180);

      g.setColor (Color.lightGray);
      g.drawArc (nRLeft, nRTop, nRwide, nRhite, 45, -180);

      // Move inward again for the fill
      nRLeft++; nRTop++;
      nRwide -= 2; nRhite -= 2;

      // Only an allowed, mutable enumeration gets a white interior; any other is shown light gray.
      if ((theEnum.isAllowed()) && (!theEnum.isImmutable()))
         g.setColor (Color.white);
      else
         g.setColor (Color.lightGray);

      // Fill, draw a dot in the middle if the enumeration is
      // selected.
      g.fillArc (nRLeft, nRTop, nRwide, nRhite, 0, 360);
      if (theEnum.isSelected())
      {
         g.setColor (Color.black);

         // The dot is two more pixels in on each side: at (9,11), 4 pixels across with the default
         // box.
         nRLeft += 2; nRTop += 2;
         nRwide -= 4; nRhite -= 4;
         g.fillArc (nRLeft, nRTop, nRwide, nRhite, 0, 360);
      }

   } // End of drawRadio ()


   //-------< mouseInBox >---------------------------------------
   // True if the event falls within our box and the enumeration
   // is allowed.
   boolean mouseInBox (MouseEvent e)
   {
      // Only allowed enumerations react, so a disallowed one never shows the hand cursor and
      // ignores presses. Immutability is not checked here.
      if (theEnum.isAllowed() && rctCB.contains (e.getPoint()))
         return (true);
      else
         return (false);
   } // End of mouseInBox ()

//!!!!!------------------------------------------------------------------------------
//!!  Public functions
//!!!!!------------------------------------------------------------------------------


   //-------< RAEnumCheckbox > ---------------------------------------
   // Constructor
   RAEnumCheckbox (RAEnumSelectorPnl theSelectorPnl, RAEnum theEnum, int nWidth, int nHeight)
   {
      // Both references must be set before setupSizes and before any paint, which reads the
      // panel's attribute and the enumeration.
      this.theSelectorPnl = theSelectorPnl;
      this.theEnum = theEnum;

      // Set up sizes
      setupSizes (nWidth, nHeight);

      // Set up for callback
      addMouseListener (new RAEnumCBMouseAdptr (this));
      addMouseMotionListener (new RAEnumCBMotionAdptr (this));

   } // End of RAEnumCheckbox ()


   //-------< paint >---------------------------------------
   // Paint us
   public void paint (Graphics g)
   {
      // Checkbox for multi-select, radio button otherwise
      if (theSelectorPnl.attribute.isMultiSelect())
         drawCheckbox (g);
      else
         drawRadio (g);
   } // End of paint ()


   //-------< setActiveCursor >---------------------------------------
   // Set the cursor, as appropriate
   void setActiveCursor (boolean bActive)
   {
      if (bActive)
         setCursor (hndCursor);
      else                                   
         setCursor (Cursor.getDefaultCursor());
   } // End of setActiveCursor ()


   //-------< setupSizes>---------------------------------------
   // First save the size, set up for calcs
   void setupSizes (int nWidth, int nHeight)
   {
      // Dimensions, then rectangle
      dfltSize.width = nWidth;
      dfltSize.height = nHeight;

      // Set up our checkbox
      int nXOffset = 4;
      // nWidth and nHeight only become the preferred and minimum size; the box position does not
      // depend on them.
      rctCB.setBounds (nXOffset, yTopOffset, nChkSize, nChkSize);
   } // End of setupSizes ()


   //-------< drawCheckbox>---------------------------------------
   // Draw a checkbox to the graphics context
   void drawCheckbox (Graphics g)
   {
      // A little easier for starts
      int nCBLeft = rctCB.x, nCBTop = rctCB.y,
         nCBRite = nCBLeft + rctCB.width, nCBBott = nCBTop + rctCB.height;

      // Draw the 3D border
      g.setColor (Color.gray);
      g.drawLine (nCBLeft, nCBBott - 1, nCBLeft, nCBTop); // left
      g.drawLine (nCBLeft, nCBTop, nCBRite - 1, nCBTop); // top

      g.setColor (Color.white);
      g.drawLine (nCBRite, nCBTop, nCBRite, nCBBott); // right
      g.drawLine (nCBRite, nCBBott, nCBLeft, nCBBott); // bottom

      // Inner border
      g.setColor (Color.black);
      g.drawLine (nCBLeft + 1, nCBBott - 2, nCBLeft + 1, nCBTop + 1); // left
      g.drawLine (nCBLeft + 1, nCBTop + 1, nCBRite - 2, nCBTop + 1); // top

      g.setColor (Color.lightGray);

      g.drawLine (nCBRite - 1, nCBTop + 1, nCBRite - 1, nCBBott - 1); // right
      g.drawLine (nCBRite - 1, nCBBott - 1, nCBLeft + 1, nCBBott - 1); // bottom

      // Fill the box
      if ((theEnum.isAllowed()) && (!theEnum.isImmutable()))
         g.setColor (Color.white);
      else
         g.setColor (Color.lightGray);
      // The fill starts inside both borders: at (6,8), 10 by 10 pixels with the default box.
      g.fillRect (nCBLeft + 2, nCBTop + 2, rctCB.width - 3, rctCB.height - 3);

      // Check for selection
      if (theEnum.isSelected())
      {
         g.setColor (Color.black);

         // Smaller rectangle please
         Rectangle rctCheck = new Rectangle (rctCB);
         int nPad = 4;
         // With the default box, shrinking by 4 per side leaves 5 by 5 at (8,10). Using integer
         // division, the mark runs from (8,13) down to (10,15) and up to (13,10).
         rctCheck.grow (-nPad, -nPad);

         // Draw the check mark, three pixels thick
         Point ptStart = new Point (rctCheck.x, rctCheck.y + (rctCheck.height * 6 / 10)),
            ptMid = new Point (rctCheck.x + (rctCheck.width * 4 / 10), rctCheck.y + rctCheck.height),
            ptEnd = new Point (rctCheck.x + rctCheck.width, rctCheck.y);

         // Each leg is drawn at y, y+1 and y-1 to make it three pixels thick.
         g.drawLine (ptStart.x, ptStart.y, ptMid.x, ptMid.y);
         g.drawLine (ptMid.x, ptMid.y, ptEnd.x, ptEnd.y);
         g.drawLine (ptStart.x, ptStart.y + 1, ptMid.x, ptMid.y + 1);
         g.drawLine (ptMid.x, ptMid.y + 1, ptEnd.x, ptEnd.y + 1);
         g.drawLine (ptStart.x, ptStart.y - 1, ptMid.x, ptMid.y - 1);
         g.drawLine (ptMid.x, ptMid.y - 1, ptEnd.x, ptEnd.y - 1);
      } // Enumeration is selected

   } // End of drawCheckbox ()


   //-------< getStockSize >---------------------------------------
   // Return stock size
   private Dimension getStockSize()
   {
      // Returns the held Dimension itself, so changing the result changes this component's
      // preferred and minimum size.
      return (dfltSize);
   } // End of getStockSize ()


   //-------< setSize >---------------------------------------
   // Set the size, and reorganize the display
   public void setSize (int nWidth, int nHeight)
   {
      // The stored size is updated before the real resize, so preferred and minimum size match the
      // new bounds.
      setupSizes (nWidth, nHeight);
      super.setSize (nWidth, nHeight);
   } // End of setSize ()


   //-------< getPreferredSize >---------------------------------------
   // Preferred size
   public Dimension getPreferredSize()
   {
      return (getStockSize());
   } // End of getPreferredSize ()


   //-------< getMinimumSize >---------------------------------------
   // Minimum size
   public Dimension getMinimumSize()
   {
      return (getStockSize());
   } // End of getMinimumSize ()


   //-------< onBoxClick >---------------------------------------
   // Activate when someone has clicked inside us
   void onBoxClick()
   {
      // The panel owns the selection state. The next paint draws whatever isSelected then reports.
      theSelectorPnl.toggleEnum (theEnum);

   } // End of onBoxClick ()

//!!!!!------------------------------------------------------------------------------
//!!  Internal Classes
//!!!!!------------------------------------------------------------------------------

   //!!!!!--------------------------------------------------------
   //!! Class RAEnumCBMouseAdptr
   //!!
   //!!
   public static class RAEnumCBMouseAdptr extends MouseAdapter
   {
      final RAEnumCheckbox owner;

      //-------< RAEnumCBMouseAdptr >-------------------
      public RAEnumCBMouseAdptr (RAEnumCheckbox owner)
      {
         this.owner = owner;
      } // End of RAEnumCBMouseAdptr ()

      //-------< mousePressed >-------------------
      public void mousePressed (MouseEvent e)
      {
         // Acts on press, not on release. A press inside the component but outside the box is
         // ignored.
         if (owner.mouseInBox (e))
            owner.onBoxClick();
      } // End of mousePressed ()

      public void mouseEntered (MouseEvent e)
      {
         // The component can be larger than the box, so entering it shows the hand cursor only
         // when the pointer is already over the box.
         owner.setActiveCursor (owner.mouseInBox (e));
      } // End of mouseEntered ()

      public void mouseExited (MouseEvent e)
      {
         // Leaving always restores the default cursor.
         owner.setActiveCursor (false);
      } // End of mouseExited ()

   } // End of Class RAEnumCBMouseAdptr


   //!!!!!--------------------------------------------------------
   //!! Class RAEnumCBMotionAdptr
   //!!
   //!!
   public static class RAEnumCBMotionAdptr extends MouseMotionAdapter
   {
      final RAEnumCheckbox owner;

      //-------< RAEnumCBMotionAdptr >-------------------
      public RAEnumCBMotionAdptr (RAEnumCheckbox owner)
      {
         this.owner = owner;
      } // End of RAEnumCBMotionAdptr ()

      //-------< mouseMoved >-------------------
      public void mouseMoved (MouseEvent e)
      {
         // Set hand cursor, as appropriate
         owner.setActiveCursor (owner.mouseInBox (e));
      } // End of mouseMoved ()

   } // End of Class RAEnumCBMotionAdptr

}  // End of Class RAEnumCheckbox
// End of RAEnumCheckbox
