package ObdaVia;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.util.Vector;

/** Panel for selecting enumerations of an attribute.
 * Its contents consist of a header which describes what is being selected, and a set of
 * RAEnumSelector components, one per enumeration.  Each selector shows either a CheckBox
 * or a QtyEdt, depending on whether the enum is quantified, along with a display
 * component for the enum's text.
 *
 *	<P>The panel may be re-used by calling its setAttribute() method.
 */
public class RAEnumSelectorPnl extends RASelectorPnl
{
	/**
	 * Held so setAttribute can rebuild the panel, and read by addLabel for the header text.
	 */
	RAEnumAttrib attribute;		 // attribute for which we're showing the setting

	/**
	 * Enums beyond this count are never shown.
	 */
	private int nMaxEnumsToShow 		= 1000;	// limit how many options we'll display
	RASelectorHdr 	hdr				= null;

  /****************************************  PRIVATE METHODS  ***********************************/

 /***************************************************************************************************************
   *
   * Add a selection into the panel at the named position.
   **
   *  param rae         enum for which the selection should be added
   *  param position    position in the panel's list of components
   *  param bLast      TRUE if this is the last selection item to be added
 	 */
	void addSelection(RAEnum rae, int position, boolean bLast)
	{

    // bagCnst is shared with addLabel, so every field it relies on is reset here rather than
    // inherited.
    bagCnst.gridwidth = GridBagConstraints.REMAINDER;
    bagCnst.gridx = 0;
    bagCnst.weightx = 1.0;
    bagCnst.weighty = 0;
    bagCnst.fill = GridBagConstraints.HORIZONTAL;
    bagCnst.anchor = GridBagConstraints.NORTHWEST;

    // The last selector takes the spare vertical space, so the rows stay packed at the top of the
    // panel.
    if (bLast == true)	// make weighty=1 on the last one
           bagCnst.weighty = 1;
    else
           bagCnst.weighty = 0;

    // Now add the selector component. RAEnumSelector will construct the
    // layout components and lay them out within its own space
    RAEnumSelector newSelectorPnl = new RAEnumSelector(theApp, this, rae, theApp.nSelectorWidthAvail);
    gridbag.setConstraints(newSelectorPnl, bagCnst);
    // Position -1 appends; replaceModifiedSels passes an index to put a rebuilt selector back in
    // its old slot.
    add(newSelectorPnl, position);

	}  // end addSelection


  /***********************************************************************************************************
   *
   * Set the qty for the named enum, showing a wait cursor meanwhile.
   */
  void setEnumQty(RAEnum rae, String sQty)
  {
    Cursor newCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    Cursor oldCursor = getCursor();
    setCursor(newCursor);

		theApp.getConfig().setEnumQty(rae, sQty);

    // Rebuilds any selector that no longer matches its enum after the configuration change.
    replaceModifiedSels();
    setCursor(oldCursor);

  }  // end setEnumQty


  /****************************  PUBLIC PACKAGE METHODS  ********************************/

 /***************************************************************************************************************
   *
   * Set the attribute for me to display. Calls addLabel to add the header, then goes into a
   * series of calls to addSelection to add the individual attributes...
   */
  public void setAttribute(RAEnumAttrib attribute)
  {
    this.attribute = attribute;

    // After removeAll the header from addLabel is always child 0, which is why the loops over
    // selectors start at 1.
    removeAll();

	// Add the header label before the rest of the contents
	addLabel();

	boolean isLast;
	boolean showDisabled = true;
	// When the attribute hides disabled enums, only allowed ones are listed, so allowed state is
	// fixed as of this call.
	if (attribute.hideDisabled())
		showDisabled = false;
	Vector potentials;
	if (showDisabled)
		potentials = attribute.getEnums();
	else
	{
		Vector allEnums = attribute.getEnums();
		int allCount = allEnums.size();
		potentials = new Vector();
		for (int i = 0; i < allCount; i++)
		{
			RAEnum e = (RAEnum)(allEnums.elementAt(i));
			if (e.isAllowed())
				potentials.addElement(e);
		}
	}

    int nOpts = potentials.size();
    // E.g. 1200 enums show only the first 1000, and the 1000th is the one marked last.
    if (nOpts > nMaxEnumsToShow)
       nOpts = nMaxEnumsToShow;

    isLast = false;
    for (int i = 0; i < nOpts; i++)
    {
      if (i == (nOpts - 1))
        isLast = true;
      addSelection( (RAEnum)(potentials.elementAt(i)), -1, isLast);
    }

  }  // end setAttribute



  /***********************************************************************************************************************
   *
   * Toggle the given enum in the configuration and refresh the changed selections.
   */
  void toggleEnum(RAEnum rae)
  {
    // Pre-set the cursor, then prepare for selection
    Cursor newCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    Cursor oldCursor = getCursor();
    setCursor(newCursor);

	  theApp.getConfig().toggleEnum(rae);
    replaceModifiedSels();

  	// Now restore the previous cursor
    setCursor(oldCursor);

  }  // end toggleEnum


  /*********************************************************************************************************
   *
   * Constructor - shows the given attribute.
   */
  RAEnumSelectorPnl(RAPdl theApp, RAEnumAttrib attribute)
  {
    // setAttribute runs before the background is set, so the children exist before the panel
    // colour changes.
    super(theApp);
    setAttribute(attribute);
    setBackground(RAPdl.bkColEnumSelPnl);

  }  // end constructor



  /*******************************************************************************
   *
   * Update sizes of internal components
   */
  void updateSizes()
  {
    // Update header if present
    if (hdr != null)
      hdr.setWidth(theApp.nSelectorWidthAvail);

    int nComponents = getComponentCount();
    RAEnumSelector component;
    // Starts at 1 to skip the header; every later child must be an RAEnumSelector for the cast.
    for (int i = 1; i < nComponents; i++)
    {
      component = (RAEnumSelector)getComponent(i);
      component.setWidth(theApp.nSelectorWidthAvail);
    }

  } // end updateSizes



  /**************************************************************************************
   *
   * Add a label which contains explanatory text
   */
  void addLabel()
  {
    bagCnst.gridwidth = GridBagConstraints.REMAINDER;
    bagCnst.gridx = 0;
    bagCnst.weightx = 1.0;
    bagCnst.weighty = 0;
    bagCnst.fill = GridBagConstraints.HORIZONTAL;
    bagCnst.anchor = GridBagConstraints.NORTHWEST;
		String sHdrTxt = new String();
		if (attribute.isMultiSelect())
			sHdrTxt = "Make zero or more selections for:";
		else
			sHdrTxt = "Make one selection for:";
    hdr = new RASelectorHdr(sHdrTxt, attribute.getDisplayTextNoIndicators(), theApp.nSelectorWidthAvail);
    gridbag.setConstraints(hdr, bagCnst);
    add(hdr);

  } // end addLabel



  /**************************************************************************
   ** Check each selection in turn.  If its selection state, tip text, tip
   ** picture, quantity or display text differs from what the RAEnum claims,
   ** the selector is rebuilt.
   */
  void replaceModifiedSels()
  {
    RAEnumSelector component = null;
    RAEnum rae = null;
    boolean bChanges = false;
    int nComponents = getComponentCount();
    boolean bReplaceEnum;

    // Index 0 is the header and is never compared or replaced.
    for (int i = 1; i < nComponents; i++)
    {
      bReplaceEnum = false;
      component = (RAEnumSelector)getComponent(i);
      rae = component.getEnum();

      // Must check for enum selection state
      boolean bCompVal = component.isCurrentlyCfg();
      // A selector counts as set only when the enum is both selected and configured.
      boolean bEnumVal = rae.isSelected() && rae.isConfigured();
      if (bCompVal != bEnumVal)
      {
        bReplaceEnum = true;
      }

      // Next, check the tip text. A difference means the enum's tip
      // text has changed, so we have to replace the display component
      else if (component.getCurrentTipText().compareTo(rae.getTipText(true)) != 0)
      {
        bReplaceEnum = true;
      }

      // Next, check the tip graphic. A difference means the enum's tip
      // graphic has changed, so we have to replace the display component
      else if (component.getCurrentTipPic().compareTo(rae.getTipPic()) != 0)
      {
      	bReplaceEnum = true;
      }


      // Next, check to see if the qty for the enum needs to be replaced
      else if (component.getCurrentDispQty().compareTo(rae.qtyAsString()) != 0)
      {
        bReplaceEnum = true;
      }

			// Next, check to see if the name of the displayed enum
      // needs to be replaced
      else if (component.getCurrentDispText().compareTo(rae.getDisplayText()) != 0)
      {
        bReplaceEnum = true;
      }

      if (bReplaceEnum == true)
      {
        // Removing and re-adding at the same index keeps the child count, so nComponents stays
        // valid for the rest of the loop.
        remove(i);
        // Only the final child is re-added as the last one, so it keeps the extra vertical weight.
        addSelection(rae, i, (i==(nComponents-1)));
        bChanges = true;
      }

    } // end of component loop

    // Layout is validated once, after all replacements, and only if something changed.
    if (bChanges == true)
      getParent().validate();

  } // end replaceModifiedSels


  /**************************************************************************
   *
   * Update the contents of the selector panel, to update the details of any
   * enums whose enable state has changed. Calls the
   * RAEnumSelector.updateContents() method on each contained selection.
   */
  void updateContents()
  {
    RAEnumSelector component = null;

    int nComponents = getComponentCount();
    for (int i = 1; i < nComponents; i++)
    {
      component = (RAEnumSelector)getComponent(i);
      component.updateContents();
    }

    // Enable states are refreshed first, so the comparison that follows sees the current state.
    replaceModifiedSels();
  }

}  // end RAEnumSelectorPnl

/********************** EOF: RAEnumSelectorPnl.java ********************************/
