package ObdaVia;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/*   ---------------------------------------------------------------------------
    The RAEnumDisplay object holds and lays out the elements that make up
    a single enumeration line: an optional bullet, an optional config
    icon, the descriptive label, optional tip text and an optional tip
    picture.
 ---------------------------------------------------------------------------
*/

public class RAEnumDisplay extends Container implements RAClickTarget
{
//!!!!!------------------------------------------------------------------------------
//!!  Variables
//!!!!!------------------------------------------------------------------------------

   private RAEnum theEnum;

   // Layout manager and constraints for our label
   private GridBagLayout 	edGridBag;
   /**
    * A single constraints object is reused for every child added below.
    */
   private GridBagConstraints bagCnst;

   // Total width available to us
   private int nTotalWidth = 0;

   // Some of our display modes will call for this
   private RABullComp bullComp = null;

   // Also some of our display modes
   private RAClkLabel descLabel = null;
   private RALabel tipLabel = null;
   private RATipPicture pic = null;
   private RAConfigIcon configBtn = null;

   // Display mode
   private boolean bShowBullsAndQuantities = false,
      bForSelector = false;

   // Backdoor
   private RAPdl theApp;
   /**
    * May be null; a label click on an unconfigured enumeration is then ignored.
    */
   private RAAttrValClkTrg attrValClkTrg = null;

   // Percentage of the width given to the tip picture
   private int nPicWidthPercent = 40;

//!!!!!------------------------------------------------------------------------------
//!!  Accessors
//!!!!!------------------------------------------------------------------------------

   //---------------------------------------------------------------------------
   // Get the current tip pic location
   public String getCurrentTipPic ()
   {
      // An empty string when there is no tip picture.
      String sRet = new String();

      if (pic != null)
         sRet = pic.getPicLoc();

      return (sRet);
   } // End of getCurrentTipPic ()

//!!!!!------------------------------------------------------------------------------
//!!  Functions
//!!!!!------------------------------------------------------------------------------

   //---------------------------------------------------------------------------
   // Create the display for one enumeration and lay out its parts.
   RAEnumDisplay (RAPdl theApp, RAEnum theEnum, int nWidth,
                     boolean bForSelector, boolean bShowBullsAndQuantities,
                     RAAttrValClkTrg attrValClkTrg)
   {
      // Save in our state
      this.theApp = theApp;
      this.theEnum = theEnum;
      this.attrValClkTrg = attrValClkTrg;
      this.nTotalWidth = nWidth;
      this.bForSelector = bForSelector;
      this.bShowBullsAndQuantities = bShowBullsAndQuantities;

      // Whether we are configured
      boolean bIsCfgd =
         (this.theEnum.isConfigured() && this.theEnum.isSelected());

      // Set up our layout manager and constraining object
      edGridBag = new GridBagLayout();
      bagCnst = new GridBagConstraints();
      setLayout (edGridBag);

      // Calc some dimensions.  A tip picture, if there is one, takes
      // a share of the width on the right side of the line; the rest
      // goes to the labels.
      boolean bTipPic = this.theEnum.hasTipPic();
      boolean bTipText = this.theEnum.hasTipText (this.bForSelector);
      int nPicSize = 0;

      // The picture is a square of nPicWidthPercent of the total width, rounded down. For example,
      // 301 pixels give 301*40/100 = 120, leaving 181 for the labels before the icon and bullet
      // deductions.
      if (bTipPic)
         nPicSize = (this.nTotalWidth * nPicWidthPercent) / 100;
      int nAvailWidth = this.nTotalWidth - nPicSize;

      // Label we present
      String s = this.theEnum.getDisplayText();

 		int nBullX, nBullY, nConfigX, nConfigY, nDescX,
         nDescY, nTipX, nTipY, nPicX, nPicY;

      // Grid positions start at the origin
      nBullX = nBullY = nConfigX = nConfigY = nDescX =
         nDescY = nTipX = nTipY = nPicX = nPicY = 0;

      // Tip text goes on the second row, the picture starts right of
      // the label.  The optional parts shift the columns below.
      nTipY = 1;
      // Base columns: bullet 0, config icon 0, label 0, tip 0 on row 1, picture 1. Bullets shift
      // everything except the bullet one column right; the config icon shifts the label and the
      // picture. With both: bullet 0, icon 1, label 2, tip 1, picture 3.
      nPicX = 1;

      // Only an enumeration that is both configured and selected gets the config icon.
      if (bIsCfgd)
      {
         nDescX++;
         nPicX++;
         // setWidth subtracts the same width, so the two must stay in step.
         nAvailWidth -= RAPdl.cfgBtnWidth;
      } // Cfg spot adjust

      if (bShowBullsAndQuantities)
      {
         nConfigX++;
         nDescX++;
         nTipX++;
         nPicX++;
      } // Bulls and quantities adjust

      // First in line could be the bullet icon
      if (bShowBullsAndQuantities)
      {
         // bullComp exists exactly when bShowBullsAndQuantities is true; setWidth relies on this.
         bullComp = new RABullComp (this.theEnum);

         // Get the calculated bounding box, use it to get height, width
         nAvailWidth -= bullComp.getPreferredSize().width;

         // Set defaults and register component
         bagCnst.gridx = nBullX;
         bagCnst.gridy = nBullY;
         bagCnst.gridwidth = 1;
         bagCnst.gridheight = 1;
         bagCnst.anchor = GridBagConstraints.NORTHWEST;
         bagCnst.weightx = 1.0;
         bagCnst.weighty = 1.0;
         edGridBag.setConstraints (bullComp, bagCnst);
         add (bullComp);

      } // Icon to be displayed

      // Now check for a configured check mark just ahead of the
      // descriptive label.
      if (bIsCfgd)
      {
         configBtn = new RAConfigIcon (theApp, theEnum, this);

         // Update defaults and register component
         bagCnst.gridwidth = 1;
         bagCnst.gridheight = 1;
         bagCnst.gridx = nConfigX;
         bagCnst.gridy = nConfigY;
         bagCnst.weightx = 1.0;
         bagCnst.weighty = 1.0;
         bagCnst.fill = GridBagConstraints.NONE;
         bagCnst.anchor = GridBagConstraints.NORTHWEST;
         // Four pixels above and below the icon. They are reset right after so later children do
         // not inherit them.
         bagCnst.insets = new Insets (4, 0, 4, 0);
         edGridBag.setConstraints (configBtn, bagCnst);
         add (configBtn);

         // Restore insets to default for the moment
         bagCnst.insets = new Insets (0, 0, 0, 0);

      } // Config button is leading change

      // Now register and display the descriptive text
      descLabel = new RAClkLabel (this, s, nAvailWidth);
      descLabel.setFont (RAPdl.fntEnumDesc);

      if (bShowBullsAndQuantities)
         descLabel.setMargins (2, 6);
      
      // Format according to whether we are allowed or not
      if (this.theEnum.isAllowed())
         descLabel.setForeground (theApp.getAllowedColor());
      else
         descLabel.setForeground (theApp.getDisabledColor());

      // For this label, it is an indication of whether the item
      // is selectable or not.  Inspect and reflect.
      boolean bSenable = this.theEnum.isAllowed();
      // A disallowed enumeration gets both the disabled color and a disabled label.
      descLabel.setEnabled (bSenable);

	  bagCnst.gridx = nDescX;
	  bagCnst.gridy = nDescY;
      bagCnst.gridwidth = 1;
   	  bagCnst.gridheight = 1;
	  // A weight of 2.0 gives the label twice the spare width of the parts weighted 1.0.
	  bagCnst.weightx = 2.0;
	  bagCnst.weighty = 1.0;
	  bagCnst.fill = GridBagConstraints.BOTH;
	  bagCnst.anchor = GridBagConstraints.WEST;
   
      // Append the label on in
	  edGridBag.setConstraints (descLabel, bagCnst);
	  add (descLabel);

      // Also maybe got a tip text line item.
      if (bTipText)
      {
         // Create and set up the label for presentation
         String sTip = this.theEnum.getTipText (this.bForSelector);
         // The tip label is 20 pixels narrower than the description; setWidth keeps the same
         // offset.
         tipLabel = new RALabel (sTip, nAvailWidth - 20);
         tipLabel.setBackground (this.theEnum.getTipBackground (this.bForSelector));

         tipLabel.setFont (RAPdl.fntTipText);

         // Outline style and margins
         tipLabel.setOutline (RALabel.OUTLINE_RAISED);
         tipLabel.setMargins (4, 2);

         // Now the color
         tipLabel.setForeground (this.theEnum.getTipForeground (bForSelector));

         // Add it to the layout
         bagCnst.gridx = nTipX;
         bagCnst.gridy = nTipY;

         // When configured, the tip spans two columns, starting under the icon and reaching under
         // the label.
         if (bIsCfgd)
            bagCnst.gridwidth = 2;
         else
            bagCnst.gridwidth = 1;

         bagCnst.gridheight = 1;
         bagCnst.weightx = 1.0;
         bagCnst.weighty = 1.0;

      	bagCnst.fill = GridBagConstraints.NONE;
   	   bagCnst.anchor = GridBagConstraints.NORTH;

         edGridBag.setConstraints (tipLabel, bagCnst);
         add (tipLabel);
      } // Enumeration has tip text

      // Create our image component and display it.
      if (bTipPic)
      {
         // No hotspot coverage, and we are constant size
         pic = new RATipPicture (theApp, nPicSize, nPicSize, this.theEnum.getTipPic(), false);

         // Place it
         bagCnst.gridx = nPicX;
         // Anchor, weights and insets are not set here, so they are whatever the previous child
         // left in bagCnst.
         bagCnst.gridy = nPicY;
		   bagCnst.gridwidth = 1;
         bagCnst.gridheight = 1;

         // Span the tip text row too, if there is one
         if (bTipText)
            bagCnst.gridheight += 1;

         // The height is one row, plus one with tip text, plus one more when configured.
         if (bIsCfgd)
            bagCnst.gridheight += 1;

         bagCnst.fill = GridBagConstraints.BOTH;

         edGridBag.setConstraints (pic, bagCnst);
         add (pic);

      } // There is a picture available

   } // End of RAEnumDisplay ()


   //-------< doConfigEdit >---------------------------------------
   // Call into the primary  class to arrange for the editing of
   // this item.
   void doConfigEdit ()
   {
      theApp.getConfig().editConfigChild (theEnum);
   } // End of doConfigEdit ()


   //-------< paint >---------------------------------------
   // Clear our background, then paint the children.
   public void paint (Graphics g)
   {
      // Paint background
      Dimension size = getSize();

   	// The background is filled before super.paint draws the children over it.
   	g.setColor (getBackground());
   	g.fillRect (0, 0, size.width, size.height);

      // Paint everything
      super.paint (g);

   } // End of paint ()


   //-------< repaint >---------------------------------------
   // Refresh the label color before repainting.
   public void repaint ()
   {
      // Set the descriptive labels color based on whether
      // we are allowed.
      if (theEnum.isAllowed())
         descLabel.setRegColor (theApp.getAllowedColor());
      else
         descLabel.setRegColor (theApp.getDisabledColor());

      // The label color is refreshed first so the repaint shows the current allowed state.
      super.repaint();

   } // End of repaint ()


   //-------< isCurrentlyCfg >---------------------------------------
   // Simply return whether we are currently configured with a
   // check mark next to us.
   boolean isCurrentlyCfg ()
   {
      // True when the icon was created at construction; later changes to the enumeration do not
      // alter it.
      if (configBtn != null)
         return (true);
      else
         return (false);

   } // End of isCurrentlyCfg ()


   //-------< getCurrentTipText >---------------------------------------
   // Return the text of the held tip label, if any.
   public String getCurrentTipText ()
   {
      String sRet = new String();

      if (tipLabel != null)
         sRet = tipLabel.getText();

      return (sRet);
   } // getCurrentTipText


   //-------< getCurrentDispText >---------------------------------------
   // Return the text of the held descriptive label.
   public String getCurrentDispText ()
   {
      String sRet = new String();

      if (descLabel != null)
         sRet = descLabel.getText();

      return (sRet);
   } // getCurrentDispText ()


   //-------< onClick >---------------------------------------
   // An item has been clicked on.  Based on which one
   // it is, do different stuff.
   public void onClick (Object trgObj)
   {
      // The config icon always opens the editor. A label click opens it only when the icon exists;
      // otherwise the click goes to attrValClkTrg, if one was given. Other targets are ignored.
      if (trgObj == configBtn)
         doConfigEdit();
      else if (trgObj == descLabel)
      {
         if (isCurrentlyCfg())
         {
            // Configured items open the config editor
            doConfigEdit();
         } // Is configured and description label was clicked on 
         else
         {
            if (attrValClkTrg != null)
               attrValClkTrg.onAttrValLblClick (theEnum);
         } // Not configured
      } // Description label click

   } // End of onClick ()


   //-------< setLabMargins >---------------------------------------
   // Allow the client to reset the margins for the descriptive
   // label used by this object.
   void setLabMargins (int nHorz, int nVert)
   {
      descLabel.setMargins (nHorz, nVert);

   } // End of setLabMargins ()


   //-------< setEnabled >---------------------------------------
   // Enable or disable the descriptive label.
   public void setEnabled (boolean yesNo)
   {
      // Only the descriptive label changes; this container's own enabled state is left as is.
      descLabel.setEnabled (yesNo);

   } // End of setEnabled ()


   //-------< picImageUpdated >---------------------------------------
   // The picture has changed; ask our parent to lay out again.
   void picImageUpdated ()
   {
      // Call only after this display has been added to a parent, since getParent() is used
      // directly.
      getParent().doLayout();

   } // End of picImageUpdated ()


   //-------< setWidth >---------------------------------------
   // Basically the same as the constructor, except that we don't
   // create new GUI objects, we just resize them
   void setWidth (int nNewWidth)
   {
      // Save in our state
      nTotalWidth = nNewWidth;

      // Calc some dimensions, the same way the constructor does.
      int nPicSize = 0;
      // Same arithmetic as the constructor; for example, 500 pixels give a 200 pixel picture and
      // 300 for the labels.
      if (pic != null)
         nPicSize = (nTotalWidth * nPicWidthPercent) / 100;
      int nAvailWidth = nTotalWidth - nPicSize;
      // bullComp was created in the constructor whenever this flag is set.
      if (bShowBullsAndQuantities)
         nAvailWidth -= bullComp.getPreferredSize().width;

      // Taken from configBtn, which the constructor created only for a configured selection.
      boolean bIsCfgd = (configBtn != null);

      if (bIsCfgd)
         nAvailWidth -= RAPdl.cfgBtnWidth;

      // Set the descriptive label right away
      descLabel.setWidth (nAvailWidth);

      // Only sizes change here; no child is added or removed, so the grid stays as built.
      if (pic != null)
         pic.setFixedSize (nPicSize, nPicSize);

      // Also maybe got a tip text line item.
      if (tipLabel != null)
         tipLabel.setWidth (nAvailWidth - 20);

   } // End of setWidth ()

} // End of class RAEnumDisplay
// End of RAEnumDisplay
