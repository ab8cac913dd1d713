package ObdaVia;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Modal message box on a hidden Frame of its own: the message above an OK button. The
 * constructor returns once the user has pressed OK; dispose also releases the Frame.
 */
public class RAMessageBox extends Dialog implements ActionListener
{
	Frame fr;

	/**
	 * Both callers pass false for bFlag, which changes nothing.
	 */
	RAMessageBox(String sMessage, boolean bFlag)
	{
		super(new Frame(), "Configuration", true);
		fr = (Frame)getOwner();
		setLayout(new BorderLayout());
		add("Center", new Label(sMessage, Label.CENTER));
		Panel btnPnl = new Panel();
		Button okBtn = new Button("OK");
		okBtn.addActionListener(this);
		btnPnl.add(okBtn);
		add("South", btnPnl);
		pack();
		Dimension scr = getToolkit().getScreenSize();
		Dimension d = getSize();
		setLocation((scr.width - d.width)/2, (scr.height - d.height)/2);
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		setVisible(false);
	}

	public void dispose()
	{
		super.dispose();
		// The Frame disposes the windows it owns, this one among them, so it is let go first.
		Frame owner = fr;
		fr = null;
		if (owner != null)
			owner.dispose();
	}
}
