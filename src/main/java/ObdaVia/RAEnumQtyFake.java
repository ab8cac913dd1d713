package ObdaVia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*   ---------------------------------------------------------------------------
    The RAEnumQtyFake object is the non-editable quantity display shown
    by RAEnumQtyEdt when no edit is in progress.  Clicking it switches
    the owner to the editable text field.
 ---------------------------------------------------------------------------
*/

public class RAEnumQtyFake extends Component
{
//!!!!!------------------------------------------------------------------------------
//!!  Variables
//!!!!!------------------------------------------------------------------------------

   // size info
   Dimension dfltSize = new Dimension();

   // text
   RAEnum theEnum;
   RAEnumQtyEdt qtyParent;
   String qtyText;

//!!!!!------------------------------------------------------------------------------
//!!  Functions
//!!!!!------------------------------------------------------------------------------


   //-------< RAEnumQtyFake >-------------------------------------
   // Constructor for the fake text field that we put up when
   // no quantity edit is in progress.
   RAEnumQtyFake (RAEnumQtyEdt qtyParent, RAEnum theEnum, int nWidth)
   {
      // Save
      this.qtyParent = qtyParent;
      // theEnum must be set before updateQty, which reads it.
      this.theEnum = theEnum;

      // ..and set sizes as appropriate
      setWidth (nWidth);

      // Default quantity display
      updateQty();

      // Clicks switch to editing
      addMouseListener (new RAFakeEv (this));

   } // End of RAEnumQtyFake ()

   //-------< paint >-------------------------------------
   // Paint the fake quantity level entrance field.
   public void paint (Graphics g)
   {
      // Draw the 3D border
      Rectangle rct = new Rectangle (0, 0, 25, 17);
      // The box is drawn at a fixed 25 by 17 from the origin, whatever this component's size.
      // Because the right and bottom lines fall on x 25 and y 17, it covers 26 by 18 pixels.
      int nLeft = rct.x, nTop = rct.y,
         nRite = nLeft + rct.width, nBott = nTop + rct.height;

      g.setColor (Color.gray);
      g.drawLine (nLeft, nBott - 1, nLeft, nTop); // left
      g.drawLine (nLeft, nTop, nRite - 1, nTop); // top

      g.setColor (Color.white);
      g.drawLine (nRite, nTop, nRite, nBott); // right
      g.drawLine (nRite, nBott, nLeft, nBott); // bottom

      // Inner border
      g.setColor (Color.black);
      g.drawLine (nLeft + 1, nBott - 2, nLeft + 1, nTop + 1); // left
      g.drawLine (nLeft + 1, nTop + 1, nRite - 2, nTop + 1); // top

      g.setColor (Color.lightGray);

      g.drawLine (nRite - 1, nTop + 1, nRite - 1, nBott - 1); // right
      g.drawLine (nRite - 1, nBott - 1, nLeft + 1, nBott - 1); // bottom

      // Fill the box
      if ((theEnum.isAllowed()))
         g.setColor (Color.white);
      else
         g.setColor (Color.lightGray);
      // The interior is filled at (2,2), 22 by 14. Unlike the checkbox, only isAllowed decides the
      // fill color.
      g.fillRect (nLeft + 2, nTop + 2, rct.width - 3, rct.height - 3);

      // Draw in the text
      g.setColor (Color.black);
      // The text baseline is at y 13, 3 pixels from the left, inside the box.
      g.drawString (qtyText, 3, 13);

   } // End of paint ()


   //-------< getStockSize>-------------------------------------
   // Return the stock size for this object
   private Dimension getStockSize()
   {
      return (dfltSize);
   } // End of getStockSize ()


   //-------< getPreferredSize >-------------------------------------
   // This is what we would like to be.
   public Dimension getPreferredSize()
   {
      return (getStockSize());
   } // end of getPreferredSize ()


   //-------< getMinimumSize >-------------------------------------
   // This is the smallest we can be.
   public Dimension getMinimumSize()
   {
      return (getStockSize());
   } // End of getMinimumSize ()


   //-------< updateQty >-------------------------------------
   // Take the quantity text from the enumeration.
   void updateQty()
   {
      // Reset the text
      qtyText = theEnum.qtyAsString();

      // This marks the layout stale but does not repaint.
      this.invalidate();

   } // End of updateQty ()


   //-------< setWidth >-------------------------------------
   // Set our width; the height is fixed
   void setWidth (int nNewWidth)
   {
      // And the entire width
      dfltSize.width = nNewWidth;
      // The height is fixed at 26 whatever the width.
      dfltSize.height = 26;

   } // End of setWidth ()


   //-------< RAFakeEv >---------------------------------------
   // static class
   public static class RAFakeEv extends MouseAdapter
   {
      final RAEnumQtyFake owner;

      //-------< RAFakeEv >---------------------------------------
      // constructor
      public RAFakeEv (RAEnumQtyFake owner)
      {
         this.owner = owner;
      } // End of RAFakeEv ()

      //-------< mousePressed >---------------------------------------
      // Switch to editing if the enumeration is allowed
      public void mousePressed (MouseEvent e)
      {
         // A press on a disallowed enumeration does nothing; otherwise the owner swaps in the text
         // field.
         if (owner.theEnum.isAllowed())
            owner.qtyParent.enableQtyEdit (true);

      } // End of mousePressed ()

   } // Static class RAFakeEv

} // End of RAEnumQtyFake
// End of RAEnumQtyFake
