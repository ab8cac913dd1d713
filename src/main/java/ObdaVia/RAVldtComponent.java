/*
 * Shows the current configuration's description, a catalog-number field and Accept, Cancel and
 * Reset buttons on an AWT panel that updateSizes lays out by hand. The key adapter sets the shared
 * flag bValidateReady when the typed text differs from the configuration's PID, and this turns
 * Accept into Validate. Validate and Reset each run an RAStateExchange round trip and then
 * updateForm, while Accept and Cancel hand off through externalJump. updateContents refreshes all
 * fields and clears the flag.
 */
package ObdaVia;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.ImageObserver;

public class RAVldtComponent extends Panel implements ImageObserver,
		RAClickTarget
{
	private RAConfiguration config;

	RALabel cfgDesc;
	RALabel catLabel;
	TextField catEntry;
	RAClkLabel acceptBtn;
	RAClkLabel cancelBtn;
	RAClkLabel resetBtn;
	RALabel tipLabel;
	RALabel priceField;
	RALabel reqOneOfField;
	/**
	 * True while the catalog text differs from the configuration's PID, which makes Accept act as
	 * Validate.
	 */
	boolean bValidateReady = false;
	/**
	 * Fixed at construction; priceField exists only when this is true, and every use of priceField
	 * checks this flag.
	 */
	boolean bShowPrice = false;
	RAPdl theApp;
	/**
	 * Size at the last layout; it starts at 0x0, so the first real size triggers a layout.
	 */
	Dimension lastUpdateSize;

	private static String sConfigLeader = new String("");

	RAVldtComponent(RAPdl parent, RAConfiguration cfg)
	{

		theApp = parent;
		config = cfg;

		bShowPrice = theApp.m_intermediary.showPrice();
		setBackground(RAPdl.bkColValPanel);
		lastUpdateSize = new Dimension(0, 0);
		setLayout(null);
		cfgDesc = new RALabel(sConfigLeader + config.getConfigDesc(),
				theApp.nValidatorWidth);
		cfgDesc.setFont(RAPdl.fntConfigDesc);
		add(cfgDesc);

		catLabel = new RALabel("Catalog Number:", 200);
		catLabel.setFont(RAPdl.fntTipText);
		catLabel.setMargins(6, 0);
		add(catLabel);
		catEntry = new TextField(52);
		catEntry.setFont(RAPdl.fntPresGrps);
		add(catEntry);
		acceptBtn = new RAClkLabel(this, "Accept", 100);
		acceptBtn.setJust(RALabel.CJUST);
		acceptBtn.setBackground(RAPdl.bkColAttDesc);
		acceptBtn.setFont(RAPdl.fntAttDesc);
		acceptBtn.setOutline(RALabel.OUTLINE_RAISED);
		add(acceptBtn);
		cancelBtn = new RAClkLabel(this, "Cancel", 100);
		cancelBtn.setJust(RALabel.CJUST);
		cancelBtn.setBackground(RAPdl.bkColAttDesc);
		cancelBtn.setFont(RAPdl.fntAttDesc);
		cancelBtn.setOutline(RALabel.OUTLINE_RAISED);
		add(cancelBtn);
		resetBtn = new RAClkLabel(this, "Reset", 100);
		resetBtn.setJust(RALabel.CJUST);
		resetBtn.setBackground(RAPdl.bkColAttDesc);
		resetBtn.setFont(RAPdl.fntAttDesc);
		resetBtn.setOutline(RALabel.OUTLINE_RAISED);
		add(resetBtn);
		reqOneOfField = new RALabel("", 300);
		reqOneOfField.setFont(RAPdl.fntTipText);
		reqOneOfField.setForeground(Color.red);
		add(reqOneOfField);

		if (bShowPrice)
		{
			priceField = new RALabel("Price: ", theApp.nValidatorWidth);
			priceField.setFont(RAPdl.fntPresGrps);
			add(priceField);
		}
		catEntry.addKeyListener(new RAValKeyAdpter(this));
	}
	
	/**
	 * Validates the upper-cased, trimmed text through a new RAStateExchange. Only on success is
	 * the configuration updated and the form refreshed, and the field then shows the PID if the
	 * configuration is complete, else the typed number. The Accept button is refreshed either way.
	 */
	void doValidate()
	{
		RAStateExchange vtr = new RAStateExchange(theApp);
		String catNum = catEntry.getText().toUpperCase().trim();

		vtr.doValidate(catNum);
		if (vtr.ExchangeOK())
		{
			RAConfiguration cfg = theApp.getConfig();
			vtr.updateConfig(cfg);
			theApp.updateForm();
			if (cfg.isComplete())
				catEntry.setText(cfg.getPID());
			else
				catEntry.setText(catNum);
				
			catEntry.requestFocus();
		}
		updateAcceptButton();
	}
	
	public void paint(Graphics g)
	{
		Dimension d = getSize();
		g.setColor(getBackground());
		g.fillRect(0,0,d.width-1,d.height-1);
		super.paint(g);
	}
	
	/**
	 * true gives "cmd=accept" and false gives "cmd=cancel".
	 */
	String getJumpCmdText(boolean bAccept)
	{
		String sCmd;
		if (bAccept)
			sCmd = "accept";
		else
			sCmd = "cancel";
		return "cmd=" + sCmd;
	}

	void updateSizes()
	{
		Dimension sz = getSize();
		if ((sz.width == lastUpdateSize.width)
				&& (sz.height == lastUpdateSize.height))
			return;
		lastUpdateSize = sz;

		int leftMargin = 0;
		int topMargin = 0;
		int stdSepHeight = 1;
		int stdCNHeight = 24;
		int stdCNLabelHeight = 14;
		int stdAdvHeight = 20;
		int nDynSepHeight = stdSepHeight;
		int totHeight = sz.height;
		// Widen the separators when there is spare height and no price line
		if (!bShowPrice)
		{
			// The checks are cumulative: a height of 150 gives 3, and a height of 250 gives 4.
			if (totHeight > 200 - 68)
			{ // 132
				nDynSepHeight = 2;
			}
			if (totHeight > 217 - 68)
			{ // 149
				nDynSepHeight = 3;
			}
			if (totHeight > 267 - 68)
			{ // 199
				nDynSepHeight++;
			}
		}

		int wid = sz.width - 2 * leftMargin;
		int yLoc = topMargin;
		int nConfigDescHeight = 42;
		cfgDesc.setBounds(leftMargin, yLoc, wid, nConfigDescHeight);
		// With a separator of 3 and no price line, the label starts at 48, the entry at 68 and the
		// buttons at 107.
		yLoc += nConfigDescHeight + (2 * nDynSepHeight);
		catLabel.setBounds(leftMargin, yLoc, wid, stdCNLabelHeight);
		yLoc += stdCNLabelHeight + (2 * nDynSepHeight);
		catEntry.setBounds(leftMargin + 6, yLoc, wid - 8, stdCNHeight);
		yLoc += stdCNHeight;
		if (bShowPrice)
		{
			priceField.setBounds(leftMargin, yLoc, wid, stdAdvHeight);
			yLoc += stdAdvHeight + (6 * nDynSepHeight);
		} else
		{
			yLoc += 5 * nDynSepHeight;
		}
		int x = 6;
		int nBtnGap = 6;
		int nBtnHeight = 24;
		int nMaxBtnWidth = 120;
		// The width left after two gaps and a left inset of 8 is split three ways and capped at
		// 120. A width of 400 gives 380/3 = 126, so 120 is used, with buttons at x 6, 132 and 258.
		int wid2 = (wid - (2 * nBtnGap) - (x + 2)) / 3;
		if (wid2 > nMaxBtnWidth)
			wid2 = nMaxBtnWidth;
		acceptBtn.setBounds(x, yLoc, wid2, nBtnHeight);
		x += wid2 + nBtnGap;
		cancelBtn.setBounds(x, yLoc, wid2, nBtnHeight);
		x += wid2 + nBtnGap;
		resetBtn.setBounds(x, yLoc, wid2, nBtnHeight);
		yLoc += nBtnHeight;
		reqOneOfField.setBounds(leftMargin, yLoc - 4, wid, stdCNLabelHeight + 10);
		invalidate();
	}

	/**
	 * Validate mode always enables the button; otherwise it reads Accept and is enabled only for a
	 * complete configuration.
	 */
	void updateAcceptButton()
	{
		if (bValidateReady)
		{
			acceptBtn.setText("Validate");
			acceptBtn.setEnabled(true);
		} else
		{
			acceptBtn.setText("Accept");
			boolean isComplete = theApp.getConfig().isComplete();
			acceptBtn.setEnabled(isComplete);
		}
		acceptBtn.repaint();
	}

	/**
	 * false disables Accept outright; true recomputes its state.
	 */
	void setAcceptButtonState(boolean state)
	{
		if (state == true)
		{
			updateAcceptButton();
		} else
		{
			acceptBtn.setEnabled(false);
			acceptBtn.repaint();
		}
	}

	/**
	 * Matches the source by identity against the three buttons; any other source is ignored.
	 */
	public void onClick(Object source)
	{
		if (source == cancelBtn)
		{
			doCancel();
		} else if (source == acceptBtn)
		{
			doAccept();
		} else if (source == resetBtn)
		{
			doReset();
		}
	}
	
	/**
	 * In validate mode both wait cursors are restored after validating. Otherwise a complete
	 * configuration leaves through externalJump with the accept command, and an incomplete one
	 * does nothing.
	 */
	void doAccept()
	{
		Cursor svCursor = getCursor();
			
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Cursor svAcceptCursor = acceptBtn.getCursor();
		acceptBtn.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (bValidateReady)
		{
			doValidate();
			setCursor(svCursor);
			acceptBtn.setCursor(svAcceptCursor);
		} else
		{
			RAConfiguration config = theApp.getConfig();
			if (config.isComplete())
			{
				theApp.externalJump(getJumpCmdText(true));
			}
		}
	}

	private Dimension getStockSize()
	{
		return new Dimension(theApp.nWorkWidth, theApp.nValidatorHeight);
	}

	/**
	 * Preferred and minimum sizes are the same fixed size, taken from the app's work width and
	 * validator height.
	 */
	public Dimension getPreferredSize()
	{
		return getStockSize();
	}

	public Dimension getMinimumSize()
	{
		return getStockSize();
	}

	/**
	 * Hides the catalog label and entry when the PID is empty, and clears bValidateReady because
	 * the field now holds the PID.
	 */
	void updateContents()
	{
		cfgDesc.setText(sConfigLeader + config.getConfigDesc());
		String pidStr = config.getPID();
		catEntry.setText(pidStr);
		if (pidStr.length() > 0)
		{
			catLabel.setVisible(true);
			catEntry.setVisible(true);
		} else
		{
			catLabel.setVisible(false);
			catEntry.setVisible(false);
		}
		if (config.hasRequiredOneOf())
			reqOneOfField.setText(
				RAConst.reqOneIndicator + " - Indicates a selection is required");
		else 
			reqOneOfField.setText("");
		if (bShowPrice)
			priceField.setText("Price: " + config.getPrice());
		bValidateReady = false;
		updateAcceptButton();
		repaint();
	}

	/**
	 * The active attribute is cleared before the reset exchange. The configuration and form change
	 * only on success, while the Accept button and the cursor are restored regardless.
	 */
	void doReset()
	{
		Cursor svCursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		theApp.setActiveAttr(null);
		RAStateExchange vtr = new RAStateExchange(theApp);
		vtr.doReset();
		if (vtr.ExchangeOK())
		{
			vtr.updateConfig (theApp.getConfig());
			theApp.updateForm();
		}
		updateAcceptButton();
		setCursor(svCursor);
	}

	void doCancel()
	{
        Cursor svCursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		Cursor svCancelCursor = cancelBtn.getCursor();
		cancelBtn.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		theApp.externalJump(getJumpCmdText(false));
	}
	
	public static class RAValKeyAdpter
		extends KeyAdapter
	{
		final RAVldtComponent owner;
		
		public RAValKeyAdpter ( RAVldtComponent inOwner )
		{
			owner = inOwner;
		}
		public void keyTyped (KeyEvent keyEvent)
		{
			char kc = keyEvent.getKeyChar();
			// Shifts lower-case ASCII letters by 32, so 'b' becomes 'B' and typed letters reach
			// the field upper-case.
			if (kc >= 'a' && kc <= 'z')
			{
				keyEvent.setKeyChar((char) (kc - ('a' - 'A')));
			}
		}
		public void keyReleased(KeyEvent keyEvent)
		{
			String cfgText = owner.catEntry.getText();
			String tgtText = owner.theApp.getConfig().getPID();
			// Compares the untrimmed field text with the PID exactly.
			owner.bValidateReady = cfgText.compareTo (tgtText) != 0 ;
			owner.updateAcceptButton();
			// Enter validates only when the text differs from the PID.
			if ( keyEvent.getKeyChar() == '\n' && owner.bValidateReady )
			{
				owner.doValidate();
			}
		}
	}
}
