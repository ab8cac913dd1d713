/*
 * Base container for selector panels. It gives subclasses a shared grid bag layout and
 * constraints, fills its background before painting children, and has empty hooks for resizing,
 * refreshing and activation. startWait and endWait switch the wait cursor on the enclosing Frame.
 * The preferred size is passed to the application for adjustment.
 */
package ObdaVia;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

public class RASelectorPnl extends Container
{
    protected RAPdl theApp;
    protected GridBagLayout gridbag = new GridBagLayout();
    protected GridBagConstraints bagCnst = new GridBagConstraints();

    private boolean bDuringWait;
    private Vector vWaitCmps;
    private Vector vWaitSavedCursors;
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

    RASelectorPnl(RAPdl theApp)
    {
        super();

        this.theApp=theApp;

        bDuringWait = false;
        vWaitCmps = new Vector();
        vWaitSavedCursors = new Vector();
        setLayout(gridbag);
    }

    public void paint(Graphics g){
        Dimension  d = getSize();
        g.setColor (getBackground ());
        g.fillRect (0, 0, d.width, d.height);
        super.paint(g);
    }

    void updateSizes() {
    }

    void updateContents() {}

    void activate() {} 

    public void startWait()
    {
        // While a wait is in progress, further startWait calls do nothing until endWait runs.
        if(bDuringWait) {return;}

        Container topLev = getParent();

        // Walks up the parent chain to the nearest Frame. The panel must be inside a Frame, or the
        // walk reaches a null parent.
        while(!(topLev instanceof Frame) ) {topLev= topLev.getParent();}

        ((Frame)topLev).setCursor(waitCursor);
        bDuringWait = true;

        return;
    }

    public void endWait()
    {
        if (!bDuringWait) {return;}

        Container topLev = getParent();

        while(!(topLev instanceof Frame) ) {topLev= topLev.getParent();}

        topLev.setCursor(Cursor.getDefaultCursor());
        bDuringWait = false;

        return;
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // The grid bag's preferred size is handed to the application, which decides the final
        // size.
        return theApp.adjustSelPnlSize (d);
    }
}
