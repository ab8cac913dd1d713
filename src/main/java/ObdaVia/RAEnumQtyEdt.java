package ObdaVia;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*   ---------------------------------------------------------------------------
    The RAEnumQtyEdt object lets the user enter a quantity for an
    enumeration.  It shows a non-editable RAEnumQtyFake until clicked,
    then swaps in a text field for editing.
 ---------------------------------------------------------------------------
*/

public class RAEnumQtyEdt extends Container
{
//!!!!!------------------------------------------------------------------------------
//!!  Variables
//!!!!!------------------------------------------------------------------------------

   // Backdoors
   private RAEnum theEnum;
   private RAEnumSelectorPnl theSelectorPnl;

   // The interactive quantity level text entrance field
   TextField entry;

   // The non-editable quantity label
   private RAEnumQtyFake fake;

   // Currently enabled
   boolean qtyEditEnabled = true;

   // Size
   Dimension dfltSize = new Dimension();

   // Remember last change we had made
   String sLastQty;

   // Layout geometry for this complex
   GridBagLayout gridbag;
   GridBagConstraints   bagCnst;

//!!!!!------------------------------------------------------------------------------
//!!  Functions
//!!!!!------------------------------------------------------------------------------

   //-------< RAEnumQtyEdt >-------------------------------------
   // Constructor
   RAEnumQtyEdt (RAEnumSelectorPnl theSelectorPnl, RAEnum theEnum, int nWidth)
   {
      // Save in our state
      this.theSelectorPnl = theSelectorPnl;
      // theSelectorPnl must be set before setWidth, which reads its theApp for the height.
      this.theEnum = theEnum;

      // Default layout
      setWidth (nWidth);

      // Setup layout managers etc.
      gridbag = new GridBagLayout();
      bagCnst = new GridBagConstraints();
      setLayout (gridbag);

      // Make the complex
      entry = new TextField (5);
      // The text field is in the container only while editing; the fake is shown otherwise.
      fake = new RAEnumQtyFake (this, this.theEnum, nWidth);

      // Now put one of them in and start doing stuff
      updateQty();
      // updateQty first sets sLastQty, the baseline captureNewValue compares against.
      // qtyEditEnabled starts true, so this call sees a change and installs the fake.
      enableQtyEdit (false);

      // Listen to the text field
      entry.addFocusListener (new RAQtyFocAdpter (this));
      entry.addKeyListener (new RAQtyKeyAdpter (this));

   } // End of RAEnumQtyEdt ()


   //-------< enableQtyEdit >-------------------------------------
   // Swap between the text entry field and the fake display
   void enableQtyEdit (boolean in)
   {
      // Any state change?
      if (!(qtyEditEnabled == in))
      {
         // OK, fix up
         bagCnst.gridwidth = GridBagConstraints.REMAINDER;
         // Both children use the same single cell: column 0, row 0, spanning the rest of the row.
         bagCnst.gridx = 0;
         bagCnst.gridy = 0;
         bagCnst.weightx = 1.0;
         bagCnst.weighty = 1.0;
         bagCnst.insets = new Insets (4, 3, 4, 1);
         bagCnst.fill = GridBagConstraints.HORIZONTAL;
         bagCnst.anchor = GridBagConstraints.NORTHWEST;

         // Install the text field
         if (in)
         {
            remove (fake);
            gridbag.setConstraints (entry, bagCnst);
            add (entry);

            // Set the value for editing
            if (theEnum.nQuantity == 0)
               entry.setText ("1");
            else
               entry.setText ("0");

            // Get in there and fiddle
            entry.requestFocus();
            // The field starts at 1 when the quantity is 0 and at 0 otherwise. All of it is
            // selected so typing replaces it, and it holds the focus so that losing it later
            // commits.
            entry.selectAll();

         } // Want edit on
         else
         {
            remove (entry);
            gridbag.setConstraints (fake, bagCnst);
            add (fake);
         } // Removing

         // Set current state
         qtyEditEnabled = in;

         // For a change of complex
         validate();

         // Now do a paint job
         repaint();

      } // Current state differs from new state

   } // End of enableQtyEdit ()


   //-------< captureNewValue>-------------------------------------
   // Take the typed value and pass it on as the new quantity.
   boolean captureNewValue ()
   {
      // Default return value
      boolean bRet = true;

      // Get the value from our entry window.  Empty or
      // unparsable text counts as 0.
      String sNew = entry.getText().trim();

      // Has anything actually happened to change our current
      // state?
      if (sNew.compareTo (sLastQty) != 0)
      {
         // Reached only when the trimmed text differs from the last shown quantity, so a repeat
         // commit with no typing does nothing.
         int nNewQty = 0;

         // Proceed...
         if (sNew.length() > 0)
         {
            try
            {
         	   // Negative numbers become 0. Text that is not an integer, or is beyond the int
         	   // range, throws and leaves 0. So "-3", "12abc" and "99999999999" all give 0.
               nNewQty = new Integer (sNew).intValue();

               // Negative quantities become 0
               if (nNewQty < 0)
                  nNewQty = 0;
            } // Conversion was OK
            catch (Exception e)
            {
               // Not a number; keep 0
            }

         } // Has content after trimming

         // Pass the new quantity to our selector panel if it
         // differs from the current one.
         if (nNewQty != theEnum.getQuantity())
         {
            // Show a wait cursor while the change is processed
            Cursor baseCursor = entry.getCursor();
            // The wait cursor is on the text field only and lasts only for the setEnumQty call.
            entry.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));

            // This guy changes the state
            sNew = String.valueOf (nNewQty);
            // The value is passed as a plain decimal string, so "007" arrives as "7" when 7
            // differs from the current quantity.
            theSelectorPnl.setEnumQty (theEnum, sNew);

            // Back to correct cursor duty
            entry.setCursor (baseCursor);

         } // Did make a change

         // Set up our display to reflect the change
         updateQty();

      } // The entry field changed

      // Always true. The field and the fake have already been reset from the enumeration, whether
      // or not a change was passed on.
      return (bRet);

   } // End of captureNewValue ()


   //-------< getStockSize >-------------------------------------
   // Return the stock size for this object
   private Dimension getStockSize()
   {
      return (dfltSize);
   } // End of getStockSize ()


   //-------< getPreferredSize >-------------------------------------
   // Specify our preferred size
   public Dimension getPreferredSize()
   {
      return (getStockSize());
   } // End of getPreferredSize ()


   //-------< getMinimumSize >-------------------------------------
   // Specify our minimum size
   public Dimension getMinimumSize()
   {
      return (getStockSize());
   } // End of getMinimumSize ()


   //-------< updateQty >-------------------------------------
   // Bring the text field and the fake in synch with the
   // enumeration's quantity.
   void updateQty()
   {
      // This is the baseline that later typed text is compared with.
      sLastQty = theEnum.qtyAsString();

      // Reset the text field
      entry.setText (sLastQty);

      // Tell the other
      fake.updateQty();
   } // End of updateQty ()


   //-------< setEnabled >---------------------------------------
   // When we are enabled and disabled
   public void setEnabled (boolean onOff)
   {
      if (onOff)
         entry.setBackground (Color.white);
      else
         entry.setBackground (Color.gray);

      // Only the text field changes color and enabled state; the fake is left as is.
      super.setEnabled (onOff);

      // Put us in agreement
      entry.setEnabled (onOff);

   } // End of setEnabled ()


   //-------< setWidth  >---------------------------------------
   // Sync us up with a new width
   void setWidth (int nWidth)
   {
      // And the entire width
      dfltSize.width = nWidth;
      // The height comes from the application's nQtyHeight, not from the fake's fixed 26.
      dfltSize.height = theSelectorPnl.theApp.nQtyHeight;

   } // End of setWidth ()


   //-------< isFocusTraversable >---------------------------------------
   // We can always take the focus.
   public boolean isFocusTraversable()
   {
      return (true);

   } // End of isFocusTraversable ()

//!!!!!------------------------------------------------------------------------------
//!!  Internal Classes
//!!!!!------------------------------------------------------------------------------

   // Focus and key adapters for the text field
   public static class RAQtyFocAdpter extends FocusAdapter
   {
      final RAEnumQtyEdt owner;

      public RAQtyFocAdpter (RAEnumQtyEdt owner)
      {
         this.owner = owner;
      } // End of RAQtyFocAdpter ()

      public void focusLost (FocusEvent e)
      {
         // Clear the selection
         owner.entry.select (0, 0);

         // Commit the typed value and show the fake again
         owner.captureNewValue();
         // The value is committed first, while the field and its text are still in place; then the
         // fake is swapped back in.
         owner.enableQtyEdit (false);

      }  // End of focusLost ()

   } // End of Class RAQtyFocAdpter


   public static class RAQtyKeyAdpter extends KeyAdapter
   {
      final RAEnumQtyEdt owner;

      public RAQtyKeyAdpter (RAEnumQtyEdt owner)
      {
         this.owner = owner;
      } // End of RAQtyKeyAdpter ()

      public void keyPressed (KeyEvent e)
      {
         // Enter arrives as the newline character, 10. It commits but keeps the field in edit
         // mode, and the text is then rewritten from the enumeration's quantity.
         char c = e.getKeyChar();

         // Enter commits the value
         if (c == 10)
            owner.captureNewValue();

      } // End of keyPressed

   } // End of Class RAQtyKeyAdpter


} // End of Class RAEnumQtyEdt
// End of RAEnumQtyEdt
