/*
 * Holds the state of one product configuration and lays out its attribute groups as a single
 * vertical column of AWT components. setData copies key/value pairs, keyed by RAConst names, into
 * the ID, state, status, message, description, photo and price fields. Each change request opens a
 * fresh RAStateExchange and sends one change; on success the exchange refreshes this object and
 * the application redraws the form. updateContents then brings the child components in line with
 * the groups that should be shown, and reportProblems turns the stored state and status into a
 * message box. Groups are created on first request by getGroupForName and kept in attribGrps in
 * creation order.
 */
package ObdaVia;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.util.Vector;

public class RAConfiguration extends Container {
    /**
     * Entries are added only by getGroupForName; updateContents adds and removes child components
     * but never removes entries here.
     */
    private Vector  attribGrps = new Vector();
    private String  configDesc = new String();
    
    private String  sCID = new String();

    /**
     * State, status and message hold the values from the latest setData; reportProblems and
     * isComplete read them.
     */
    private String  sConfigState = new String();
    private String  sConfigStatus = new String();
    private String  sConfigMsg = new String();
    
    private String  sPID = new String();
    private String  sPhotoLoc = new String();
    private String  sPrice = new String();

    /**
     * All adds share one layout and one constraints object; GridBagLayout.setConstraints copies
     * the constraints, so bagCnst can be overwritten after each call without changing children
     * already placed.
     */
    private GridBagLayout   cfgGridbag = null;
    private GridBagConstraints  bagCnst = null;
    private RAPdl   theApp;

    /**
     * Set when the filler component is appended, so updateContents adds the filler only on its
     * first run.
     */
    private boolean bReservedSpaceAdded = false;
    private RAReservedSpace resSpaceComp;
  
    public String getPID() {
        return sPID;
    }

   /**
    * Sends the new quantity for the enum by name; if the exchange fails, neither this object nor
    * the form changes. toggleEnum and setAttrValue follow the same pattern.
    */
   void setEnumQty(RAEnum rae, String newQty) {
        RAStateExchange exch = new RAStateExchange(theApp);
        
        exch.setEnumQty(rae.getName(), newQty);
        
        if (exch.ExchangeOK()) {
            exch.updateConfig(this);
            theApp.updateForm();
        }
    }

    void setState(String newState) {
        sConfigState = newState;
    }  
                
    void toggleEnum(RAEnum rae) {
        RAStateExchange exch = new RAStateExchange(theApp);
        
        exch.toggleEnum(rae);
        
        if (exch.ExchangeOK()) {
            exch.updateConfig(this);
            theApp.updateForm();
        }
    }
   
    /**
     * The layout is set here, before any group can be added; theApp is needed by every exchange
     * and size query.
     */
    RAConfiguration(RAPdl app) {
	 theApp = app;
        
        cfgGridbag = new GridBagLayout();
        bagCnst = new GridBagConstraints();
        setLayout(cfgGridbag);
    }

    /**
     * Each group gets a full-width row that stretches horizontally; because gridy is RELATIVE,
     * index (its position in the child list) decides its row.
     */
    void addGroupComponent(RAAttribGrp grp, int index) {
        bagCnst.gridx = 0;
        bagCnst.gridy = GridBagConstraints.RELATIVE;
        bagCnst.weightx = 1.0;
        bagCnst.weighty = 1.0;
        bagCnst.gridwidth = GridBagConstraints.REMAINDER;
        bagCnst.gridheight = 1;   
        bagCnst.fill = GridBagConstraints.HORIZONTAL;
        bagCnst.anchor = GridBagConstraints.NORTHWEST;
        cfgGridbag.setConstraints(grp, bagCnst);
        add(grp, index);
    }
            

   /**
    * The state message (unstable or conflict) takes priority over any status message, and the
    * status text gets sConfigMsg appended directly with no separator. If neither matches, for
    * example state incomplete with status success, no box is shown.
    */
   void reportProblems() {
        Window msg;
        String strMessage = new String();
        
        if (sConfigState.compareTo(RAConst.unstable)==0) {
            strMessage = "The configuration engine was unable to reach a stable state.";
        }
        else if (sConfigState.compareTo(RAConst.conflict)==0) {
            strMessage = "An un-resolvable rule conflict was encountered.";
        }
        
        String strSubMess = new String();
        
        if (sConfigStatus.compareTo(RAConst.badCID)==0) {
            strSubMess = "The last request specified an invalid Config ID.";
        }
        else if (sConfigStatus.compareTo(RAConst.badReq)==0) {
            strSubMess = "The request made was found to be invalid.";
        }
        else if (sConfigStatus.compareTo(RAConst.conflict)==0) {
            strSubMess = "An un-resolvable rule conflict was encountered.";
        }
        else if (sConfigStatus.compareTo(RAConst.immutableViolation)==0) {
            strSubMess = "The last operation resulted in a violation of immutable selections.";
        }
        else if (sConfigStatus.compareTo(RAConst.failed)==0) {
            strSubMess = "The last operation resulted in an unspecified failure.";
        }
         
        if (strMessage.length()>0) {
            msg = new RAMessageBox(strMessage, false);
            requestFocus();
            msg.dispose();
        }
        else if (strSubMess.length() >0 ) {
            msg = new RAMessageBox(strSubMess + sConfigMsg, false);
            requestFocus();
            msg.dispose();
        }
        
    }
        
    
    public String getConfigDesc() {
        return configDesc;
    }
     
    public void setConfigDesc(String newDesc) {
        configDesc = newDesc;
    }
     
    /**
     * Names match exactly and case-sensitively; an unknown name creates and stores a new group, so
     * the result is never null and repeated calls for one name return the same group.
     */
    RAAttribGrp getGroupForName(String grpName) {
        RAAttribGrp grp = null;
        
        int nSize = attribGrps.size();
        
        // does the group already exist?
        for (int i = 0; i < nSize; i++) {
            grp = (RAAttribGrp) attribGrps.elementAt(i);
            if (grp.getName().compareTo(grpName)==0) {
                return grp;
            }
        }
        
        grp = new RAAttribGrp(theApp, grpName);
        attribGrps.addElement(grp);
        
        return grp;
    }

    /**
     * Hands the application a command string, e.g. enum X1 gives cmd=edit&tar=X1; the name is
     * inserted unchanged.
     */
    void editConfigChild(RAEnum rae) {
        String newCommand = "cmd=edit" + "&tar=" + rae.getName();
   
        theApp.externalJump(newCommand);   
    }

    void setStatus(String stat) {
        sConfigStatus = stat;
    }  
        
    /**
     * Returns the configuration's own photo when it is non-empty, otherwise the intermediary's
     * default, with null mapped to the empty string.
     */
    public String getPhotoLoc() {
        
        if (sPhotoLoc != null && sPhotoLoc.compareTo("")!=0) {
            return sPhotoLoc;
        }
        String sDefault = theApp.m_intermediary.getDefaultPhoto();
        
        if (sDefault == null) {
            return "";
        }
        return sDefault;
    }

    /**
     * Passes the size change to every group, then invalidate marks this container for a new
     * layout.
     */
    void updateSizes() {
        
        int nSize = attribGrps.size();
        RAAttribGrp curGrp = null;
        
        for (int i = 0; i < nSize; i++) {
            curGrp = (RAAttribGrp) attribGrps.elementAt(i);
            curGrp.updateSizes();
        }
        
        invalidate();
    }
       
    /**
     * An empty price and the exact text $ 0.00 both show as N/A; any other text, such as $ 0.0, is
     * returned unchanged.
     */
    public String getPrice() {
        if (sPrice.compareTo("")==0) {
            return "N/A";
        }
        else if (sPrice.compareTo("$ 0.00")==0) {
            return "N/A";
        }
        else {
            return sPrice;
        }
    }

    /**
     * Each key is matched exactly against RAConst names. A later pair with the same key overwrites
     * an earlier one, keys missing from parts keep their old values, and unknown keys are only
     * printed.
     */
    void setData(Vector parts) {
        int nSize = parts.size();
        RAStateExchange.KeyValPair pair;
        
        for (int i = 0; i < nSize; i++) {
            pair = (RAStateExchange.KeyValPair) parts.elementAt(i);
            
            if (pair.sKey.compareTo(RAConst.CID)==0) {
                sCID = pair.sValue;
            }
            else if (pair.sKey.compareTo(RAConst.state)==0) {
                setState(pair.sValue);
            }
            else if (pair.sKey.compareTo(RAConst.status)==0) {
                setStatus(pair.sValue);
            }
            else if (pair.sKey.compareTo(RAConst.message)==0) {
                sConfigMsg = pair.sValue;
            }
            else if (pair.sKey.compareTo(RAConst.PID)==0) {
                sPID = pair.sValue;
            }
            else if (pair.sKey.compareTo(RAConst.dspTxt)==0) {
                configDesc = pair.sValue;
            }
            else if (pair.sKey.compareTo(RAConst.photo)==0) {
                sPhotoLoc = pair.sValue;
            }
            else if (pair.sKey.compareTo(RAConst.price)==0) {
                sPrice = pair.sValue;
            }
            else {
                System.out.println("Config unrecognized: " + pair.toString());
            }
        }
    }

    void setAttrValue(String name, String val) {
        RAStateExchange exch = new RAStateExchange(theApp);
        
        exch.setAttrValue(name, val);
        
        if (exch.ExchangeOK()) {
            exch.updateConfig(this);
            theApp.updateForm();
        }
    }
    
    /**
     * Initial fetch; unlike the change requests it does not call updateForm, and on failure it
     * only prints a line.
     */
    void load()    {
        RAStateExchange   exch = new RAStateExchange(theApp);

        exch.initialLoad();
        if (exch.ExchangeOK()) {
            exch.updateConfig(this);
        }
        else {
            System.out.println("exch BAD!");
        }
    }
    
    /**
     * Both size queries pass the layout's answer through theApp.adjustConfigSize, which returns
     * the size actually used.
     */
    public Dimension getPreferredSize() {
        Dimension  d = super.getPreferredSize();
        
        return theApp.adjustConfigSize(d);
    }

    /**
     * Returns true as soon as one displayed attribute in any group reports a required-one-of;
     * hidden attributes are skipped.
     */
    public boolean hasRequiredOneOf() {
        Vector groups = getGroups();
        int nSize = groups.size();
        RAAttribute curAttr;
        Vector attrs;
        
        for (int i = 0; i< nSize; i++) {
            attrs = ((RAAttribGrp) groups.elementAt(i)).getAttributes();
            
            int nAtrSize = attrs.size();
            
            for (int j = 0; j<nAtrSize; j++) {
                curAttr = (RAAttribute) attrs.elementAt(j);
                if (curAttr.shouldBeDisplayed()) {
                    if (curAttr.hasRequiredOneOf()) {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }

    /**
     * Runs in two passes: indices computed in the first pass drive the adds and removes in the
     * second, so the passes must stay in this order.
     */
    void updateContents() {
        RAAttribGrp curGrp;
        Vector workingList = new Vector();
        int curGrpNum = 0;
        int nSize = attribGrps.size();
        
        // establish +/- index for all groups/components
        for (int i = 0; i < nSize; i++) {
            // Displayed groups get consecutive indices in list order and hidden ones get -1;
            // groups A shown, B hidden, C shown give 0, -1, 1.
            curGrp = (RAAttribGrp) attribGrps.elementAt(i);
            
            curGrp.updateContents();
            
            if (curGrp.shouldBeDisplayed()) {  
                curGrp.setComponentIndex(curGrpNum);
                curGrpNum++;
            }
            else {
                curGrp.setComponentIndex(-1);
            }
        }


        // Snapshots the current children so the membership tests below are not affected by the
        // adds and removes made in that loop.
        for (int c=0, cnt = getComponentCount(); c < cnt; c++) {
            workingList.addElement(getComponent(c));
        }
        
        // add components to layout that are not present, remove hidden ones
        for (int i = 0; i < nSize; i++) {
            curGrp = (RAAttribGrp) attribGrps.elementAt(i);
            
            int nSMIndex = curGrp.getComponentIndex();

            // A shown group that is not yet a child is inserted at its index, and a hidden group
            // that is a child is removed; groups already in the right state are left alone.
            if (nSMIndex > -1) {
                if (!workingList.contains(curGrp)) {
                    addGroupComponent(curGrp, nSMIndex);
                }
            }
            else {
                if (workingList.contains(curGrp)) {
                    remove(curGrp);
                }
            }                      
        }
        
        // The filler goes last (index -1 appends) and spans all remaining rows. Its weighty of 100
        // against the groups' 1.0 gives it most of the spare height, which keeps the groups packed
        // at the top.
        if (!bReservedSpaceAdded) {            
            bReservedSpaceAdded = true;
            
            resSpaceComp = new RAReservedSpace(1, 1, RAPdl.bkColConfigSP);
            bagCnst.gridx = 0;
            bagCnst.gridy = GridBagConstraints.RELATIVE;
            bagCnst.weightx = 1.0;
            bagCnst.weighty = 100.0;
            bagCnst.gridwidth = GridBagConstraints.REMAINDER;
            bagCnst.gridheight = GridBagConstraints.REMAINDER;
            bagCnst.fill = GridBagConstraints.BOTH;
            bagCnst.anchor = GridBagConstraints.NORTHWEST;
            cfgGridbag.setConstraints(resSpaceComp, bagCnst);
            add(resSpaceComp, -1);
        }
    }

    public Dimension getMinimumSize() {
        Dimension  d = super.getMinimumSize();
        
        return theApp.adjustConfigSize(d);
    }

    /**
     * Only the exact state complete counts; incomplete, unstable, conflict or empty all give
     * false.
     */
    boolean isComplete() {
        if (sConfigState.compareTo(RAConst.complete)==0) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns the same vector this object uses, so callers see its groups and any change they make
     * affects it.
     */
    public Vector getGroups() {
        return attribGrps;
    }
}
