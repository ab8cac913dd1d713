/*
 * Shows an image in a borderless window owned by a hidden frame. The window opens at 200x200 on
 * construction and is resized to each image's reported size. destroy disposes both the window and
 * the frame, and showImage does nothing after that.
 */
package ObdaVia;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;

public class RAPopupPic
{
	RAPopupPicWnd m_wnd;
    Frame fr = new Frame();
    
    public RAPopupPic()
	{
		m_wnd = new RAPopupPicWnd(this, fr);
		m_wnd.setSize(200, 200);
		m_wnd.setVisible(true);
		m_wnd.show();
	}
	
	
	void destroy()
	{
		if ( m_wnd != null )
		{
			m_wnd.dispose();
			m_wnd.setVisible(false);
	    		m_wnd = null;
	    		fr.setVisible(false);
	    		fr.dispose();
	    }
	}
	
	void showImage(Image image)
	{
		if ( m_wnd != null )
			m_wnd.showImage(image);
	}

	static class RAPopupPicWnd extends Window
	{


		final RAPopupPic popupPic;
		Image m_image;
		
		RAPopupPicWnd(RAPopupPic _popupPic, Frame fr)
		{
			super(fr);
			popupPic = _popupPic;
			m_image = null;
		}
		
		public void paint(Graphics g)
		{
			if ( m_image != null )
				g.drawImage(m_image, 0, 0, null);
		}

		void showImage(Image image)
		{
			m_image = image;
			int imgWidth = m_image.getWidth(null);
			int imgHeight = m_image.getHeight(null);
			popupPic.m_wnd.setSize(imgWidth, imgHeight);
			this.repaint();
		}

	}
}
