/*
 * Shows a default help panel: a header labelled Help above a raised help-text label, both sized to
 * the application's available selector width. The constructor builds and places them, updateSizes
 * resizes them after that width changes, and updateContents chooses the help text based on whether
 * the configuration has a PID.
 */
package ObdaVia;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class RADfltSelectorPnl extends RASelectorPnl {
    RASelectorHdr       hdr=null;
    
    RALabel    helpTxt=null;
    Insets              hlpInsets = new Insets(10,8,10,8);
    
    RADfltSelectorPnl(RAPdl app)    {
	    super(app);

        // create header
        hdr = new RASelectorHdr("", "Help", theApp.nSelectorWidthAvail);
    
        // setup header constraints, add to grid
	    bagCnst.gridwidth = GridBagConstraints.REMAINDER;
	    bagCnst.anchor = GridBagConstraints.WEST;
	    bagCnst.weightx = 1.0;
	    bagCnst.weighty = 0.0;
	    bagCnst.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(hdr, bagCnst);
        add(hdr);
           

        // The label width leaves room for the insets; a 300-wide area gives 300 - (8 + 8) = 284.
        int margin = theApp.nSelectorWidthAvail - (hlpInsets.left + hlpInsets.right);
        // create label for help text
        helpTxt = new RALabel("", margin);
        helpTxt.setFont(RAPdl.fntHelpText);
        helpTxt.setBackground(RAPdl.bkColTips);
        helpTxt.setOutline(RALabel.OUTLINE_RAISED);
        
        // plug help text label in the grid
        bagCnst.gridwidth = GridBagConstraints.REMAINDER;
        bagCnst.anchor = GridBagConstraints.NORTH;
        bagCnst.weightx = 1.0;
        bagCnst.weighty = 1.0;
        bagCnst.fill = GridBagConstraints.HORIZONTAL;
        // Set after the header is added, so these insets apply only to the help label and to later
        // uses of bagCnst.
        bagCnst.insets = hlpInsets;
        gridbag.setConstraints(helpTxt, bagCnst);
        this.add(helpTxt);
    }
    
    
    void updateSizes() {
    
	    // mod header width
	    hdr.setWidth(theApp.nSelectorWidthAvail);
	 
        int margin = theApp.nSelectorWidthAvail - (hlpInsets.left + hlpInsets.right);
	    // make adjustments to help text margins
	    helpTxt.setWidth(margin);
    }
    
    
    void updateContents() {
        String helpText ="";
        
        // An empty PID gives only the shorter prompt.
        if (theApp.getConfig().getPID().length()>0) {
            helpText += "Enter catalog number directly in the space provided above, or build the catalog number by ";
            helpText += " making attribute selections at left. ";                    
        }
        else
            helpText += "Make attribute selections at left. ";
            
        helpTxt.setText(helpText);
    }
    
}
