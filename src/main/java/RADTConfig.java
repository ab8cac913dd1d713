/*
 * Applet that hosts the configurator display and links it to a configuration engine found through
 * an object registry. init reads the applet parameters, and start clears the load flags and asks
 * for a paint. The first paint acquires the engine, creates the RAPdl and starts a loader thread,
 * showing a centred loading message until the loader reports completion. The next paint adds the
 * PDL at the applet's size and registers a resize listener. stop releases the loader, listener,
 * PDL and engine, and the engine also stores the active attribute and scroll positions as context
 * strings and runs commands whose output is read back as text.
 */
import ObdaVia.RAIntermediary;
import ObdaVia.RALoadStatus;
import ObdaVia.RAPdl;
import ObdaVia.RAPdlLoader;

import com.ms.activeX.ActiveXInputStream;
import com.ms.com.IStream;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import pdl.IDTConfigUI;
import pdl.RAISEObjRegistry;

public class RADTConfig
  extends Applet
  implements RAIntermediary
{
  String sCrumbReq = new String();
  String sDefaultPhoto = "RARaise7.jpg";
  /**
   * Default value-panel height; a positive valHeight parameter replaces it.
   */
  int nValPanelHeight = 132;
  String m_sHostID = new String();

  IDTConfigUI  m_cfgEngine = null;
  RAPdl m_Pdl;

  boolean bLeaveCrumbs = false;
  boolean bShowActivePhoto = false;
  boolean bShowPrice = false;
  boolean bTraceEnabled = false;
  TraceDlg m_traceDlg;
  /**
   * Three flags step the load sequence. Started is set in paint when the loader is launched,
   * complete by the loader's callback, and initialized once the PDL is added; start clears all
   * three.
   */
  boolean bPDLLoadStarted = false;
  boolean bPDLLoadComplete = false;
  boolean bPDLDisplayInitialized = false;
  RAPdlLoader pdlLoader;
  CmpAdapter cmpAdapter;
  RALoadStatus loadStat = null;
  /**
   * Static, so every instance of this class shares one alternate size.
   */
  static Dimension altSize = new Dimension(0,0);

  String m_sActiveAttrKey = "ActiveAttr";
  String m_sConfigScrPosKey = "ConfigY";
  String m_sSelectScrPosKey = "SelectY";

  //-----------------------------------
  public void setBounds(int x, int y, int width, int height)
  //-----------------------------------
  {
      super.setBounds(x,y,width,height);
  }

  //-----------------------------------
  public Dimension getAlternateSize(  ) {
  //-----------------------------------
      
      //  Caller should make a copy!
      return altSize;
  }

  //---------------------------------------
  public void setAlternateSize(Dimension alt){ 
  //---------------------------------------

      altSize.width = alt.width;
      // Both fields are copied into the shared object, so later changes to the caller's Dimension
      // do not reach it.
      altSize.height = alt.height;
  }  

  //-----------------------------------
  void hookEngine()
  //-----------------------------------
  {
    trace("hookEngine");
    // Looks up the engine in the registry under the hostID parameter. Any exception leaves
    // m_cfgEngine null, and the methods here that use the engine check for null first.
    try {
      RAISEObjRegistry objReg = new RAISEObjRegistry();
      if(objReg != null) {
        m_cfgEngine = (IDTConfigUI) objReg.GetObject(getParameter("hostID"));
      }

    } catch (Exception e) {
      trace("Exception in hookEngine");
    } finally {
        if(m_cfgEngine != null)
          trace("engine acquired");
        else
          trace("engine NOT AVAILABLE!");
    }
  }

  //-----------------------------------
  public synchronized void pdlLoadComplete()
  //-----------------------------------
  {
    // The loader calls this when loading ends. The repaint lets paint run initPDLDisplay. A
    // loader that stop has let go of is ignored, so it cannot mark a later PDL loaded.
    if (Thread.currentThread() != pdlLoader)
      return;
    bPDLLoadComplete = true;
    repaint();
  }

  //-----------------------------------
  public Image getImageDocRelative( String name)
  //-----------------------------------
  {
    // Asserts system permission before using the toolkit, and a null name returns null. When the
    // name, loaded as a local file, yields no image, the lookup falls back to a class-relative
    // resource.
    PolicyEngine.assertPermission( PermissionID.SYSTEM);

    if ( name == null)  return null;
    Image im = null;
    try{
       im = getToolkit().getImage( name);
       }
       catch( Exception  e)  { 
            trace("Exception in getImageDocRelative");
            im = null;   
       }

     return  im!= null? im: getImageCodeRelative( name ); 
  }

    //-----------------------------------
    public Image getImageCodeRelative( String name)
    //-----------------------------------
    {
        PolicyEngine.assertPermission( PermissionID.SYSTEM);

        if ( name == null)  return null;

        URL url = null;
        try{
          // Resolves the name relative to this class's location.
          url = getClass().getResource( name);
          }
          catch( Exception  e)  { trace("URL Exception in getImageCodeRelative");}

        Image im = null;
        try{
          im = getToolkit().getImage( url);
           }
           catch( Exception  e)  { 
                trace("Exception in getImageCodeRelative getImage on: " +name);
                im = null;   
           }

             
        return im;
    }

    //-----------------------------------
    public Image getImageCodeBased( String name)
    //-----------------------------------
    {
          //  To use:  name should generally look like "subDirPath/ImageName.gif" 
          //  name is appended to the code base of applet to form the complete url.
        Image im = null;
        try{
          // Resolves the name against the applet's code base; a malformed URL or other exception
          // is printed and null is returned.
          im =getImage(new URL( getCodeBase(), name));
           }
           catch( Exception  e)  { 
                System.out.println("Exception in getImageCodeBased getImage");
           }
        return im;
    }

    //-----------------------------------
    public Image getImageDocBased( String name)
    //-----------------------------------
    {
          //  To use:  name SHOULD generally look like "subDirPath/ImageName.gif" 
          //  name is appended to the doc base of applet to form the complete url.
        Image im = null;
        try{
          // Same approach as getImageCodeBased, but resolved against the page's document base.
          im =getImage(new URL( getDocumentBase(), name));
           }
           catch( Exception  e)  { 
                System.out.println("Exception in getImageCodeBased getImage");
           }
        return im;
    }

  //-----------------------------------
  public void start()
  //-----------------------------------
  {

    // Clearing these makes the next paint start a fresh load, which is needed after stop because
    // cleanUp discards the PDL.
    bPDLLoadStarted = false;
    bPDLLoadComplete = false;
    bPDLDisplayInitialized = false;

    setBackground( RAPdl.bkColConfigSP);


    setLayout( null); // full control of all bounds;

      trace("main start");

      try {
         // Only requests a paint; the engine hookup and loading begin inside paint.
         repaint();

      } catch (Exception eEx) {
        add(new Label("Exception in start! "));
        trace("Exception in start!");
      } finally {
        if(m_cfgEngine == null)
          trace("engine NULL in main start!");
        trace("main start complete");
      }
  }

  //-----------------------------------------
  public boolean isMicrosoftVM(){  return true;   }
  //-----------------------------------------

  synchronized void cleanUp()
  {
    // Runs under the same lock as pdlLoadComplete, and nulling pdlLoader here makes a late
    // callback from the old loader fail its thread check.
    trace("cleanUp");
    pdlLoader = null;
    // The listener is removed before the PDL is dropped, so resize events no longer reach it.
    removeComponentListener(cmpAdapter);
    if(m_Pdl != null) {
      m_Pdl.stop();
      remove(m_Pdl);
      m_Pdl = null;
      trace("m_Pdl stopped and removed");
    } else {
      trace("m_Pdl already gone");
    }
    if(m_cfgEngine != null) {
      trace("releasing m_cfgEngine");
      m_cfgEngine = null;
    } else {
      trace("m_cfgEngine already gone");
    }
    // Requests garbage collection once the PDL and engine references are gone.
    System.gc();
  }

  //-----------------------------------
  public void destroy()
  //-----------------------------------
  {
    super.destroy();
  }

  //-----------------------------------
  public void stop() {
  //-----------------------------------
    trace("stop");

    // cleanUp runs before disableTrace so that its trace lines still reach the dialog.
    cleanUp();
    disableTrace();
    super.stop();
  }

//-----------------------------------
  public  RAPdl getPDLComponent() {
//-----------------------------------
  
    return m_Pdl;
  }

  //-----------------------------------
  public void doExternalJump(String url)
  //-----------------------------------
  {
    if(m_cfgEngine != null) {
      // The command's result is ignored here, unlike in doCommand.
      m_cfgEngine.XCommand(url);
    }
  }
  public void displayStatusMsg ( String msg ) { showStatus(msg);             }
  public boolean showActivePhotos()           { return bShowActivePhoto;     }
  public String  getDefaultPhoto()            { return sDefaultPhoto;        }
  public int     getValPanelHeight()          { return nValPanelHeight;      }
  public boolean showPrice()                  { return bShowPrice;           }
  void enableTrace()                          
  {  if ( !bTraceEnabled) {
       // The dialog is created only once; repeated calls do nothing while tracing is on.
       m_traceDlg = new TraceDlg( new Frame("Tracer"));
       bTraceEnabled = true;
      }
  }
  void disableTrace()                         
  {
    if(bTraceEnabled ) {
      // Written before dispose so that this last line still lands in the dialog.
      trace("trace should disappear HERE!");
      m_traceDlg.dispose();
      m_traceDlg = null;
      bTraceEnabled = false;
    }
  }
  public void trace(String inStr)             
  {
    // Does nothing unless tracing was enabled in init.
    if(bTraceEnabled)  m_traceDlg.trace(inStr);  
  }


  void leaveCrumb( URL url, boolean force ) {
    // Opens the URL in the browser target named crumbs.
    getAppletContext().showDocument( url, "crumbs");
  }

  public void leaveDocBaseCrumb()  {
    // Acts only when the crumbs parameter was YES.
    if ( bLeaveCrumbs) {
      leaveCrumb( getDocumentBase(), true);
    }
  }

  //-----------------------------------
  public void paint(Graphics g)
  //-----------------------------------
  {
      // Until loading completes, the applet paints its own loading message. After completion the
      // first paint adds the PDL, and later paints do nothing here.
      if(bPDLLoadComplete) {
          if(!bPDLDisplayInitialized)
              initPDLDisplay();
      } else{ 
          Dimension d = getSize();
          g.setColor(getBackground());
          g.fillRect(0, 0, d.width-1, d.height-1);

          g.setFont(RAPdl.fntActiveAttDesc);
          String label = new String("Loading - Please Wait");
          int nStrLeng = g.getFontMetrics().stringWidth(label);
          int x_pos, y_pos;
          // Centres the text horizontally: a width of 400 and a text width of 150 give x = 125.
          // The y value is the baseline at half the height.
          x_pos = (d.width - nStrLeng)/2;
          y_pos = d.height/2;

          g.setColor(new Color(0,0,123));
          g.drawString(label, x_pos, y_pos);
      }

      // Runs once per start, because the flag keeps later repaints from creating another PDL or
      // loader.
      if ( !bPDLLoadStarted) {
          hookEngine();

          //  The PDL is created only after the engine
          //  has been hooked.
        m_Pdl = new RAPdl( this);
        m_Pdl.setSize( 200, 200);
        pdlLoader = new RAPdlLoader( this);
        pdlLoader.start();                   
        bPDLLoadStarted = true;
      }
  }
  //-----------------------------------
  public void initPDLDisplay()
  //-----------------------------------
  {
      // The PDL stays hidden while it is added and sized, then is shown at the applet's full size.
      m_Pdl.setLocation ( 0, 0);
      m_Pdl.setVisible (false);
      
      add( m_Pdl);

      Dimension d = getSize();
      m_Pdl.setSize( d);
      m_Pdl.updateSizes();
      m_Pdl.setVisible (true);

      showStatus("Done");

      // The resize listener is registered only now that m_Pdl is present, and cleanUp removes it
      // again.
      addComponentListener( cmpAdapter = new CmpAdapter( this));
      bPDLDisplayInitialized = true;
      // Repaints after the flag is set, so the next paint skips initialization.
      repaint();
  }

  /**
   * Keeps the PDL the same size as the applet whenever the applet is resized, and asks it to
   * recompute its internal sizes.
   */
  static class CmpAdapter
      extends ComponentAdapter
  {
    final RADTConfig owner;

    CmpAdapter(RADTConfig owner) {
      this.owner = owner;
    }
    public void componentResized(ComponentEvent e)
    {
      // cleanUp removes this listener as it drops m_Pdl, so the null case is not expected.
      if(owner.m_Pdl != null) {
        Dimension d = owner.getSize();
        owner.m_Pdl.setSize(d);
        owner.m_Pdl.updateSizes();
      } else {
        owner.trace("PDL is NULL in componentResized function!");
      }
    }
  }

  //-----------------------------------
  public String getStateID()
  //-----------------------------------
  {
    // Returns the hostID parameter captured in init, the same name that hookEngine looks up.
    return m_sHostID;
  }

  //---------------------------------------
  public void init()
  //---------------------------------------
  {
    try {
      // Read first, so that init's own trace lines reach the dialog.
      String sTrace = getParameter("trace");
      if (    sTrace != null
           && sTrace.toUpperCase().compareTo ("YES") == 0)
           enableTrace();

	    showStatus("Initializing");
  
      // Each flag parameter is compared against YES without regard to case; a missing parameter
      // keeps the default.
      sCrumbReq = getParameter("crumbs");
      if (sCrumbReq != null)  {
        sCrumbReq = sCrumbReq.toUpperCase();
        if (sCrumbReq.compareTo ("YES") == 0) {
           bLeaveCrumbs = true;
      
        }
      }

      String sProp = getParameter("photo");
      if (    sProp != null 
           && sProp.toUpperCase().compareTo ("YES") == 0) {

           bShowActivePhoto = true;
      }

      sProp = getParameter("defaultPhoto");
      if ( null != sProp) 
           sDefaultPhoto = sProp;

      sProp = getParameter("valHeight");
      if ( null != sProp)  {
         // Non-numeric, zero or negative values keep the default of 132.
         int nHeight = 0;
         try { nHeight = new Integer(sProp).intValue(); } catch (NumberFormatException eNum) {}
         if ( nHeight > 0)
             nValPanelHeight = nHeight;
      }

      sProp = getParameter("price");
      if ( null != sProp) {
         if ( sProp.toUpperCase().compareTo ("YES") == 0)

             bShowPrice = true;
      }

      // Null when the page supplies no hostID parameter.
      m_sHostID = getParameter("hostID");

    } catch (Exception eEx) {
        // An exception ends parameter reading early and leaves the later settings at their
        // defaults.
        trace("Exception in RADTConfig init");
    } finally {
      trace("leaving init");
    }
  }

  /**
   * Saves the active attribute name and both scroll positions as decimal strings under fixed keys.
   * It reads m_Pdl directly, so it relies on paint having created the PDL.
   */
  public void saveState() {

    //  PDL: Active attr; Scroll position

    if(m_cfgEngine != null) {

        String activeAttrName = m_Pdl.getActiveAttrName();
        m_cfgEngine.SaveContextString(m_sActiveAttrKey, activeAttrName);
        String sTmp = String.valueOf( m_Pdl.getConfigScrollPos());

        m_cfgEngine.SaveContextString(m_sConfigScrPosKey, sTmp);
        sTmp = String.valueOf( m_Pdl.getSelectScrollPos());
         m_cfgEngine.SaveContextString(m_sSelectScrPosKey, sTmp);
    }
  }

  public void clearState() {

    if(m_cfgEngine != null)
        m_cfgEngine.RemoveAllContextVars();
  }

  public void restoreState() {

    //  Restore PDL state

    if(m_cfgEngine != null) {
        // Each value is applied only when the engine returns a non-null string, and the scroll
        // positions are parsed back from the decimal text that saveState wrote.
        String activeAttrName = m_cfgEngine.GetContextString(m_sActiveAttrKey);
        if ( null != activeAttrName)     // Restore active attr
            m_Pdl.setActiveAttrByName ( activeAttrName);

        String scrPos = m_cfgEngine.GetContextString( m_sConfigScrPosKey);
        if ( null != scrPos) {           // Restore config scrPos
            int val = (new Integer(scrPos)).intValue();
            m_Pdl.setConfigScrollPos( val);
        }

        scrPos = m_cfgEngine.GetContextString( m_sSelectScrPosKey);
        if ( null != scrPos) {           // Restore select scrPos
            int val = (new Integer(scrPos)).intValue();
            m_Pdl.setSelectScrollPos( val);
        }
    }
  }


  //----------------------------------------------
  public BufferedReader doCommand ( String cmd)
  //----------------------------------------------
  {
    // Without an engine there is no stream to read, so null is returned and callers must handle
    // it.
    if ( null == m_cfgEngine )
        return null;

    // The command result is cast to a COM stream, wrapped as an InputStream, and read as text in
    // the platform default charset.
    IStream is = (IStream)m_cfgEngine.XCommand(cmd);

    ActiveXInputStream dataIn = new ActiveXInputStream(is);

    BufferedReader  inputReader = new BufferedReader(new InputStreamReader(dataIn));

    return  inputReader;
  }
}
