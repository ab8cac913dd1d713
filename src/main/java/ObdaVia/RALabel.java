package ObdaVia;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

/** Simple label component.  Presents a text string in a non-editable
 *  text field, with optional underlining and support for embedded
 *  '\n' newline sequences.
 */
public class RALabel extends Component
{
	/**
	 * Used as the width by the no-argument constructor.
	 */
	static int 	nStartWidth = 100;	// Make it wide at first so fonts get picked right

  // Constants to use on 'setOutline'
	public static final int OUTLINE_NONE 		= 0;
	public static final int OUTLINE_WIRE		= 1;
	public static final int OUTLINE_RAISED 		= 2;
	public static final int OUTLINE_SUNKEN 		= 3;

	/**
	 * Any other justification value falls back to left in drawStringWrap.
	 */
	public static final int LJUST = 0, CJUST = 1, RJUST = 2;

	protected String 	lblText = new String();
	/**
	 * The x margin is taken from both sides of the wrap width; the y margin is added above the
	 * first baseline and below the last line.
	 */
	private Dimension 	margins = new Dimension(8, 6);
	boolean				bUnderline = false;
	boolean				bUnderlineForDisplay = false;
	private int 		nWidth;
	private int			nOutlineType = OUTLINE_NONE;
	private int    		nJust = LJUST;
  private boolean bLabEnabled = true;


  /*****************  PUBLIC METHODS  *****************************/

	void setMargins(int newXMargin, int newYMargin)
	{
		margins.width = newXMargin;
		margins.height = newYMargin;
	}

  // This method doesn't affect interior of the border in any way.
	void setOutline(int outlineSpec)
	{
		// Values outside NONE..SUNKEN are treated as NONE.
		if (outlineSpec >= OUTLINE_NONE && outlineSpec <= OUTLINE_SUNKEN)
			nOutlineType = outlineSpec;
		else
			nOutlineType = OUTLINE_NONE;
	}

 /***************************************************************************************************************
  *
  * Determine whether the component is enabled or not.
  */
  public boolean isEnabled()
  {
    // Reports the label's own flag, which setEnabled keeps in step with the Component state.
    return bLabEnabled;

  }  // end isEnabled
	
	RALabel()
	{
		this("", nStartWidth);
	}


 RALabel(String text, int nWidth)
 {
	 // nWidth is stored before setText so the width is in place when the text invalidates the
	 // label.
	 this.nWidth = nWidth;
	 setText(text);

 } // ctor


  /********************************************************************************************************************************
   *
   * Paint the label data on the component, word-wrapping the text to the current size.
   **
   *@param g paint-time graphics object
   */
	public void paint(Graphics g)
	{
		Dimension bounds = getSize();

		// Clear the background
		g.setColor(getBackground());
		g.fillRect(0, 0, bounds.width, bounds.height );

	          // Display the text

    if (bLabEnabled == true)
      g.setColor(getForeground());
    else
      g.setColor(Color.gray);
		g.setFont(getFont());
		drawStringWrap(g);

		// Put the outline on
		if (nOutlineType > OUTLINE_NONE)
		{
			switch(nOutlineType)
			{
				case OUTLINE_WIRE:
					g.drawRect(0, 0, bounds.width-1, bounds.height-1);
					break;

				case OUTLINE_RAISED:
					g.setColor(Color.white);
					g.drawLine(0, bounds.height-2, 0, 0);
					g.drawLine(0, 0, bounds.width-2, 0);
					g.setColor(Color.gray);
					g.drawLine(0, bounds.height-1, bounds.width-1, bounds.height-1 );
					g.drawLine(bounds.width-1, bounds.height-1, bounds.width-1, 0);
					break;

				case OUTLINE_SUNKEN:
					g.setColor(Color.gray);
					g.drawLine(0, bounds.height-2, 0, 0);
					g.drawLine(0, 0, bounds.width-2, 0);
					g.setColor(Color.white);
					g.drawLine(0, bounds.height-1, bounds.width-1, bounds.height-1 );
					g.drawLine(bounds.width-1, bounds.height-1, bounds.width-1, 0);
					break;
			}
		}
	}

  // Height needed to show all the text at the given width
	public int getRequiredHeight(int w)
	{
		Dimension d = breakLines(new Vector(), w);
		// breakLines returns the height in the width field of its Dimension.
		return d.width;
	}


	
 /***************************************************************************************************
  *
  * if bUnderline is TRUE, always make bUnderLineForDisplay TRUE as well.
  */
	void setUnderline(boolean bFlag)
	{
		bUnderline = bFlag;
		bUnderlineForDisplay = bUnderline;

	}


  /**********************************************************************************************
   *
   */
	boolean getUnderline()
	{
		return bUnderline;

	}  // end getUnderline
	

 /*****************  PRIVATE METHODS  *****************************/
	
  /***************************************************************************************************************
   *
   * Draw the whole string in a word-wrap manner. Break lines to accomodate all the current text. Break at all points
   * where lines are longer than allowed.
   **
   *@param g paint-time graphics object
   */
	void drawStringWrap(Graphics g)
	{
		Vector lineVector = new Vector();

		int width = getSize().width;
		int height = breakLines(lineVector, width).height; // contains computed height

		// With an ascent of 12, the leading is 4 and baselines are 16 apart, the same spacing
		// breakLines assumes.
		int leading = height/3;
		FontMetrics fm = getFontMetrics(getFont());
		int ybase = margins.height + fm.getAscent();
	  int lines = lineVector.size();

    // Now, starting from the specified left margin and ybase
    // position, go through the lines one by one drawing them

    // If any of the lines contain the required-field indicator,
    // it is not counted in the line width
    String reqIndic = " " + RAConst.reqOneIndicator;
		int nXBase; // starting x co-ordinate
		int ulineYOffset = 1;

    for (int i = 0; i < lines; i++)
    {
			int reqIdx;
      String sLine = (String)lineVector.elementAt(i);

      // Strip off trailing whitespace
      while (true)
      {
        int nEnd = sLine.length();
        if (nEnd > 0)
        {
          if (sLine.charAt(nEnd-1) == ' ')
            sLine = sLine.substring(0, nEnd-1);
          else
            break;
        }
        else
          break;
      }

      // See where to draw the line
      String sLineToDraw = sLine;  // often, it's the whole line sent in
      // The required-field indicator is still drawn but left out of the width used for
      // justification and the underline.
      if ( (reqIdx=sLine.indexOf(reqIndic)) > -1)
        sLineToDraw = sLine.substring(0, reqIdx);	// measure up to but NOT including the required-field indicator
      int nw = fm.stringWidth(sLineToDraw);

			switch (nJust)
			{
				case LJUST:
					nXBase = margins.width;
					break;
				case CJUST:
					// E.g. width 200 and text width 80 put the line at x = 60, ignoring the
					// margins.
					nXBase = (width-nw)/2;
					break;
				case RJUST:
					nXBase = width-margins.width-nw;
					break;
				default:
					nXBase = margins.width;
					break;
			}
      g.drawString(sLine, nXBase, ybase);
			if (bUnderlineForDisplay == true)
				g.drawLine(nXBase, ybase+ulineYOffset, nXBase+nw, ybase+ulineYOffset);

			ybase=ybase+height+leading;
		}

	} // end drawStringWrap



  /***************************************************************************************************
   *
   * break all the lines up in this string, and compute the guaranteed height of the lines; stuff
   * the lines, one by one, into the lineVector.
   **
   *@param lineVector vector of lines to pass back, already initialized and re-usable.
   *@param w current width of the component
   *@return Dimension object containing the computed width (interpreted as height) in its
   *			<B>width</B> field.
  */
  Dimension breakLines(Vector lineVector, int w)
	{
		Dimension d = new Dimension();
		// E.g. width 100 with an x margin of 8 leaves 84 pixels for text.
		int ledge = w - margins.width*2;
		FontMetrics fm = getFontMetrics(getFont());

		int ascent = fm.getAscent();			// pixels above baseline for this Font

		// Pre-break the text into lines using the constant 'newline'.
		Vector vLines = new Vector();
		String sLine = new String();
		String sRem = lblText;
		// Splits on real newlines; setText has already turned the two-character "\n" sequence into
		// one.
		int nSep = sRem.indexOf("\n");
		while (nSep >= 0)
		{
			vLines.addElement(sRem.substring(0, nSep));
			sRem = sRem.substring(nSep+1);
			nSep = sRem.indexOf("\n");
		}
		vLines.addElement(sRem);

 		 d.height = ascent;
		 String testWd		= new String();
		 String sSpace      = new String(" ");
 		 String sPref;

     // For each line in the list, split it up into words and reconstruct
		 // as possible, keeping any leading whitespace
		 int nLines = vLines.size();
		 for (int i = 0; i < nLines; i++)
		 {
		   sRem = (String)vLines.elementAt(i);
       // An empty source line is kept as a blank line, so it still takes up height.
       if (sRem.length() != 0)
       {
          // Leading spaces and tabs are kept only on the first wrapped piece of each source line.
          int nLeadingChars = firstNonwhite(sRem);
          sPref = sRem.substring(0, nLeadingChars);
          sLine = sPref;
          sRem = sRem.substring(nLeadingChars);
          StringTokenizer t = new StringTokenizer(sRem, sSpace);

          while (t.hasMoreElements())
          {
            if (sLine.length() > 0)
              sLine = sLine.concat(" ");
            String sWord = t.nextToken();
            testWd = sLine.concat(sWord);
            // A word wider than ledge is never split; it goes on a line of its own and may
            // overflow. A line with no word yet is not ended, so no blank line comes before it.
            if (fm.stringWidth(testWd) > ledge && sLine.trim().length() > 0)
            {
              lineVector.addElement(sLine);
              sLine = sWord;
            }
            else
              sLine = testWd;
          }

  			  if (sLine.length() > 0)
  			  {
    					lineVector.addElement(sLine);
  			  }

				}  // end of IF ELSE handling if text available
				else
					lineVector.addElement(sRem);
		   } // for each line

		  // Now compute the total width of all the lines
		  int nLines2 = lineVector.size();
		  // E.g. 3 lines, ascent 12, y margin 6 and max descent 3 give 36 + 8 + 12 + 3 = 59.
		  d.width = nLines2*ascent + (nLines2-1)* (ascent/3) + 2*margins.height + fm.getMaxDescent();

		 return d;

	} // end - breakLines




/*********************************************************************************************
 * 
 * Return the desired starting size for labels.
 */
	private Dimension getStockSize()
	{
		// Preferred and minimum size both come from nWidth, not from the current bounds.
		int height = getRequiredHeight(nWidth);
		return new Dimension(nWidth, height);
	}
	
	
 /***********************************************************************************************************
  *
  * Set the justification desire for the text inside the label.
  */
  public void setJust(int nNewJust)
  {
    nJust = nNewJust;
		invalidate();

  }  // end setJust


/***************  METHODS REQUIRED FOR LAYOUT PROPER BOUNDS CALCULATION  **********************************************************/
	public Dimension getPreferredSize()
	{
       return getStockSize();

	} // end getPreferredSize


	public Dimension getMinimumSize()
	{
       return getStockSize();

	} // end getMinimumSize


  /*******************************************************************************************
   *
   * Reset bounds
   */
	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		// invalidate makes the container lay this label out again after any bounds change.
		invalidate();

	} // end setBounds
	

	/**************  PRIVATE STATIC METHOD  ***********************************
	 *
	 * Return the index of the first non-whitespace
	 */
	int firstNonwhite(String s)
	{
		int nLen = s.length();
		int nChars = 0;
		for (int i = 0; i < nLen; i++)
		{
			char ch = s.charAt(i);
			// Only spaces and tab (char 9) count as leading whitespace.
			if (ch == ' '  ||  ch == (char)9)
				nChars++;
			else
				break;
		}
		return nChars;
	} // end firstNonwhite


 /*******************************************************************************************************************
  *
  * Set enablement for the label and its display state.
  *
  * Also determines whether mouse events are enabled or disabled.
  */
	public void setEnabled(boolean bFlag)
	{
		super.setEnabled(bFlag);
    bLabEnabled = bFlag;

    // Mouse events are delivered only while the label is enabled.
    if (bFlag == true)
      enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    else
      disableEvents(AWTEvent.MOUSE_EVENT_MASK);

	} // end setEnabled


/********************************************************************************************************************/

	/** Width setting used only in reconfiguration
	*/
	void setWidth(int newWidth)
	{
		nWidth = newWidth;
		invalidate();
	}
	
  String getText()
  {
    return lblText;
  }
  
	/***********************************************************
	 *
	 * Set the text value for the label
	*/
	public void setText(String newText)
	{
		// Convert any occurrance of the wacko "\n" sequence to
		// an real newline.
		int nNdx = newText.indexOf("\\n");
		while (nNdx >= 0)
		{
			// E.g. the text "a\nb" typed as backslash and n becomes "a", newline, "b".
			newText = newText.substring(0, nNdx) + '\n' + newText.substring(nNdx+2);
			nNdx = newText.indexOf("\\n");
		}
		
		// If not the same string, set it in
		if (lblText.compareTo(newText) != 0)
		{
			lblText = newText;
			invalidate();		
		}	
	} // end setText

}
