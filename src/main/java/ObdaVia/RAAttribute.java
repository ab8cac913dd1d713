package ObdaVia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * The parent class for concrete types of attribute.
 */

public class RAAttribute extends Container
	implements RAClickTarget, RAAttrValClkTrg {

	private String sName = new String(); //name
	private String sDisplayText = new String(); //for presentation purposes only

	//vector of valid enumerations for this attribute
	private Vector enums = new Vector();
	/**
	 * Stays -1 until setComponentIndex is called.
	 */
	private int nCmpIndex = -1; //index of its position in the component
	private boolean bVisible = true;
	private RAClkLabel attrDescLabel; // the attribute label
	private GridBagLayout attrGridbag; //layout to control the attribute layout
	private GridBagConstraints attrBagCnst; // constraints for attrGridbag
	RAPdl theApp;
	private boolean bActive = false;

	void setDisplayText(String sDisplayText) {
		this.sDisplayText = sDisplayText;
	}

	String getUnits() {
		return new String(); // apply default - no units
	}
	public void setBackground(Color c) {
		super.setBackground(c);
		//set the background of the enum displays
		int nNum = getComponentCount();
		// Start at 1 because component 0 is the description label, which updateContents always
		// adds first. Its background is set by setActive, not here.
		for(int i = 1; i < nNum; i++) { //first is label
			getComponent(i).setBackground(c);
		}
	}
	void setVisibleFlag(boolean bVis) {
		bVisible = bVis;
	}
	RAAttribute(RAPdl inTheApp, String sAttName) {
		theApp = inTheApp;
		sName = sAttName;
		// This attribute is the label's click target, so pressing the label reaches onClick and
		// then activate().
		attrDescLabel = new RAClkLabel(this, theApp.nAttDescWidth);
		attrDescLabel.setText("");
		attrDescLabel.setFont(RAPdl.fntAttDesc);
		//underline
		attrDescLabel.setUnderline(true);
		//shadowed outline
		attrDescLabel.setOutline(RALabel.OUTLINE_RAISED);
		attrGridbag = new GridBagLayout();
		attrBagCnst = new GridBagConstraints();
		setLayout(attrGridbag);

		addMouseListener(new RAAttMseAdptr(this));
	}
	boolean canBeDeactivated() {
		return true;
	}
	String getDisplayTextNoIndicators() {
		return sDisplayText;
	}
	/**
	 * override this method as required
	 */
	void typeSpecificUpdate() {
	}
	void updateSizes() {
		//set size of label
		attrDescLabel.setWidth(theApp.nAttDescWidth);
		//enum displays
		int nNum = getComponentCount();
		// Index 0 is skipped so the description label keeps nAttDescWidth instead of getting
		// nConfigEDWidth. Value components that are neither RALabel nor RAEnumDisplay keep their
		// width.
		for(int i = 1; i < nNum; i++) { //first is label
			Component cmp = getComponent(i);
			if(RALabel.class.isInstance(cmp))
				((RALabel)cmp).setWidth(theApp.nConfigEDWidth);
			else if(RAEnumDisplay.class.isInstance(cmp))
				((RAEnumDisplay)cmp).setWidth(theApp.nConfigEDWidth);
		}//end for i
		// Marks the layout stale so the next validate uses the new widths.
		invalidate();
	}
	/**
	 * implementation of RAAttrValClkTrg interface
	 */
	public void onAttrValLblClick(RAEnum eMsgOriginator) {
		activate();
	}
	/**
	 * Default implementation
	 */
	void setData(Vector vEnums) {
		int nNum = vEnums.size();
		for(int i = 0; i < nNum; i++) {
			RAStateExchange.KeyValPair kvTemp = 
					(RAStateExchange.KeyValPair)vEnums.elementAt(i);
			// The default only logs each pair. Every element must be a KeyValPair, or the cast
			// throws ClassCastException.
			System.out.println("Attribute unrecognized: " + kvTemp.toString());
		}//end for i
	}
	/**
	 * Selection goes through the application. This method does not change bActive itself.
	 */
	public void activate() {
		theApp.setActiveAttr(this);
	}
	/**
	 * Override creates a specific panel for an attribute
	 */
	RASelectorPnl getNewSelectorPnl() {
		return new RADfltSelectorPnl(theApp);
	}
	public Vector getEnums() {
		return enums;
	}

	/**
	 * Implementation of the RAClickTarget interface - selects the attribute
	 */
	public void onClick(Object oClicked) {
		activate();
	}

	public String getName() {
		return sName;
	}
	/**
	 * See if there is an existing enum object with the specified name
	 * create one if not.
	 */
	RAEnum getEnumForName(String sEnumName) {
		RAEnum rtnVal = null;
		//see if it exists - return it if it is
		int nNum = enums.size();
		for(int i = 0; i < nNum; i++) {
			RAEnum re = (RAEnum)enums.elementAt(i);
			// Exact, case-sensitive match. A name seen before returns the same RAEnum, so this
			// method adds at most one entry per name.
			if(re.getName().compareTo(sEnumName) == 0) {
				return re;
			}
		}
		//create a new one - place it in the Vector
		rtnVal = new RAEnum(sEnumName);
		// getEnums returns this same Vector, so callers see enums created here.
		enums.addElement(rtnVal);
		return rtnVal;
	}
	boolean hasRequiredOneOf() {
		return false;
	}
	/**
	 * Select the components that make up the attribute value
	 * to be displayed.
	 */
	Vector getValueComponents(int nWidth) {
		//in the default implementation we display
		//a message in a label.
		Vector rtnVal = new Vector();
		Component cmp = new RALabel("Attrbute type unsupported!", nWidth);
		cmp.setFont(RAPdl.fntEnumDesc);
		rtnVal.addElement(cmp);

		return rtnVal;
	}
	/**
	 * Repopulate the attribute.
	 */
	void updateContents() {
		//the name for the attribute
		attrDescLabel.setText(getDisplayText());
		attrDescLabel.setMargins(16, 8);
		//allow updates - e.g. to enums
		typeSpecificUpdate();
		//kill off anything from last time
		for(int i = getComponentCount() - 1; i >= 0; i--) {
			// Removes from the last index down so the remaining indexes stay valid while removing.
			remove(i);
		}
		//get the components - e.g. enum displays
		Vector v = getValueComponents(theApp.nConfigEDWidth);
		//choose insets
		Insets inSets = new Insets(1, 0, 1, 0);
		//layout - description label in the first column, spanning all value rows
		attrBagCnst.gridx = 0;
		attrBagCnst.gridy = 0;
		attrBagCnst.weightx = 1.0;
		attrBagCnst.weighty = 1.0;
		// RELATIVE makes the label next-to-last in its row, which leaves column 1 for the value
		// components.
		attrBagCnst.gridwidth = GridBagConstraints.RELATIVE;
		// The label spans one row per value component. An empty list gives 0, which equals
		// GridBagConstraints.REMAINDER.
		attrBagCnst.gridheight = v.size();
		attrBagCnst.fill = GridBagConstraints.BOTH;
		attrBagCnst.insets = inSets;
		attrGridbag.setConstraints(attrDescLabel, attrBagCnst);
		// Added before the value components so the label is component 0, which setBackground and
		// updateSizes rely on.
		add(attrDescLabel);
		//activate if necessary
		setActive(bActive);
		//put in the enum displays beside the description label,
		//one per row in the second column
		attrBagCnst.gridwidth = GridBagConstraints.REMAINDER;
		attrBagCnst.fill = GridBagConstraints.HORIZONTAL;
		for(int i = 0; i < v.size(); i++) {
			Component cmp = (Component)v.elementAt(i);
			// Every field is reset on each pass because attrBagCnst is shared. setConstraints
			// stores a copy, so changing it afterwards does not affect components already added.
			attrBagCnst.gridx = 1;
			attrBagCnst.gridy = i;
			attrBagCnst.weightx = 1.0;
			attrBagCnst.weighty = 1.0;
			attrBagCnst.gridheight = 1;
			attrBagCnst.fill = GridBagConstraints.BOTH;
			attrBagCnst.insets = inSets;
			attrGridbag.setConstraints(cmp, attrBagCnst);
			add(cmp);
		}
	}
	/**
	 * Whether the attribute should be visible
	 * or not.
	 */
	boolean shouldBeDisplayed() {
		return bVisible;
	}
	/**
	 * Set the index of its component in the
	 * attribute group's Vector
	 */
	void setComponentIndex(int nIndex) {
		nCmpIndex = nIndex;
	}
	int getComponentIndex() {
		return nCmpIndex;
	}
	/**
	 * activate or not - restyles the description label
	 */
	void setActive(boolean bIsActive) {
		// The inactive branch restores the style set in the constructor: underline, raised outline and
		// default colors.
		bActive = bIsActive;
		if(bActive) {
			attrDescLabel.setBackground(RAPdl.bkColActiveAttDesc);
			attrDescLabel.setFont(RAPdl.fntActiveAttDesc);
			attrDescLabel.setRegColor(RAPdl.fgColActiveAttDesc);
			attrDescLabel.setHighlightColor(RAPdl.fgColActiveAttDesc);
			attrDescLabel.setUnderline(false);
			attrDescLabel.setOutline(RALabel.OUTLINE_SUNKEN);
		} else {
			attrDescLabel.setBackground(RAPdl.bkColAttDesc);
			attrDescLabel.setFont(RAPdl.fntAttDesc);
			attrDescLabel.resetDefaultColors();
			//shadowed
			attrDescLabel.setUnderline(true);
			attrDescLabel.setOutline(RALabel.OUTLINE_RAISED);
		}
		repaint();
	}
	String getDisplayText() {
		if(hasRequiredOneOf()) {
			// The indicator is added only when hasRequiredOneOf is true. The default returns
			// false, so the base class shows the plain text.
			return sDisplayText + " " + RAConst.reqOneIndicator;
		}
		return sDisplayText;
	} //RAAttribute.getDisplayText
/**
 * Static inner class - MouseAdapter method
 */

public static class RAAttMseAdptr extends MouseAdapter
{
	final RAAttribute owner;

	public RAAttMseAdptr (RAAttribute inOwner) {
		owner = inOwner;
	}

	public void mousePressed (MouseEvent me) {
	}
	//RAAttMseAdptr.mousePressed

}//end nested static class RAAttMseAdptr

}//end class RAAttribute
