/*
 * Shows a non-modal dialog, visible as soon as it is built, that appends each traced string as its
 * own line in a scrollable text area.
 */
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.ScrollPane;
import java.awt.TextArea;

public class TraceDlg
         extends Dialog
{
  TextArea traceOut;

  TraceDlg(Frame parent)
  {
    super(parent, false);
    setLayout( new BorderLayout());
    setSize( 320,320);


    ScrollPane sp = new ScrollPane();
    sp.setSize( 300,300);
    add( "Center", sp);
    traceOut = new TextArea();
    sp.add( traceOut);
    setVisible(true);
  }

  void trace(String inStr)
  {
    traceOut.append(inStr);
    traceOut.append("\n");
  }

}
