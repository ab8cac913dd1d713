/*
 * A panel with a null layout that holds one content component and a vertical scrollbar inside a
 * two-pixel sunken border. Scrolling shifts the content upward by the scroll offset. doLayout
 * sizes the scrollbar and content and clamps the offset. update double-buffers painting through an
 * off-screen image that is rebuilt when the size changes.
 */
package ObdaVia;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class RAScrollPane extends Panel implements AdjustmentListener
{
    public  RAPdl theApp = null;
    Component m_Content  = null;
    Scrollbar m_Scroller;

    /**
     * m_nYOffset is how many pixels the content is shifted up. m_nSinkFrame is both the border
     * thickness and the inset on every side.
     */
    int     m_nYOffset      = 0;
    int     m_nSinkFrame    = 2;
    int     m_nDfltScrollerWidth = 16;

    Insets  m_Insets = new Insets (m_nSinkFrame, m_nSinkFrame, m_nSinkFrame, m_nSinkFrame);

    /**
     * Removes only the content and keeps the scrollbar, which was added through super.add.
     */
    public void removeAll ()
    {
        if (m_Content != null)
        {
            remove (m_Content);
            m_Content = null;
        }

        m_nYOffset = 0;
    }

    // Layout inset method
    public Insets getInsets()
    {
        return m_Insets;
    }

    // Notification interception
    public void adjustmentValueChanged (AdjustmentEvent e)
    {
        int        nVal = e.getValue();

        Object source = e.getSource();
        // Events from any other source are ignored.
        if (source.equals (m_Scroller))
        {
            if (nVal != m_nYOffset)
            {
                m_nYOffset = nVal;
                if(m_Content != null)
                {
                    // The content's y becomes the frame width minus the offset. For example, an
                    // offset of 30 places it at y = -28.
                    m_Content.setLocation (m_nSinkFrame, m_nSinkFrame - m_nYOffset);
                }
            }
        }
    }

    // Constructor and standard container method overrides
    public RAScrollPane (int scrollPaneType)
    {
        setLayout (null);

        m_Scroller = new Scrollbar (Scrollbar.VERTICAL);
        m_Scroller.setEnabled (true);
        m_Scroller.setUnitIncrement (15);
        m_Scroller.setBlockIncrement (60);
        super.add (m_Scroller);
        m_Scroller.addAdjustmentListener (this);
    }

    /**
     * Holds at most one content component. A new one replaces the previous one, and null just
     * clears it.
     */
    public Component add (Component comp)
    {
        if(m_Content != null)
        {
            remove (m_Content);
        }

        m_Content = comp;
        if(m_Content != null)
        {
            super.add (m_Content);
        }
        return comp;
    }

    public void paint (Graphics g)
    {
        Dimension  d = getSize();

        g.setColor (getBackground());
        // Gray and black lines on the top-left and white and light gray on the bottom-right give a
        // sunken edge two pixels thick, matching m_nSinkFrame.
        g.fillRect (0, 0, d.width - 1, d.height - 1);
        g.setColor (Color.gray);
        g.drawLine (0, d.height - 2, 0,  0);
        g.drawLine (0,  0, d.width - 2, 0);
        g.setColor (Color.black);
        g.drawLine (1, d.height - 2, 1,  1);
        g.drawLine (1,  1, d.width - 2, 1);
        g.setColor (Color.white);
        g.drawLine (0, d.height - 1, d.width - 1, d.height - 1);
        g.drawLine (d.width - 1, d.height - 1, d.width - 1,  0);
        g.setColor (Color.lightGray);
        g.drawLine (1, d.height - 2, d.width - 2, d.height - 2);
        g.drawLine (d.width - 2, d.height - 2, d.width - 2, 1);

        // Restrict redraw clipping to draw within the border
        g.setClip (m_nSinkFrame, m_nSinkFrame,
                   d.width - 2 * m_nSinkFrame - 1,
                   d.height - 2 * m_nSinkFrame - 1);

        super.paint (g);
    }

    // Accessors
    Point getScrollPosition ()
    {
        return new Point (0, m_nYOffset);
    }

    /**
     * The x argument is ignored. The scrollbar thumb isn't moved here; doLayout passes m_nYOffset
     * to the scrollbar when it is shown.
     */
    public void setScrollPosition (int x, int y)
    {
        m_nYOffset = y;
        if (m_Content != null)
        {
            m_Content.setLocation (m_nSinkFrame, m_nSinkFrame - m_nYOffset);
        }
    }


private Image offScreenImage;

private Dimension offScreenSize;

private Graphics offScreenGraphics;

public void update(Graphics g)

{

    Dimension d = getSize();

    // The buffer is recreated only on the first paint or after a resize, and the old buffer's
    // graphics are disposed first.
    if ((offScreenImage == null) || (d.width != offScreenSize.width) || (d.height != offScreenSize.height))

    {

        if (offScreenGraphics != null)
            offScreenGraphics.dispose();
        offScreenImage = createImage(d.width, d.height);

        offScreenSize = d;

        offScreenGraphics = offScreenImage.getGraphics();

    }

    // Painting into the buffer and copying it in one step skips the default background clear in
    // update, which avoids flicker.
    paint(offScreenGraphics);

    g.drawImage(offScreenImage, 0, 0, null);
}
    Adjustable getVAdjustable ()
    {
        return null;
    }

    // Policy

    int  getScrollerSize ()
    {
        return m_nDfltScrollerWidth;
    }

    public void doLayout ()
    {
        Dimension  content;
        Dimension  bounds = getSize();
        int     nScrollerWidth;

        // A zero size falls back to 100, so layout can still run before the panel has been sized.
        if (bounds.width == 0)
        {
            bounds.width = 100;
        }

        if (bounds.height == 0)
        {
            bounds.height = 100;
        }

        int  nHeight = bounds.height - (2 * m_nSinkFrame);
        content = bounds;

        if (m_Content != null)
        {
            content = m_Content.getPreferredSize();
        }
        // Pulls the offset back when the content no longer reaches the bottom of the view.
        // Example: view height 96, content height 200, offset 150 gives n = 96 - 50 = 46, so the
        // offset becomes 104 and the content's bottom edge meets the view's bottom edge.
        if (m_nYOffset > 0)
        {
            int n = nHeight - (content.height - m_nYOffset);
            if (n > 0)
            {
                m_nYOffset -= n;
                if (m_nYOffset < 0)
                {
                    m_nYOffset = 0;
                }
            }
        }

        // The scrollbar appears only when the content is taller than the view. One block increment
        // then scrolls one full page.
        if (content.height > nHeight)
        {
            nScrollerWidth = m_nDfltScrollerWidth;

            m_Scroller.setValues (m_nYOffset, nHeight, 0, content.height);
            m_Scroller.setBlockIncrement(nHeight);
            m_Scroller.setVisible (true);
        }
        else
        {
            nScrollerWidth = 0;

            m_Scroller.setVisible (false);
        }

        // Example: a width of 200 with a 16-pixel scrollbar gives a content width of 180, and the
        // scrollbar sits at x 182.
        int  nWidth = bounds.width - nScrollerWidth - (2 * m_nSinkFrame);
        int  nVLoc = nWidth + m_nSinkFrame;

        m_Scroller.setBounds (nVLoc, m_nSinkFrame, nScrollerWidth, nHeight);
        if (m_Content != null)
        {
            // The content keeps its preferred size and is not stretched to the view width.
            m_Content.setBounds (m_nSinkFrame, m_nSinkFrame, content.width, content.height);
            m_Content.setLocation (m_nSinkFrame, m_nSinkFrame - m_nYOffset);
        }
    }

    void trace (String m)
    {
        if (theApp != null)
            theApp.trace (m);
    }
}
