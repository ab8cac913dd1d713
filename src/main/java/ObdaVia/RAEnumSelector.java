package ObdaVia;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/** Component of an unordered selection list, which in turn is part
 *  of a RAEnumSelectorPnl.
 */
public class RAEnumSelector extends Container implements RAAttrValClkTrg
{
	/**
	 * Exactly one of cbComponent and qtyComponent is non-null after construction, and repaint()
	 * depends on that.
	 */
	private RAEnum theEnum;
	private RAEnumCheckbox	cbComponent 	= null;	// only one of these is created depending
	private RAEnumQtyEdt	qtyComponent 	= null;	// on whether 'enum' is quantified
	private RAEnumDisplay	edComponent;
	private RAEnumSelectorPnl	theSelectorPnl;
	private RAPdl			theApp;

  /*********************************************************************************
   *
   * Return the  qty which should be displayed
   */
	public String getCurrentDispQty()
	{
		// A checkbox selector has no quantity field, so it always reports "0".
		String sQty = "0";
		if (qtyComponent != null)
			sQty = qtyComponent.sLastQty;
		return sQty;
	}  // end getCurrentDispQty


  /***********************************************************************************************
   *
   * Return the enum represented by this instance
   */
	RAEnum getEnum()
	{
		return theEnum;
	}  // end getEnum()


  /*********************************************************************************
   *
   * Return the tip photo name which should be the current one
   */
	public String getCurrentTipPic()
	{
		return edComponent.getCurrentTipPic();
	}  // end getCurrentTipPic


  /*************************************************************************
   *
   * Construct the contained layout components. Instantiates either an RAEnumQtyEdt
   * component, or an RAEnumCheckbox, depending on whether the enum is quantified
   * or not, followed by the display component.
   *
   *@param theApp	the top-level PDL/App object
   *@param theSelectorPnl    parent UI container
   *@param theEnum 		the enumeration for which this selector appears
   *@param width		total proposed width, including checkbox/qty field
   */
   RAEnumSelector(RAPdl theApp, RAEnumSelectorPnl theSelectorPnl, RAEnum theEnum, int width)
   {
		 this.theApp = theApp;
 	   this.theSelectorPnl = theSelectorPnl;
		 this.theEnum = theEnum;
		 GridBagLayout gridBag = new GridBagLayout();
		 GridBagConstraints bagCnst = new GridBagConstraints();
		 setLayout(gridBag);

		 // specify dimensions depending on whether enum is quantified
		 int nCBQtyWidth;
		 if (theEnum.isQuantified())
			 nCBQtyWidth = theApp.nQtyWidth;
		 else
			 nCBQtyWidth = theApp.nCBWidth;
		 // The display gets what is left of the row, e.g. width 300 with nQtyWidth 40 leaves 260.
		 int nEdWidth = width - nCBQtyWidth;

		 // Add the Checkbox or QtyEdt component, whichever is appropriate.
		 bagCnst.gridx = 0;
		 bagCnst.gridy = 0;
		 bagCnst.anchor = GridBagConstraints.WEST;
		 bagCnst.weightx = 1.0;
	   bagCnst.weighty = 1.0;
	   // RELATIVE makes this the next-to-last cell in the row, so the display component added with
	   // REMAINDER fills the rest.
	   bagCnst.gridwidth = GridBagConstraints.RELATIVE;
		 bagCnst.fill = GridBagConstraints.NONE;
		 // This replaces the WEST anchor set above, so both children are anchored NORTHWEST.
		 bagCnst.anchor = GridBagConstraints.NORTHWEST;
		 if (theEnum.isQuantified())
		 {
		   qtyComponent = new RAEnumQtyEdt(theSelectorPnl, this.theEnum, nCBQtyWidth);
		   // Only the quantity field takes the enum's allowed state here; the checkbox is built
		   // without a setEnabled call.
		   qtyComponent.setEnabled(this.theEnum.isAllowed());
		   gridBag.setConstraints(qtyComponent, bagCnst);
		   add(qtyComponent);
		 }
		 else
		 {
			 cbComponent = new RAEnumCheckbox(theSelectorPnl, this.theEnum, nCBQtyWidth, theApp.nCBHeight);
			 gridBag.setConstraints(cbComponent, bagCnst);
		   add(cbComponent);
		 }

		 // Now add the AttribValDisplay component. The leftmost margin (within the
		 // component is set to 2 pixels so it will be horizontally aligned with
		 // the checkbox or quantity field, rather than the text of the hdr label.
		 // The top margin is 6, to provide some separation between the selection
		 // element and the label
		 edComponent = new RAEnumDisplay(this.theApp, theEnum, nEdWidth, true, false, this);
		 edComponent.setLabMargins(2, 6);
		 // The constraints object is reused, so weights and anchor carry over from the first child
		 // and only these three fields change.
		 bagCnst.gridwidth = GridBagConstraints.REMAINDER;
		 bagCnst.gridx = 1;
		 bagCnst.fill = GridBagConstraints.VERTICAL;
		 gridBag.setConstraints(edComponent, bagCnst);
		 add(edComponent);

  }  // end constructor

  /*****************  PUBLIC - PACKAGE METHODS ******************************/


  /*****************************************************************************************
   *
   * Repaint the enumeration selector.
   */
	public void repaint()
	{
		// Overrides Component.repaint, so every repaint request recolours the display from the
		// enum's current allowed state first.
		if (theEnum.isAllowed())
			edComponent.setForeground(theApp.getAllowedColor());
		else
			edComponent.setForeground(theApp.getDisabledColor());
		edComponent.repaint();
		// Relies on exactly one of the two selection components being non-null.
		if (qtyComponent != null)
			qtyComponent.repaint();
		else
			cbComponent.repaint();

	}


  /*******************************************************************************
   *
   * Return true either checkbox or quantity is currently set
   */
	boolean isCurrentlyCfg()
	{
		if (edComponent != null)
			return edComponent.isCurrentlyCfg();
		else
			return false;
	}


  /*****************  CALLBACK IMPLEMENTATION  ***************************
   ** The behavior to be implemented is that a mouse click in the attribute
   ** display is equivalent to clicking on the corresponding checkbox or quantity.
   */

	/***************************************************************************************
	 *
	 * callback indicates that a click has occurred within an attribute display.  Cause
	 * appropriate processing to be applied to the associated enum, if it is allowed.
   * For a Quantified enum, this means enabling the qty edt for editing.
	 * For a non-quantified enum, this means toggling it.
	 */
	public void onAttrValLblClick(RAEnum eTargetEnum)
	{
    // Clicks on a disallowed enum are ignored.
    if (eTargetEnum.isAllowed() == true)
		{
		  if (eTargetEnum.isQuantified())
      {
        if (qtyComponent != null)
				  qtyComponent.enableQtyEdit(true);
      }
		  else
			  theSelectorPnl.toggleEnum(eTargetEnum);
    }
	}

  /*******************************************************************************
   *
   * Return the tip text which should be the current one
   */
	public String getCurrentTipText()
	{
		return edComponent.getCurrentTipText();
	}  // end getCurrentTipText


  /*******************************************************************************
   *
   * Return the text which should be the current display
   */
	public String getCurrentDispText()
	{
		return edComponent.getCurrentDispText();
	}  // end getCurrentDispText


  /*************************************************************************
   *
   * Update the enable state of the quantity field and the display component
   * from the associated enum, then repaint.
   */
	public void updateContents()
	{
		// Only the quantity field and the display follow the allowed state; the checkbox's enable
		// state is not touched here.
		boolean bAllowed = theEnum.isAllowed();

		if (qtyComponent != null)
			qtyComponent.setEnabled(bAllowed);
		edComponent.setEnabled(bAllowed);

		repaint();
	} // end updateContent


	/*****************  PUBLIC-PACKAGE METHOD  *******************************************************
	 *
	 * Alter the width of this selector.
	 */
	void setWidth(int nNewWidth)
	{
		int nCBQtyWidth;
		if (theEnum.isQuantified())
			nCBQtyWidth = theApp.nQtyWidth;
		else
			nCBQtyWidth = theApp.nCBWidth;
		// Only the display gets the new width, e.g. 320 minus nCBWidth 20 gives 300; the checkbox
		// or quantity field is reset to the app's fixed size.
		int nEdWidth = nNewWidth - nCBQtyWidth;

		if (edComponent != null)
			edComponent.setWidth(nEdWidth);
		if (cbComponent != null)
			cbComponent.setSize(theApp.nCBWidth, theApp.nCBHeight);
		if (qtyComponent != null)
			qtyComponent.setSize(theApp.nQtyWidth, theApp.nQtyHeight);
	}

}   // end RAEnumSelector

/********************** EOF: RAEnumSelector.java ********************************/
