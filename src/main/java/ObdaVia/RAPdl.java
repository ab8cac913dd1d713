/*
 * Lays out a configuration form in a null-layout panel. A validator strip runs across the top,
 * with an optional photo beside it, and below it sit a configuration scroll pane on the left and a
 * selector scroll pane on the right. start builds the components through initForm and loads the
 * configuration, and updateSizes recomputes every bound whenever the panel size changes.
 * setActiveAttr swaps the selector pane's content for the chosen attribute's panel, while
 * updateForm refreshes all parts and scrolls the active attribute into view. Images, commands,
 * state and status calls all go through the intermediary given at construction.
 */
package ObdaVia;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.util.Vector;

public class RAPdl extends Panel
{

   private static String sFontName = new String ("SansSerif");
   /**
    * Public and static, so every form instance and any other class reading these fields share the
    * same fonts, and changing one affects all of them.
    */
   public static Font fntConfigDesc    = new Font(sFontName, Font.ITALIC + Font.BOLD, 16);
   public static Font fntPresGrps      = new Font(sFontName, Font.BOLD, 14);
   public static Font fntAttDesc       = new Font(sFontName, Font.BOLD, 11);
   public static Font fntActiveAttDesc = new Font(sFontName, Font.BOLD, 11);
   public static Font fntEnumDesc      = new Font(sFontName, Font.PLAIN, 11);
   public static Font fntTipText       = new Font(sFontName, Font.PLAIN, 11);
   public static Font fntBoldTipText   = new Font(sFontName, Font.ITALIC + Font.BOLD, 11);
   public static Font fntHelpText      = new Font(sFontName, Font.PLAIN, 11);

   /**
    * Several background and header colors below copy this reference at class initialization, so
    * assigning a new value here later does not change them.
    */
   public static Color colRockwellRed   = new Color(160, 0, 0);
   
   // Background colors
   public static Color bkColRAConfig = colRockwellRed;
   public static Color bkColValPanel = new Color(240, 240, 240);
   public static Color bkColConfigSP = new Color(220, 220, 220);
   public static Color bkColSelectSP = bkColConfigSP;
   public static Color bkColGrpHdr = colRockwellRed;
   public static Color fgColGrpHdr = new Color(255, 255, 255);
   public static Color bkColAttDesc = new Color(220, 220, 220);
   public static Color fgColActiveAttDesc = Color.white;
   public static Color bkColActiveAttDesc = Color.gray;
   public static Color bkColAttVal1 = new Color(230, 230, 230);
   public static Color bkColAttVal2 = new Color(255, 255, 255);
   public static Color bkColTips = new Color(255, 255, 200);
   public static Color bkColEnumSelPnl = new Color(230, 230, 230);
   public static Color bkColSelHdrs = colRockwellRed;
   public static Color fgColSelHdrs = Color.white;

   public final static int cfgBtnWidth  = 18;
   /**
    * Recomputed in pixels by initSizes from the current panel size; each is public and readable by
    * other classes.
    */
   public int nOuterMargin;
   public int nTotalSPHorizInsets;
   public int nGroupSurroundMargin;
   
   public int nWorkWidth;
   public int nWorkHeight;

   public int nConfigWidth;
   public int nConfigHeight;
   public int nConfigWidthAvail;

   public int nGroupWidth;

   public int nSelectorWidth;
   public int nSelectorHeight;
   public int nSelectorWidthAvail;

   public int nValidatorWidth;
   public int nValidatorHeight;
   
   public int nPhotoWidth;
   public int nPhotoHeight;

   public int nBullWidth;

   public int nCBWidth;
   public int nQtyWidth;

   public int nCBHeight;
   public int nQtyHeight;

   public int nConfigEDWidth;

   public int nAttributeWidth;
   public int nAttDescWidth;

   /**
    * Attribute whose selector panel is shown; null means the default selector panel is shown.
    */
   RAAttribute activeAttr = null;
   
   /**
    * Set at the end of initForm; until then updateSizes returns at once, because the child
    * components do not exist yet.
    */
   boolean bInit = false;
   /**
    * Panel size at the last layout pass; start resets it to 0x0 so the first updateSizes runs for
    * any non-empty panel.
    */
   Dimension lastUpdateSize;

	private RAConfiguration config;
	RAScrollPane cfgScrollPane;
	RAScrollPane selectScrollPane;
	RAVldtComponent valCmp;
	RATipPicture photoCmp;
	RAIntermediary m_intermediary = null;
	/**
	 * Delegates to the intermediary, as do the other service methods here; each needs the
	 * intermediary passed to the constructor to be non-null.
	 */
	Image getImageDocRelative(String imageName)
	{
		return m_intermediary.getImageDocRelative(imageName);
	}

	
 	/**
 	 * Leaves the panes null, so start must run again before the form is used.
 	 */
 	public void stop()
 	{
 		
 		destroyComponents();
 		
 	}

 	public String getStateID()
 	{
 		return m_intermediary.getStateID();
 	}
 	
 	public int getSelectScrollPos()
 	{
 		
 		// Only the vertical offset is reported; setSelectScrollPos always resets the horizontal
 		// offset to 0.
 		return selectScrollPane.getScrollPosition().y;
 		
 	}

 	public void setSelectScrollPos(int nPos)
 	{
 		selectScrollPane.setScrollPosition(0, nPos);
 	}

 	public RAConfiguration getConfig()
 	{
 		return config;
 	}

 	/**
 	 * Builds all child components; start calls it once per start. The configuration is created
 	 * before the validator because the validator's constructor receives it.
 	 */
 	void initForm()
 	{
 		
 		initSizes();
 		
 		
 		this.setBackground(bkColRAConfig);
 		this.setLayout(null);

 		// Both scroll panes get this same policy value and a 15-pixel vertical unit increment
 		// where a vertical adjustable exists.
 		int nScrollPolicy = 0;
      
 		cfgScrollPane = new RAScrollPane(nScrollPolicy);
 		cfgScrollPane.theApp = this;
 		Adjustable sb = cfgScrollPane.getVAdjustable();
 		if ( sb != null )
 			sb.setUnitIncrement(15);

 		config = new RAConfiguration(this);

 		
		selectScrollPane = new RAScrollPane(nScrollPolicy);
		selectScrollPane.theApp = this;
		sb = selectScrollPane.getVAdjustable();
		if ( sb != null )
	    		sb.setUnitIncrement(15);
		
		valCmp = new RAVldtComponent(this, config);
		this.add(valCmp);
		
		// The photo component exists only when the intermediary enables active photos; updateSizes
		// and updateForm check the same flag before touching photoCmp.
		if ( m_intermediary.showActivePhotos() )
		{
			photoCmp = new RATipPicture(this, 10,10, null, true);
			photoCmp.setBackground(bkColValPanel);
			photoCmp.addMouseListener(new RATipPicture.RAPicMouseAdpt(photoCmp));
			this.add(photoCmp);
		}

 		this.add(cfgScrollPane);
 		cfgScrollPane.setBackground(bkColConfigSP);
 		cfgScrollPane.add(config);
 		
 		selectScrollPane.setBackground(bkColSelectSP);
 		this.add(selectScrollPane);

 		// Places the default selector panel in the selector pane before the first layout.
 		setActiveAttr(null);

 		// bInit is set just before this call so that updateSizes actually lays out the new
 		// components.
 		bInit = true;
 		updateSizes();

 		
 		
 		
 	}
 	
 	
    /**
     * Skips the work when the form is not built or the size equals lastUpdateSize. Otherwise the
     * validator spans the top at nValidatorHeight, the two scroll panes sit side by side below it,
     * and the photo, if shown, sits right of the validator.
     */
    public void updateSizes()
    {

       if ( ! bInit )
          return;
       Dimension d = this.getSize();
       if ( (d.width == lastUpdateSize.width) && (d.height == lastUpdateSize.height) )
          return;

       lastUpdateSize = d;

       initSizes();
       valCmp.setBounds(nOuterMargin, nOuterMargin, nValidatorWidth, nValidatorHeight);
       valCmp.updateSizes();
       if ( m_intermediary.showActivePhotos() )
       {
    	   photoCmp.setBounds(nOuterMargin + nConfigWidth, nOuterMargin, nPhotoWidth, nPhotoHeight);
    	   photoCmp.setFixedSize(nPhotoWidth, nPhotoHeight);
       }
       
       
       cfgScrollPane.setBounds(nOuterMargin, nOuterMargin+nValidatorHeight, nConfigWidth, nConfigHeight);
       selectScrollPane.setBounds(nOuterMargin + nConfigWidth, nOuterMargin + nValidatorHeight, nSelectorWidth, nSelectorHeight);
       config.updateSizes();
       if ( this.activeSelectorPnl != null )
          activeSelectorPnl.updateSizes();

       
       // invalidate followed by validate makes the container lay out its children again with the
       // new bounds.
       this.invalidate();
       this.validate();

    }

	void leaveDocBaseCrumb() {
		m_intermediary.leaveDocBaseCrumb();
	}

	public BufferedReader DoCommand(String cmd)
	{
		return m_intermediary.doCommand(cmd);
	}

 	/**
 	 * Loads the configuration, refreshes every part of the form, then asks the intermediary to
 	 * restore saved state; it needs initForm to have created config.
 	 */
 	void load()
 	{
 		config.load();
 		updateForm();
 		m_intermediary.restoreState();
 	}

    public Color getDisabledColor()
    {
    	return Color.gray;
    }
    
	Image getImageCodeRelative(String imageName)
	{
		return m_intermediary.getImageCodeRelative(imageName);
	}

	void showStatus(String statusText)
	{
		m_intermediary.displayStatusMsg(statusText);
	}

	
	/**
	 * Builds and loads the form under a wait cursor, then restores the saved cursor on this panel
	 * and every nested component. lastUpdateSize is reset first because updateSizes, reached from
	 * initForm, compares against it.
	 */
	public void start()
	{
 		Cursor saveCursor = this.getCursor();
 		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

 		lastUpdateSize = new Dimension(0,0);
 		initForm();
 		load();
		setAllCursors(this, saveCursor);

	}
	
	
	
	/**
	 * Works on a copy. If the size fits the visible height (pane height minus twice its top
	 * inset), the height is stretched to fill it and the width grows by the pane's scroller size;
	 * taller sizes come back unchanged. Example: 150x80 in a pane with 300 visible becomes (150 +
	 * scroller size) by 300.
	 */
	Dimension adjustSelPnlSize(Dimension d)
	{
		Dimension d2 = new Dimension(d);
		int nAvailHeight = selectScrollPane.getSize().height - 2*(selectScrollPane.getInsets().top);
		if ( d2.height <= nAvailHeight )
		{
			d2.width += selectScrollPane.getScrollerSize();
			d2.height = nAvailHeight;
		}
		return d2;
	}
	
    /**
     * Panel currently inside selectScrollPane; assigned only by setActiveAttr.
     */
    RASelectorPnl activeSelectorPnl = null;

	/**
	 * Nothing happens if the attribute is already active or the current one refuses deactivation.
	 * Otherwise the old one is deactivated, the pane is emptied, and either the default panel (for
	 * null) or the attribute's own panel is added and activated.
	 */
	public void setActiveAttr(RAAttribute newAttr)
	{
		if ( activeAttr != null )
		{
			if ( activeAttr == newAttr )
				return;
			if ( ! activeAttr.canBeDeactivated() )
				return;
			activeAttr.setActive(false);
		}
		// The configuration shows a wait cursor while the panel is swapped; both exit paths
		// restore the saved cursor.
		Cursor saveCursor = getConfig().getCursor();
		getConfig().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		selectScrollPane.removeAll();
		activeSelectorPnl = null;
		activeAttr = newAttr;
		if ( activeAttr == null )
		{
			activeSelectorPnl = new RADfltSelectorPnl(this);
			selectScrollPane.add(activeSelectorPnl);
		    getConfig().setCursor(saveCursor);
			return;
		}
		else
		{
			activeAttr.setActive(true);
			activeSelectorPnl = activeAttr.getNewSelectorPnl();
			selectScrollPane.add(activeSelectorPnl);
			selectScrollPane.validate();
			activeSelectorPnl.activate();
		}
	    getConfig().setCursor(saveCursor);
	}
	
	public void setBounds(int x, int y, int width, int height)
	{
	    super.setBounds(x,y,width,height);
	}
	
 	public int getConfigScrollPos()
 	{
 		
 		return cfgScrollPane.getScrollPosition().y;
 		
 	}

 	public void setConfigScrollPos(int nPos)
 	{
 		cfgScrollPane.setScrollPosition(0, nPos);
 	}

 	public boolean isMicrosoftVM() {
		return m_intermediary.isMicrosoftVM();
	}

	/**
	 * Recurses through nested containers so every descendant gets the same cursor.
	 */
	void setAllCursors(Container c, Cursor theCursor)
	{
		c.setCursor(theCursor);
		int nComps = c.getComponentCount();
		for ( int i=0; i<nComps; i++ )
		{
			Component cmp = c.getComponent(i);
			cmp.setCursor(theCursor);
			if ( cmp instanceof Container )
				setAllCursors((Container)cmp, theCursor);
		}
	}
    public RAPdl(RAIntermediary intermediary)
    {
    	super();
    	m_intermediary = intermediary;
    }	
    
	public Color getAllowedColor()
	{
		return Color.black;
	}

 	// Update the form after a selection changed via DoCommand.
 	void updateForm()
 	{
 		config.updateContents();
 		if ( activeSelectorPnl != null )
 			activeSelectorPnl.updateContents();
 	   	valCmp.updateContents();
    	   	if ( m_intermediary.showActivePhotos() )
    		photoCmp.setImageLoc(config.getPhotoLoc());    	
 	   	this.validate();

    	   	// The attribute's bounds are shifted by its parent's y offset, and then the pane
    	   	// scrolls just far enough to show it. Example: 200 visible pixels at scroll y 100 show
    	   	// rows 100 to 299; an attribute at y 280 with height 40 ends at 320, so the pane
    	   	// scrolls to 121. If it starts above the view, the pane scrolls up to its top instead.
    	   	if ( activeAttr != null )
 	   	{
 	   		Component parentCmp = activeAttr.getParent();
 	   		Rectangle bnds = activeAttr.getBounds();
 	   		if ( parentCmp != null )
 	   		{
 	   			Point pt = parentCmp.getLocation();
 	   			bnds.y += pt.y;
 	   			
 	   			// Now, scroll the attribute into view.
 	   			int height = cfgScrollPane.getSize().height - 2*(cfgScrollPane.getInsets().top);
 	   			Point scrollPt = cfgScrollPane.getScrollPosition();
 	   			int yTop = scrollPt.y;
 	   			int yBottom = yTop + height - 1;
 	   			int yAttTop = bnds.y;
 	   			int yAttBottom = yAttTop + bnds.height;
 	   			if ( yAttBottom > yBottom )
 	   			{
 	   				cfgScrollPane.setScrollPosition(scrollPt.x, scrollPt.y + (yAttBottom - yBottom));
 	   			}
 	   			else if ( yAttTop < yTop )
 	   			{
 	   				cfgScrollPane.setScrollPosition(scrollPt.x, scrollPt.y - (yTop - yAttTop));
 	   			} 
 	   			
 	   		}
 	   	}
 	   	

 	}

 	/**
 	 * Returns null when no attribute is active.
 	 */
 	public String getActiveAttrName()
 	{
 		String sRes = null;
 		if ( activeAttr != null )
			  sRes = activeAttr.getName();
 		return sRes;
 	}
 	
	/**
	 * Searches every group and calls setActiveAttr for each match; a name found in no group leaves
	 * the active attribute unchanged.
	 */
	public void setActiveAttrByName(String sAttrName)
	{

	   Vector v = getConfig().getGroups();
	   int sz = v.size();
	   for ( int g=0; g<sz; g++ ) 
	   {
	   	RAAttribGrp grp = (RAAttribGrp)v.elementAt(g);
		  RAAttribute attr = grp.getAttribForName(sAttrName, null);
		  if ( attr != null )
		  {
			  setActiveAttr(attr);
		  }
	   }
	}

	/**
	 * Splits on the character, trims each piece and drops empty pieces. Example with ',': "a,
	 * b,,c" yields a, b, c, and a trailing separator adds nothing. An empty string gives an empty
	 * vector.
	 */
	Vector breakString(String sList, char chToBreakOn)
	{
		Vector vList = new Vector();
		int posStart = 0;
		int posEnd;
		int bound = sList.length();
		do
		{
			if ( bound <= 0 )
				break;
			posEnd = sList.indexOf(chToBreakOn, posStart);
			if ( posEnd < 0 )
			{
				String sPiece = sList.substring(posStart);
				sPiece = sPiece.trim();
				if ( sPiece.length() > 0 )
					vList.addElement(sPiece);
				break;
			}
			else if ( posEnd > 0 )
			{
				String sPiece = sList.substring(posStart, posEnd);
				sPiece = sPiece.trim();
				if ( sPiece.length() > 0 )
					vList.addElement(sPiece);
			}
			posStart = posEnd + 1;
		} while ( posStart <= bound );
		
		return vList;
	}


	/**
	 * saveState is called before the jump, pairing with the restoreState call in load.
	 */
	public void externalJump(String url)
	{
		m_intermediary.saveState();
		m_intermediary.doExternalJump(url);
	}
	
	/**
	 * Empties this panel and both panes and drops references to the children; methods that use
	 * them need start to rebuild them first.
	 */
	void destroyComponents()
	{		// Remove subpanel content
		this.removeAll();
		cfgScrollPane.removeAll();

		config = null;
		selectScrollPane.removeAll();
		valCmp = null;
		photoCmp = null;
		cfgScrollPane = null;
		selectScrollPane = null;
			}

	
	/**
	 * Same rule as adjustSelPnlSize, measured against the configuration pane.
	 */
	Dimension adjustConfigSize(Dimension d)
	{
		Dimension d2 = new Dimension(d);
		int nAvailHeight = cfgScrollPane.getSize().height - 2*(cfgScrollPane.getInsets().top);
		if ( d2.height <= nAvailHeight )
		{
			d2.width += cfgScrollPane.getScrollerSize();
			d2.height = nAvailHeight;
		}
		return d2;
	}
	
   /**
    * Example: a 1008x608 panel gives a 1000x600 work area, a 600-wide configuration pane and a
    * 400-wide selector. The usable configuration width is 600-19-1 = 580, split into 232 for
    * descriptions and 348 for values.
    */
   void initSizes()
   {

      Dimension d = getSize();
      nOuterMargin = 4;
      nWorkWidth = d.width - 2*nOuterMargin;
      nWorkHeight = d.height - 2*nOuterMargin;
   
      
      nTotalSPHorizInsets = 19;
      nGroupSurroundMargin = 0;
      
      // The configuration pane takes 60% of the work width and the selector gets the rest.
      nConfigWidth = (6*nWorkWidth)/10;
      nConfigHeight = nWorkHeight - nValidatorHeight;
   
      nSelectorWidth = nWorkWidth - nConfigWidth;
      nSelectorHeight = nConfigHeight;
      nValidatorHeight = m_intermediary.getValPanelHeight();
      if ( m_intermediary.showActivePhotos() )
      {
    	  nValidatorWidth = nConfigWidth;
    	  nPhotoWidth = nSelectorWidth + 1;
    	  nPhotoHeight = nValidatorHeight + 1;
      }
      else
      {
    	  nValidatorWidth = nWorkWidth;
    	  nPhotoWidth = 0;
    	  nPhotoHeight = 0;
      }
      nSelectorWidthAvail = nSelectorWidth - nTotalSPHorizInsets - 1;

      
      nQtyWidth   = 30;
      nCBWidth    = 20;

      nCBHeight = 22;
      nQtyHeight = 26;
      
      
      
      nConfigWidthAvail = nConfigWidth - nTotalSPHorizInsets - 1;

      nGroupWidth = nConfigWidthAvail;
      nAttributeWidth = nGroupWidth;
      nAttDescWidth = (4 * (nConfigWidthAvail)) / 10;
      nConfigEDWidth = nConfigWidthAvail - nAttDescWidth;

      
   }

	void trace(String msg)
	{
		m_intermediary.trace(msg);
	}


}
