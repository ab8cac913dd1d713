/*
 * An editing panel for one scalar attribute: a header in grid row 0, a text field in row 1 and a
 * tip in row 2. Enter, focus loss and pending-edit checks all go through captureNewValue. It
 * validates changed text through the attribute and passes accepted text to the configuration's
 * setAttrValue. A key press registers the panel on the attribute, and a successful store
 * unregisters it. Until then, canBeDeactivated keeps asking this panel.
 */
package ObdaVia;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class RAScalarSelPnl extends RASelectorPnl implements TextListener {
    RAScalarAttrib attribute;
    TextField entry;
    private RALabel tipBox = null;
    private boolean bTipSet = false;
    boolean bErrorSet = false;

    /**
     * Rebuilds the panel from scratch. The attribute must be stored before addLabel runs, because
     * addLabel reads it.
     */
    public void setAttribute(RAScalarAttrib attr) {
        Insets entryInsets = new Insets(10,10,10,10);
        attribute = attr;
        removeAll();
        addLabel();
        entry = new TextField(attr.valueAsString(), attr.getFieldWidth());
        // A read-only attribute gets a disabled grey field, so no key events arrive to change it.
        if (attr.isReadOnly()) {entry.setEnabled(false); entry.setBackground(Color.gray);}
        // bagCnst is shared by every layout step and keeps its old field values. Each step
        // therefore sets the grid position, fill, anchor and insets it needs before calling
        // setConstraints.
        bagCnst.gridwidth = bagCnst.REMAINDER;
        bagCnst.gridx = 0; bagCnst.gridy = 1; bagCnst.weightx = 1.0; bagCnst.weighty = 0.0;
        bagCnst.fill = bagCnst.NONE; bagCnst.anchor = bagCnst.NORTHWEST;
        bagCnst.insets = entryInsets;
        gridbag.setConstraints(entry, bagCnst);
        add(entry);
        entry.addKeyListener(new RAScKeyAdpter(this));
        entry.addFocusListener(new RAScFocusAdpter(this));
        entry.addTextListener(this);
        setTip(false);
        return;
    }
    RAScalarSelPnl(RAPdl theApp, RAScalarAttrib attr) {
        super(theApp);
        // The key adapter uses this self-reference to register the panel on the attribute.
        theSelectorPnl = this;
        setAttribute(attr);
        setBackground(RAPdl.bkColEnumSelPnl);
    }

    void updateSizes() {
        if (hdr != null) {hdr.setWidth(theApp.nSelectorWidthAvail);}
        if (tipBox != null) {tipBox.setWidth(theApp.nSelectorWidthAvail - 20);}
    }

    /**
     * Does nothing unless the trimmed text differs from the stored string. Empty text skips
     * validation and is passed on as is. Example: stored "2.5", typed " 3 " gives "3", which
     * differs, so it is checked with isEntryValid and then sent to the configuration.
     */
    boolean captureNewValue() {
        boolean bValid = true;
        String sOld = attribute.valueAsString();
        String sNew = entry.getText().trim();
        if (sNew.compareTo(sOld) != 0) {
            if (sNew.length() > 0) {
                bValid = attribute.isEntryValid(sNew);
            }
            if (bValid) {
                Cursor cursor = entry.getCursor();
                entry.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // Shows the wait cursor on the field and the enclosing frame while the
                // configuration updates, then restores the field's earlier cursor.
                startWait();
                theApp.getConfig().setAttrValue(attribute.getName(), sNew);
                endWait();
                entry.setCursor(cursor);
                attribute.setSelPanel(null);
            } else {
                // On rejection the red error tip is shown and the text is reselected with focus,
                // so the user can retype at once; false is returned.
                setTip(true);
                entry.selectAll();
                entry.requestFocus();
            }
        }
        return bValid;
    }

    void activate() {
        entry.selectAll();
        entry.requestFocus();
    }

    RASelectorHdr hdr = null;

    /**
     * Builds the header text from the display text, adding units in parentheses when there are
     * any, for example "Length (mm)".
     */
    void addLabel() {
        bagCnst.gridwidth = bagCnst.REMAINDER;
        bagCnst.gridx = 0; bagCnst.gridy = 0; bagCnst.weightx = 1.0; bagCnst.weighty = 0.0;
        bagCnst.fill = bagCnst.HORIZONTAL; bagCnst.anchor = bagCnst.NORTHWEST;
        bagCnst.insets = new Insets(0,0,0,0);
        String s = attribute.getDisplayText();
        String sUnits = attribute.getUnits();
        if (sUnits.length() > 0) {s += " (" + sUnits + ")";}
        hdr = new RASelectorHdr("", s , theApp.nSelectorWidthAvail);
        gridbag.setConstraints(hdr, bagCnst);
        add(hdr);
    }


    RAScalarSelPnl theSelectorPnl = null;

    /**
     * Replaces any earlier tip. A read-only attribute shows a fixed message instead of the
     * instruction. Error and read-only tips are drawn white on red.
     */
    void setTip(boolean bSetForError) {
        if (bTipSet) {remove(tipBox); tipBox = null;}
        String sTip;
        if (attribute.isReadOnly()) {sTip = "Read-Only. Value is automatically determined from other selections.";}
        else {sTip = attribute.getInstruction();}
        if (bSetForError) {sTip = "INVALID: " + sTip;}
        tipBox = new RALabel(sTip,  theApp.nSelectorWidthAvail - 20);
        if(!bSetForError && !attribute.isReadOnly()) {
            tipBox.setBackground(RAPdl.bkColTips);
            tipBox.setForeground(Color.black);
            tipBox.setFont(RAPdl.fntTipText);
        }
        else {
            tipBox.setBackground(Color.red);
            tipBox.setForeground(Color.white);
            tipBox.setFont(RAPdl.fntActiveAttDesc);
        }
        tipBox.setOutline(RALabel.OUTLINE_RAISED);
        bagCnst.gridx = 0; bagCnst.gridy = 2; bagCnst.gridwidth = 1; bagCnst.gridheight = 1;
        bagCnst.anchor = bagCnst.NORTHEAST; bagCnst.weightx = 1.0; bagCnst.weighty = 1.0;
        bagCnst.insets = new Insets(10,10,10,10);
        bagCnst.fill = bagCnst.HORIZONTAL;
        gridbag.setConstraints(tipBox, bagCnst);
        add(tipBox);
        bTipSet = true;
        // bErrorSet lets the next key press swap the error tip back to the normal one.
        bErrorSet = bSetForError;
        // validate is needed so the layout places the newly added label before the repaint.
        validate();
        repaint();
    }

    // updates the accept button state whenever the entry text changes
    public void textValueChanged(TextEvent e) {
        String sOld = attribute.valueAsString();
        String sNew = entry.getText().trim();
        // Passes whether the trimmed text still equals the stored value string.
        theApp.valCmp.setAcceptButtonState(sNew.compareTo(sOld) == 0);
    }

    public static class RAScKeyAdpter extends KeyAdapter {
        final RAScalarSelPnl panel;
        public RAScKeyAdpter (RAScalarSelPnl adaptee) { panel = adaptee; }
        /**
         * Handles each key press. It first re-registers the panel and clears any error tip. Enter
         * commits the text, Escape restores the stored value, and End clears the selection and
         * puts the caret after the last character.
         */
        public void keyPressed (KeyEvent e) {
            panel.attribute.setSelPanel(panel.theSelectorPnl);
            if (panel.bErrorSet) {panel.setTip(false);}
            char cInput = e.getKeyChar();
            int nKey = e.getKeyCode();
            if (cInput == '\n') {
                panel.captureNewValue();
                return;
            }
            else if (cInput == '\u001b') {
                panel.entry.setText(panel.attribute.valueAsString());
                panel.entry.selectAll();
                return;
            }
            if (nKey == e.VK_END) {
                panel.entry.select(0, 0);
                int nEnd = panel.entry.getText().length();
                panel.entry.setCaretPosition(nEnd);
            }
        }
    }

    public static class RAScFocusAdpter extends FocusAdapter {
        final RAScalarSelPnl panel;
        boolean bEventPosted = false;
        public RAScFocusAdpter (RAScalarSelPnl adaptee) { panel = adaptee; }
        /**
         * The first permanent focus loss re-posts the same event to the system queue and returns.
         * When that event comes back, the flag is set, so it is cleared and the value is captured.
         * The commit therefore runs after events that were already queued. Temporary losses never
         * commit.
         */
        public void focusLost (FocusEvent e) {
            if (!e.isTemporary()) {
                if (bEventPosted) {
                    bEventPosted = false;
                    panel.captureNewValue();
                }
                else {
                    bEventPosted = true;
                    EventQueue queue = panel.theApp.getToolkit().getSystemEventQueue();
                    queue.postEvent(e);
                }
            }
            // else ignore temporary losses of focus.
        }
    }
}
