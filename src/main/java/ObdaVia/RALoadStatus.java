package ObdaVia;

import java.awt.Component;
import java.awt.Dimension;

//===========================================================================
//RALoadStatus is a label that shows a status message centered
//in its parent
//===========================================================================

public class RALoadStatus extends RALabel
{	
	// Report the height needed for this status line.
	public int getRequiredHeight(int Width)
	{
		// Width is ignored; the height is whatever size setText last took from the parent.
		return getSize().height;
	}
	
	public void setText(String text)
	{
		String s = "... " + text + " ...";
		super.setText(s);
		Component p = getParent();
		if ( p != null )
		{
		   Dimension d = p.getSize();
		   setSize(d);
		   setWidth(d.width);
		   // A top margin of half the parent height puts the text at its vertical middle; a
		   // zero-height parent keeps the old margins.
		   if ( d.height > 0 )
			  setMargins(0, (d.height/2));
		   this.invalidate();
		   p.validate();
		   this.repaint();
		}
		
	}
}
