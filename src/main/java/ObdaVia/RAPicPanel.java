/*
 * Draws one image in a panel whose preferred and minimum size are both fixedSize, scaling the
 * image down to fit while keeping its aspect ratio. The constructor fetches the image through the
 * form and starts loading it, and imageUpdate repaints once the image is complete.
 */
package ObdaVia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.image.ImageObserver;

public class RAPicPanel extends Panel implements ImageObserver
{

//===========================================================================
// instance variables
//===========================================================================

	Dimension fixedSize = new Dimension(10,10);
	private RAPdl theApp;
	private static int imgBorder = 2;

	
	/**
	 * Sizes of zero or less are stored as 1.
	 */
	void setFixedSize(int nWidth, int nHeight)
	{
		if ( nWidth <= 0 )
			fixedSize.width = 1;
		else
			fixedSize.width = nWidth;

		if ( nHeight <= 0 )
			fixedSize.height = 1;
		else
			fixedSize.height = nHeight;
	
		this.repaint();
	}
//===========================================================================
// constructor
//===========================================================================

	RAPicPanel(RAPdl inApp, int nInitWidth, int nInitHeight, String src)
	{
		theApp = inApp;

		fixedSize.width = nInitWidth;
		fixedSize.height = nInitHeight;

		// prepareImage registers this panel as observer, so imageUpdate is called as loading
		// progresses.
		loadImageDocRelative(src);
		if ( img != null )
			prepareImage(img, this);

		
		
	}

	public void paint(Graphics g)
	{
		Dimension stock = getStockSize();
		g.setColor(getBackground());
		g.fillRect(0,0,stock.width-1, stock.height-1);
		g.setColor(getForeground());
		
		if ( img == null )
			return;

		// The image sits inside a 2-pixel border; while its width or height is not yet known (0 or
		// less), the available size is used instead, so the unscaled branch draws it.
		int xLeft = imgBorder;
		int yTop = imgBorder;
		int totalAvailWidth = stock.width - (2*xLeft);
		int totalAvailHeight = stock.height - (2*yTop);
		
		int imgWidth = img.getWidth(this);
		if ( imgWidth <= 0 )
			imgWidth = totalAvailWidth; // Wait for width report.
		int imgHeight = img.getHeight(this);
		if ( imgHeight <= 0 )
			imgHeight = totalAvailHeight;  // Wait for height report.
		
		
		if ( (imgWidth <= totalAvailWidth) && (imgHeight <= totalAvailHeight) )
		{
			g.drawImage(img, xLeft, yTop, Color.white, this);
		}
		else
		{
			// Too large: the image is scaled to the limiting side and centred on the other.
			// Example: a 200x100 panel leaves 196x96; a 400x100 image has aspect 4, above about
			// 2.04, so it is drawn at 196x49 and moved down (96-49)/2 = 23 pixels, to y 25.
			double avAspect = (double)totalAvailWidth/(double)totalAvailHeight;
			if ( avAspect == 0.0 )
				avAspect = 1.0;
			double picAspect = (double)imgWidth/(double)imgHeight;
			if ( picAspect == 0.0 )
				picAspect = 1.0;
			int imgActualWidth;
			int imgActualHeight;
			if ( picAspect > avAspect )
			{
				imgActualWidth = totalAvailWidth;
				imgActualHeight = (int)(imgActualWidth/picAspect);
				int heightRemaining = (totalAvailHeight - imgActualHeight)/2;
				yTop += heightRemaining;
			}
			else
			{
				imgActualHeight = totalAvailHeight;
				imgActualWidth = (int)(imgActualHeight*picAspect);
				int widthRemaining = (totalAvailWidth - imgActualWidth)/2;
				xLeft += widthRemaining;
			}
			

			g.drawImage(img, xLeft, yTop, imgActualWidth, imgActualHeight, Color.white, this);
		}

	}
	
	Image img;
	
//===========================================================================
// image loading
//===========================================================================

	public boolean loadImageCodeRelative(String src)
	{
		img = theApp.getImageCodeRelative(src);
		return true;
	}
	
	public boolean imageUpdate(Image img, int flags, int x, int y, int width, int height)
	{
		boolean bRes;
		// Returning false once ALLBITS arrives stops further notifications; the repaint then draws
		// the complete image.
		if ( (flags & ALLBITS) != 0 )
		{
			repaint();
			bRes = false; // Discontinue monitoring
		}
		else
		{
			bRes = true; // continue monitoring.
		}
		return bRes;
		
	}

	// Report the fixed size of this panel.
	private Dimension getStockSize()
	{
		return fixedSize;
	}

	public Dimension getPreferredSize()
	{
		return getStockSize();
		
	}

	public Dimension getMinimumSize()
	{
		return getStockSize();
	}

	public boolean loadImageDocRelative(String src)
	{
		img = theApp.getImageDocRelative(src);
		return true;
	}
}
