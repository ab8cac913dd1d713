// Stands in for the browser page and the desktop program that hosted the applet: it builds the
// configuration engine from a model file, registers it under the hostID parameter, and runs
// RADTConfig in a Frame with an AppletStub and AppletContext of its own.
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class AppletHost implements AppletStub, AppletContext
{
  public ConfigEngine engine;
  public Frame frame;
  public Applet applet;
  HashMap<String, String> m_params = new HashMap<String, String>();
  URL m_base;

  // Usage: AppletHost model-file [name=value ...], the applet's parameters.
  public static void main(String[] args) throws Exception
  {
    final AppletHost host = open(args);
    host.frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e)
      {
        host.close();
        System.exit(0);
      }
      // As an applet viewer does: leaving the page stops the applet, coming back starts it.
      public void windowIconified(WindowEvent e)
      {
        host.applet.stop();
      }
      public void windowDeiconified(WindowEvent e)
      {
        host.applet.start();
      }
    });
  }

  public static AppletHost open(String[] args) throws Exception
  {
    AppletHost host = new AppletHost();
    host.engine = new ConfigEngine(args[0]);
    for (int i = 1; i < args.length; i++) {
      int nEq = args[i].indexOf('=');
      if (nEq > 0)
        host.m_params.put(args[i].substring(0, nEq).toLowerCase(), args[i].substring(nEq + 1));
    }
    // The document and code base are the current directory.
    host.m_base = new File(System.getProperty("user.dir")).toURI().toURL();
    if (host.getParameter("hostID") != null)
      ObjectRegistry.register(host.getParameter("hostID"), host.engine);

    host.frame = new Frame("RADTConfig");
    host.applet = (Applet) Class.forName("RADTConfig").getDeclaredConstructor().newInstance();
    host.applet.setStub(host);
    host.frame.add(host.applet, BorderLayout.CENTER);
    host.frame.setSize(800, 600);
    host.applet.init();
    host.applet.start();
    host.frame.setVisible(true);
    return host;
  }

  public void close()
  {
    applet.stop();
    applet.destroy();
    frame.dispose();
  }

  // AppletStub

  public boolean isActive()                   { return true; }
  public URL getDocumentBase()                { return m_base; }
  public URL getCodeBase()                    { return m_base; }
  public AppletContext getAppletContext()     { return this; }
  public void appletResize(int nWidth, int nHeight) { applet.setSize(nWidth, nHeight); }

  public String getParameter(String sName)
  {
    return m_params.get(sName.toLowerCase());
  }

  // AppletContext

  public AudioClip getAudioClip(URL url)      { return null; }
  public Applet getApplet(String sName)       { return null; }
  public void setStream(String sKey, InputStream stream) { }
  public InputStream getStream(String sKey)   { return null; }
  public Iterator<String> getStreamKeys()     { return Collections.<String>emptyIterator(); }

  public Image getImage(URL url)
  {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public Enumeration<Applet> getApplets()
  {
    Vector<Applet> v = new Vector<Applet>();
    v.add(applet);
    return v.elements();
  }

  public void showDocument(URL url)
  {
    showDocument(url, "_self");
  }

  public void showDocument(URL url, String sTarget)
  {
    System.out.println("showDocument " + url + " " + sTarget);
  }

  public void showStatus(String sStatus)
  {
    System.out.println("showStatus " + sStatus);
  }
}
