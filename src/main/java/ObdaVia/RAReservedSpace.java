/*
 * A blank component that paints its whole area in its background colour and reports a fixed
 * preferred and minimum size, so a layout keeps that much space free.
 */
package ObdaVia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

public class RAReservedSpace extends Component {
    private Dimension dim = new Dimension ();
    RAReservedSpace (int width, int height, Color c) {
        dim.width = width; dim.height = height;
        setBackground(c);
    }
    public void paint(Graphics g){
        g.setColor(getBackground());
        Dimension d = getSize();
        g.fillRect(0, 0, d.width, d.height);
    }
    private Dimension getStockSize() {
        return dim;
    }
    /**
     * Keeps the stored size in step with explicit resizes, so later preferred and minimum size
     * queries return the new size.
     */
    public void setSize(int width, int height) {
        dim.width = width;
        dim.height = height;
        super.setSize(width, height);
    }
    public Dimension getPreferredSize () {
        return getStockSize();
    }
    public Dimension getMinimumSize () {
        return getStockSize();
    }
}
