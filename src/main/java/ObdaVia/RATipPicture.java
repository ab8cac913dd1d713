/*
 * A fixed-size AWT component that shows one image inside a two-pixel border, scaling it down with
 * its aspect ratio kept when it does not fit. The image is loaded through RAPdl relative to the
 * code base, falling back to the document base, or relative to the document base alone. The
 * component is its own ImageObserver and repaints once all image bits have arrived. The nested
 * mouse adapter shows the image in an RAPopupPic on hover or on a meta-button press, and destroys
 * it on exit or release, reading the owner's img and theApp fields directly.
 */
package ObdaVia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;

public class RATipPicture extends Component implements ImageObserver
{
	private static int imgBorder = 2;
	/**
	 * Used as both the preferred and the minimum size; setFixedSize raises any side at or below
	 * zero to 1.
	 */
	Dimension fixedSize = new Dimension(10,10);
	Image img;
	RAPdl theApp;
	private String sPicLoc = new String();
	private boolean m_bCodeRelative;
	private boolean m_bImageError = false;
	/**
	 * Keeps imageUpdate from being re-entered while it is running.
	 */
	boolean m_bImUpdInProg = false;
	
	public String getPicLoc()
	{
		return(this.sPicLoc);
	}
	
	void setFixedSize(int nWidth, int nHeight)
	{
		if (nWidth <= 0)
			fixedSize.width = 1;
		else
			fixedSize.width = nWidth;
		if (nHeight <= 0)
			fixedSize.height = 1;
		else
			fixedSize.height = nHeight;
		this.invalidate();
	}

	RATipPicture(RAPdl theApp, int width, int height, String imgLoc, boolean bCodeRelative)
	{
		this.theApp = theApp;
		this.fixedSize.width = width;
		this.fixedSize.height = height;
		this.m_bCodeRelative = bCodeRelative;
		if (imgLoc != null)
		{
			this.sPicLoc = imgLoc;
			if (this.m_bCodeRelative)
			{
				loadImageCodeRelative(this.sPicLoc);
			}
			else
			{
				loadImageDocRelative(this.sPicLoc);
			}
		}
		if (img != null)
		{
			// starts loading the image with this component as observer
			img.getHeight(this);
		}
	}
	
	public void paint(Graphics g)
	{
		Dimension dSized = getStockSize();
		int nWid = dSized.width;
		int nHigh = dSized.height;
		
		g.setColor(getBackground());
		// The background covers width-1 by height-1 pixels from the origin.
		g.fillRect(0,0,nWid-1,nHigh-1);
		g.setColor(this.getForeground());
		if ((img != null) && (!this.m_bImageError))
		{
			int sx = RATipPicture.imgBorder;
			int sy = RATipPicture.imgBorder;
			int maxw = nWid - 2 * sx;
			int maxh = nHigh - 2 * sy;
			int imgw = img.getWidth(this);
			// A size that is not yet known is taken as the full free space, so the image is drawn
			// unscaled until its real size arrives.
			if (imgw <= 0)
				imgw = maxw;
			int imgh = img.getHeight(this);
			if (imgh <= 0)
				imgh = maxh;
			if ((imgw > maxw) || (imgh > maxh))
			{
				// scale down keeping the aspect ratio and center in the free space
				double avArat = (double)maxw/maxh;
				if (avArat == 0.0)
					avArat = 1.0;
				double imArat = (double)imgw/imgh;
				if (imArat == 0.0)
					imArat = 1.0;
				int height;
				int width;
				// For a 100x50 component the free space is 96x46, a ratio of about 2.09. A 200x50
				// image has a ratio of 4, so it is drawn 96 wide and 24 high with sy = 2 +
				// (46-24)/2 = 13.
				if (imArat > avArat)
				{
					width = maxw;
					height = (int)(maxw / imArat);
					sy += (maxh - height)/2;
				}
				else
				{
					height = maxh;
					width = (int)(maxh * imArat);
					sx += (maxw - width)/2;
				}
				g.drawImage(img,sx,sy,width,height,Color.white,this);
			}
			else
			{
				g.drawImage(img,sx,sy,Color.white,this);
			}
		}

	}

	public boolean loadImageCodeRelative(String sImgLoc)
	{
		boolean retval = false;
		this.img = theApp.getImageCodeRelative(sImgLoc);
		// If the code-relative load gives null, the document-relative load is tried.
		if (this.img == null)
		{
			retval = this.loadImageDocRelative(sImgLoc);
		}
		else
			retval = true;
		return(retval);
	}
	
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
	{
			boolean bRetVal = true;
			if (!this.m_bImUpdInProg)
			{
				this.m_bImUpdInProg = true;
				// Returning false once ALLBITS is set tells AWT that no further updates are
				// wanted.
				boolean bAllBits = ((infoflags & ImageObserver.ALLBITS) != 0);
				if (bAllBits)
				{
					this.repaint();
					bRetVal = false;
				}
				this.m_bImUpdInProg = false;
			}
			return(bRetVal);
	}

	/**
	 * Only writes a trace line; it never calls paint.
	 */
	public void update(Graphics g)
	{
		theApp.trace("pic update");
	}
	
	void setImageLoc(String sImageLoc)
	{
		// The image is reloaded and repainted only when the location string changes.
		if (sImageLoc.compareTo(this.sPicLoc) != 0)
		{
			this.sPicLoc = sImageLoc;
			if (this.m_bCodeRelative)
			{
				loadImageCodeRelative(this.sPicLoc);
			}
			else
			{
				loadImageDocRelative(this.sPicLoc);
			}
			if (img != null)
			{
				// starts loading the image with this component as observer
				img.getHeight(this);
			}
			this.repaint();
		}
	}

	private Dimension getStockSize()
	{
		return(this.fixedSize);
	}
	
	public Dimension getPreferredSize()
	{
		return(getStockSize());
	}

	public Dimension getMinimumSize()
	{
		return(getStockSize());
	}
	
	public boolean loadImageDocRelative(String sImgLoc)
	{
		this.img = theApp.getImageDocRelative(sImgLoc);
		// Returns true whatever getImageDocRelative gives, so loadImageCodeRelative also returns
		// true in every case.
		return(true);
	}

	public static class RAPicMouseAdpt extends MouseAdapter
	{
		final RATipPicture owner;
		private boolean bPicPopped = false;
		private RAPopupPic popper = null;
		
		public RAPicMouseAdpt(RATipPicture own)
		{
			this.owner=own;
		}
		
		public void mousePressed(MouseEvent evt)
		{
			// Any open popup is closed before a press is handled.
			if (this.popper != null)
			{
				this.popper.destroy();
				this.popper = null;
				this.bPicPopped = false;
			}
			// In AWT, isMetaDown is true for the right mouse button.
			if (evt.isMetaDown())
			{
				if (owner.img != null)
				{
					popper = new RAPopupPic();
					popper.showImage(owner.img);
					bPicPopped = true;
				}
			}
		}

		public void mouseReleased(MouseEvent evt)
		{
			// On the Microsoft VM, releasing the meta button leaves the popup open.
			if ((owner.theApp.isMicrosoftVM()) && (evt.isMetaDown()))
			{
				// keep the popup open on the Microsoft VM
			}
			else
			{
				if (this.bPicPopped)
				{
					this.popper.destroy();
					this.popper = null;
					this.bPicPopped = false;
				}
			}
		}
	
		public void mouseEntered(MouseEvent evt)
		{
			// Hovering over a component whose image is loaded pops up the image; mouseExited
			// closes it.
			if (owner.img != null)
			{
				popper = new RAPopupPic();
				popper.showImage(owner.img);
				bPicPopped = true;
			}
		}
		
		public void mouseExited(MouseEvent evt)
		{
			if (this.bPicPopped)
			{
				owner.theApp.trace("mouseExited with pop - clearing popup");
				this.popper.destroy();
				this.popper = null;
				this.bPicPopped = false;
			}
		}
	}
}
