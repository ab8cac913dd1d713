/*
 * Holds one selectable value of an enumerated attribute: its name, display and tip text, quantity,
 * and flags. setData fills the descriptive fields and the configured, complete and quantity flags
 * from key/value pairs, while the owning attribute sets selected, allowed, immutable and
 * required-one-of directly. The tip methods combine these flags to decide whether a must-configure
 * note is shown and which colours the tip uses.
 */
package ObdaVia;

import java.awt.Color;
import java.util.Vector;

public class RAEnum extends Object {
    
    /**
     * A global switch shared by all enums; when it is false, isConfigured always returns false, so
     * isCfgComplete always returns true.
     */
    public static boolean bChildSupport = true;
    
    private String sName = new String();
    private String sDisplayText = new String();
        
    private boolean bConfigured = false;
    private boolean bCfgCmplt = false;
    private boolean bQuantified = false;
    /**
     * Quantity from the qty pair; 0 when that pair has no value.
     */
    public int nQuantity = 0;
    
    private String sPIDCode = new String();
    private String sTipText = new String();
    private String sTipPic = new String();
    
    private boolean bSelected = false;
    private boolean bAllowed = false;
    private boolean bImmutable = false;
    private boolean bReqOneOf = false;

    /**
     * True when there is any tip text; with showCfgNote, also true for a selected enum whose
     * configuration is incomplete, so that note alone justifies showing a tip.
     */
    public boolean hasTipText(boolean showCfgNote) {
        boolean rval = sTipText.length() > 0;
        
        if (!rval && showCfgNote) {
            rval = isSelected() && !isCfgComplete();
        }
        
        return rval;
    }

    /**
     * The note is appended only for a configured, selected, incomplete enum. Existing text is
     * first followed by the characters backslash and n written twice, not by real line breaks.
     */
    public String getTipText(boolean showCfgNote) {
        String sRval = sTipText;
        
        if (showCfgNote && bConfigured && bSelected && !bCfgCmplt) {
            if (sRval.length() > 0) {
                sRval += "\\n\\n";
            }
            sRval += 
                "NOTE: This selection MUST be configured. Click ? icon or description.";
        }
        
        return sRval;
    }
  
    public void setTipText(String sTipText) {
        this.sTipText = sTipText;
    }
        
    boolean isImmutable() {
        return bImmutable;
    }

    void setImmutable(boolean bImmutable) {
        this.bImmutable = bImmutable;
    }
    
    boolean isReqOneOf() {
        return bReqOneOf;
    }
    
    /**
     * A red background marks an incomplete configuration when the note is shown; otherwise the
     * background is pale yellow, created anew on each call.
     */
    Color getTipBackground(boolean showCfgNote) {
        if (showCfgNote && !isCfgComplete()) {
            return Color.red;
        }
        else {
            return new Color(255,255,200);
        }
    }
    
    void setSelected(boolean bSelected) {
        this.bSelected = bSelected;
    }
    
    boolean isAllowed() {
        return bAllowed;
    }
    
    RAEnum(String strName) {
        sName = strName;
    }

    boolean isConfigured() {
        if (bChildSupport) {
            return bConfigured;
        }
        else {
            return false;
        }
    }

    /**
     * Only a selected, configured enum can be incomplete; every other case returns true, so
     * unselected enums never block completion.
     */
    boolean isCfgComplete() {
        if (isConfigured() && isSelected()) {
            return bCfgCmplt;
        }
        else {
            return true;
        }
    }

    boolean isSelected() {
        return bSelected;
    }

    int getQuantity() {
        return nQuantity;
    }

    public String getTipPic() {
        return sTipPic;
    }

    public void setTipPic(String sTipPic) {
        this.sTipPic = sTipPic;
    }
        
    /**
     * Flags become true only on the exact value y and false on anything else. A qty value that is
     * not an integer makes the Integer constructor throw NumberFormatException, leaving the
     * remaining pairs unread.
     */
    void setData(Vector enums) {
        int nSize = enums.size();
        RAStateExchange.KeyValPair pair;
        
        for (int i = 0; i < nSize; i++) {
            pair = (RAStateExchange.KeyValPair) enums.elementAt(i);

            if (pair.sKey.compareTo(RAConst.dspTxt)==0) {
                sDisplayText = pair.sValue;
            }
            else if (pair.sKey.compareTo(RAConst.cfg)==0) {
                if (pair.sValue.compareTo(RAConst.y)==0) {
                    bConfigured = true;
                }
                else {
                    bConfigured = false;
                }
            }
            else if (pair.sKey.compareTo(RAConst.cc)==0) {
                if (pair.sValue.compareTo(RAConst.y)==0) {
                    bCfgCmplt = true;
                }
                else {
                    bCfgCmplt = false;
                }
            }
            else if (pair.sKey.compareTo(RAConst.qAble)==0) {
                if (pair.sValue.compareTo(RAConst.y)==0) {
                    bQuantified = true;
                }
                else {
                    bQuantified = false;
                }
            }
            else if (pair.sKey.compareTo(RAConst.qty)==0) {
                if (pair.bPairHasValue)
                    nQuantity = (new Integer(pair.sValue)).intValue();            
                else
                    nQuantity = 0;
            }            
            else if (pair.sKey.compareTo(RAConst.tipText)==0) {
                sTipText = pair.sValue;
            } 
            else if (pair.sKey.compareTo(RAConst.tipPic)==0) {
                sTipPic = pair.sValue;
            }              
            else if (pair.sKey.compareTo(RAConst.PIDCode)==0) {
                sPIDCode = pair.sValue;
            }     
            else {
                System.out.println("Enum unrecognized: " + pair.toString());
            }
        }  
    }
    
    boolean isQuantified() {
        return bQuantified;
    }
    
    public String getName() {
        return sName;
    }

    void setReqOneOf(boolean b) {
        bReqOneOf = b;
    }

    public boolean hasTipPic() {
        if (sTipPic.length() > 0) { return true; }
        return false;
    }

    /**
     * White text sits on the red incomplete background; otherwise the text is black for allowed
     * enums and gray for disallowed ones.
     */
    Color getTipForeground(boolean showCfgNote) {
        if (showCfgNote && !isCfgComplete()) {
            return Color.white;
        }
        else if (bAllowed) {
            return Color.black;
        }
        else {
            return Color.gray;
        }
    }
    
    void setAllowed(boolean b) {
        bAllowed = b;
    }

    String qtyAsString() {
        return String.valueOf(nQuantity);
    }
    
    /**
     * For a required-one-of enum, a space and the marker follow the text, e.g. Red becomes Red, a
     * space, then the marker.
     */
    public String getDisplayText() {
        if (isReqOneOf()) {
            return sDisplayText + " " + RAConst.reqOneIndicator;
        }
        return sDisplayText;
    }

    public void setDisplayText(String sDT) {
        sDisplayText = sDT;
    }
}
