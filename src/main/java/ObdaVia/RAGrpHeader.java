package ObdaVia;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/** Standard Attribute group header.
  *
  */
public class RAGrpHeader extends Container
{
	private GridBagLayout 		hdrGridbag;
	private GridBagConstraints	hdrConstraints;
	private RALabel				hdrLabel;
	private RACollapseBtn		collapseBtn;	// button to collapse/expand attributes
	private RAPdl				theApp;
	/**
	 * The label is narrowed by this amount, e.g. a width of 200 gives a 180-pixel label.
	 */
	private int					btnWidth = 20;	// width reserved for the button

	/***********************************************************************************
	 * 
	 */
	RAGrpHeader(RAPdl theApp, RAAttribGrp theGrp, String sCaption, int width)
	{
		this.theApp = theApp;

		// Construct the layout components
		hdrGridbag = new GridBagLayout();
		hdrConstraints = new GridBagConstraints();
		setLayout(hdrGridbag);

		// The collapse button sits left of the caption, in the width reserved for it.
		collapseBtn = new RACollapseBtn(theApp, theGrp, btnWidth);
		hdrGridbag.setConstraints(collapseBtn, hdrConstraints);
		add(collapseBtn);
	
		// Now add the caption text as a component.
		hdrLabel = new RALabel(sCaption, width-btnWidth);	
		hdrLabel.setBackground(RAPdl.bkColGrpHdr);
		hdrLabel.setForeground(RAPdl.fgColGrpHdr);
		hdrLabel.setFont(RAPdl.fntPresGrps);
		hdrConstraints.gridwidth = 1;
		hdrConstraints.weightx = 1.0;
		hdrConstraints.weighty = 1.0;
		hdrConstraints.fill = GridBagConstraints.VERTICAL;
		hdrGridbag.setConstraints(hdrLabel, hdrConstraints);
		add(hdrLabel);
		
	}
		
	/*
	 * Draw the background
	 */
	public void paint(Graphics g)
	{
		Dimension bounds = getSize();
		g.setColor(getBackground());  
		// The background is filled before super.paint, so child components draw over it.
		g.fillRect(0, 0, bounds.width, bounds.height );
		super.paint(g);
	}
	
	
	/********************************************************************************
	 * 
	 * Resize
	 */
	 void setWidth(int w)
	 {
		 hdrLabel.setWidth(w-btnWidth);
		 // invalidate makes the next validate lay out the header again at the new label width.
		 invalidate();
	 }
	 
	 void setText(String sText)
	 {
		 hdrLabel.setText(sText);
	 } 
}
