/*
 * Base class for attributes that hold one value. Its value, instruction and validation methods
 * return placeholders or reject everything until a subclass overrides them. It links the attribute
 * to an open editing panel and builds the clickable label that shows the current value.
 */
package ObdaVia;

import java.awt.Color;
import java.util.Vector;

public class RAScalarAttrib extends RAAttribute{
    private RAScalarSelPnl selPnl = null;
    protected boolean bReadOnly = false;
    String getDisplayValue() {
        return new String("INVALID - OVERRIDE");
    }
    String valueAsString() {return new String ("INVALID - OVERRIDE");}
    RAScalarAttrib(RAPdl theApp, String sName) {
        super(theApp, sName);
    }
    boolean isReadOnly() {return bReadOnly;}
    boolean canBeDeactivated() {
        // Deactivation is refused only when a registered panel holds an edit that fails
        // validation. With no panel registered it is always allowed.
        if (selPnl !=null) {return selPnl.captureNewValue();}
        else {return true;}
    }
    int getFieldWidth() {return 10;}
    String getInstruction() {return new String ("INVALID - OVERRIDE");}
    /**
     * The base version rejects every entry.
     */
    boolean isEntryValid(String str) {return false;}
    void setSelPanel(RAScalarSelPnl p) {selPnl = p;}
    RAScalarSelPnl getSelPanel() {return selPnl;}
    RASelectorPnl getNewSelectorPnl() {
        return new RAScalarSelPnl(theApp, this);
    }
    /**
     * Returns a single label. The default isValueSet answers false, so the base class always uses
     * the red unset style.
     */
    Vector getValueComponents(int nWidth) { // value display components
        Vector vComps = new Vector();
        RAClkLabel lab = new RAClkLabel(this, getDisplayValue(), nWidth);
        lab.setRegColor(theApp.getAllowedColor());
        if (isValueSet ()) {lab.setFont(RAPdl.fntEnumDesc);}
        else {
            lab.setFont(RAPdl.fntAttDesc);
            lab.setRegColor(Color.red);
            lab.setHighlightColor(Color.red);
        }
        vComps.addElement(lab);
        return vComps;
    }
    boolean isValueSet() {return false;}
}
