/*
 * A header box that stacks an optional instruction line above an underlined title. Both are labels
 * in a one-column grid bag whose widths are reduced by the label insets. paint draws a light
 * top-left edge and a gray bottom-right edge for a raised look.
 */
package ObdaVia;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class RASelectorHdr extends Container
{
    RALabel labInst = null;
    RALabel labTitle = null;
    Insets labInsets = new Insets(2,2,2,2);
    RASelectorHdr(String sInst, String sTitle, int width) {
        setBackground (RAPdl.bkColSelHdrs);
        setForeground(RAPdl.fgColSelHdrs);
        GridBagLayout selPnlGrid = new GridBagLayout();
        GridBagConstraints selPnlCnst = new GridBagConstraints();
        setLayout(selPnlGrid);

        // One constraints object serves both labels. gridwidth REMAINDER ends each row, so the
        // title always goes below the instruction.
        selPnlCnst.gridwidth = selPnlCnst.REMAINDER;
        selPnlCnst.gridx = 0; selPnlCnst.weightx = 1.0; selPnlCnst.weighty = 1.0;
        selPnlCnst.insets = labInsets;
        selPnlCnst.fill = selPnlCnst.HORIZONTAL; selPnlCnst.anchor = selPnlCnst.NORTHWEST;
        // Each label gets the header width minus the left and right insets, for example 300
        // becomes 296.
        int nWidth = width - labInsets.left - labInsets.right;

        // With an empty instruction only the title is added, and labInst stays null.
        if (sInst.length() > 0) {
            labInst = new RALabel(sInst, nWidth);
            labInst.setFont(RAPdl.fntTipText);
            selPnlGrid.setConstraints(labInst, selPnlCnst);
            add(labInst);
        }

        labTitle = new RALabel(sTitle, nWidth);
        labTitle.setFont(RAPdl.fntPresGrps);
        labTitle.setUnderline(true);
        selPnlGrid.setConstraints(labTitle, selPnlCnst);
        add(labTitle);
    }

    public void paint(Graphics g){
        Dimension d = getSize();
        g.setColor (getBackground ());
        g.fillRect (0, 0, d.width - 1, d.height - 1);
        // Children are painted before the edge lines, so the lines stay on top.
        super.paint(g);
        g.setColor (Color.white);
        g.drawLine (0, d.height - 2, 0,  0);
        g.drawLine (0,  0, d.width - 2, 0);
        g.setColor (Color.gray);
        g.drawLine (0, d.height - 1, d.width - 1, d.height - 1);
        g.drawLine (d.width - 1, d.height - 1, d.width - 1,  0);
    }

    /**
     * Applies the same inset deduction as the constructor. The null checks cover the case where no
     * instruction label exists.
     */
    void setWidth (int width) {
        int nWidth = width - labInsets.left - labInsets.right;
        if (labInst != null) {
            labInst.setWidth(nWidth);
        }
        if (labTitle != null) {
            labTitle.setWidth(nWidth);
        }
    }
}
