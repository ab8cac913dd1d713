/*
 * Holds an enumerated attribute's lists of enum names that are selected, allowed, immutable and
 * required-one-of, plus its multi-select and hide-disabled flags. setData replaces these lists
 * from comma-separated values, typeSpecificUpdate copies them onto the RAEnum objects from
 * getEnums, and getValueComponents builds the display components for the current selection.
 */
package ObdaVia;

import java.awt.Color;
import java.util.Vector;

public class RAEnumAttrib extends RAAttribute {

    private boolean bMultiSelect = false;    
    private boolean bHideDisabled = false;
   
    /**
     * Each list holds enum names split from one comma-separated value by breakString. setData
     * replaces a list as a whole, so a key absent from an update leaves the previous list in
     * place.
     */
    private Vector allowables = new Vector();
    private Vector selected = new Vector();
    private Vector immutables = new Vector();
    
    private Vector reqOneOfs = new Vector();
    
    boolean isMultiSelect() {
        return bMultiSelect;
    }
    
    /**
     * An exact, case-sensitive linear search of the names list; isAllowed and isImmutable work the
     * same way on their own lists.
     */
    boolean isReqOneOf(String name) {
        int nSize = reqOneOfs.size();
        
        for (int i = 0; i< nSize; i++) {
            String compStr = (String) reqOneOfs.elementAt(i);
            if (compStr.compareTo(name)==0) { return true; }
        }
        return false;
    }
    
    boolean isAllowed(String name) {
        int nSize = allowables.size();
        
        for (int i = 0; i< nSize; i++) {
            String compStr = (String) allowables.elementAt(i);
            if (compStr.compareTo(name)==0) { return true; }
        }
        return false;
    }

    RAEnumAttrib(RAPdl app, String strName, boolean multi) {
        super(app, strName);
        bMultiSelect = multi;
    }
    
    boolean hideDisabled() {
        return bHideDisabled;
    }
    
    /**
     * First clears all four flags on every enum, so names dropped from a list lose their flag,
     * then sets them again from the lists; names with no matching enum are skipped. E.g. selected
     * A,C with enums A, B, C leaves only A and C selected.
     */
    void typeSpecificUpdate() {
        Vector enums = getEnums();
        int nSize = enums.size();
        RAEnum curEnum;
        
        
        for (int e = 0; e<nSize; e++) {
            curEnum = (RAEnum) enums.elementAt(e);
            curEnum.setSelected(false);
            curEnum.setAllowed(false);
            curEnum.setImmutable(false);
            curEnum.setReqOneOf(false);
        }
        
        nSize = selected.size();
        
        for (int i = 0; i< nSize; i++) {
            String compStr = (String) selected.elementAt(i);
            RAEnum selEnum = getEnumForName(compStr);
            
			if(selEnum != null)
				selEnum.setSelected(true);
        }
        
        nSize = allowables.size();
        for (int a = 0; a< nSize; a++) {
            String compStr = (String) allowables.elementAt(a);
            RAEnum allowEnum = getEnumForName(compStr);
			if(allowEnum != null)
				allowEnum.setAllowed(true);
        }    
        
        nSize = immutables.size();
        for (int im = 0; im< nSize; im++) {
            String compStr = (String) immutables.elementAt(im);
            RAEnum immutEnum = getEnumForName(compStr);
            if (immutEnum != null) {
                immutEnum.setImmutable(true);
            }
        } 
        
        nSize = reqOneOfs.size();
        for (int ro = 0; ro< nSize; ro++) {
            String compStr = (String) reqOneOfs.elementAt(ro);
            RAEnum roEnum = getEnumForName(compStr);
            if (roEnum != null) {
                roEnum.setReqOneOf(true);
            }
        } 
    }

    void setData(Vector attrs) {
        int nSize = attrs.size();
        RAStateExchange.KeyValPair pair;

        for (int i = 0; i < nSize; i++) {
            pair = (RAStateExchange.KeyValPair) attrs.elementAt(i);

            if (pair.sKey.compareTo(RAConst.dspTxt)==0) {
                setDisplayText(pair.sValue);
            }            
            else if (pair.sKey.compareTo(RAConst.allow)==0) {
                allowables = theApp.breakString(pair.sValue, ',');
            }
            else if (pair.sKey.compareTo(RAConst.select)==0) {
                selected = theApp.breakString(pair.sValue, ',');
            }
            else if (pair.sKey.compareTo(RAConst.immut)==0) {
                immutables = theApp.breakString(pair.sValue, ',');
            }
            else if (pair.sKey.compareTo(RAConst.reqOneOf)==0) {
                reqOneOfs = theApp.breakString(pair.sValue, ',');
            }
            else if (pair.sKey.compareTo(RAConst.UIStyle)==0) {
                if (pair.sValue.compareTo(RAConst.selectMulti)==0) {
                    bMultiSelect = true;
                }
                else {
                    bMultiSelect = false;
                }
            }
            else if (pair.sKey.compareTo(RAConst.hideD)==0) {
                // For hideD and vi, only y sets the flag; any other value clears it.
                if (pair.sValue.compareTo(RAConst.y)==0) {
                    bHideDisabled = true;
                }
                else {
                    bHideDisabled = false;
                }
            }
            else if (pair.sKey.compareTo(RAConst.visible)==0) {
                if (pair.sValue.compareTo(RAConst.y)==0) {
                    setVisibleFlag(true);
                }
                else {
                    setVisibleFlag(false);
                }
            }
            else {
                // Unknown keys are only reported through theApp.trace; nothing is stored for them.
                theApp.trace("EnumAttrib unrecognized: " + pair.toString());
            }
        }  
    }
    
    RASelectorPnl getNewSelectorPnl() {
        return new RAEnumSelectorPnl(theApp, this);
    }
    
    /**
     * True whenever the latest reqOneOf list is non-empty, whichever enums it names.
     */
    boolean hasRequiredOneOf() {
        if (reqOneOfs.size()>0) {
            return true;
        }
        return false;
    }
    
    /**
     * With no selection, returns one red NO SELECTION clickable label; otherwise returns one
     * RAEnumDisplay per selected name in list order, so a multi-select attribute yields several
     * components.
     */
    Vector getValueComponents(int maxWidth) {
        Vector list = new Vector();
        RAEnum curEnum;
        RAEnumDisplay disp;
        RAClkLabel unsetMsg;
        
        if (selected.size() == 0) {
            // use special notice if nothing is selected
            unsetMsg = new RAClkLabel(this, "NO SELECTION", maxWidth);
            unsetMsg.setFont(RAPdl.fntAttDesc);
            unsetMsg.setRegColor(Color.red);
            unsetMsg.setHighlightColor(Color.red);
            list.addElement(unsetMsg);      
        }
        else {  
            for (int i = 0; i < selected.size(); i++) {
                curEnum = getEnumForName((String)selected.elementAt(i));
                disp = new RAEnumDisplay(theApp, curEnum, maxWidth, false, bMultiSelect, this);
                list.addElement(disp);
            }
        }
        return list;
    }

    boolean isImmutable(String name) {
        int nSize = immutables.size();
        
        for (int i = 0; i< nSize; i++) {
            String compStr = (String) immutables.elementAt(i);
            if (compStr.compareTo(name)==0) { return true; }
        }
        return false;
    }
}
