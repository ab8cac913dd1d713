/*
 * Groups attribute rows under one header label in a vertically stacked AWT container. The header
 * is added first at index 0, and the later children are the attributes currently shown. Attributes
 * are looked up by name and, on a miss, created from their key/value pairs, with the UI style
 * choosing the concrete attribute type. updateContents works out each attribute's row position,
 * adds or removes children to match, and re-stripes their backgrounds. toggleCollapse flips the
 * flag that updateContents reads and then asks the application to update the form.
 */
package ObdaVia;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

public class RAAttribGrp
  extends Container
{
  private String      sDisplayText = new String();
  private String      sName = new String();
  /**
   * RAAttribute objects in creation order; this order fixes the row order that updateContents
   * builds.
   */
  private Vector      attribs = new Vector();
  private RAGrpHeader grpLabel;
  private GridBagLayout  grpGridbag;
  private GridBagConstraints  grpConstaints;
  private int nCmpIndex = -1;   //  Index of component in view
  private RAPdl theApp;
  private boolean bCollapsed = false;  //  Default to NOT Collapsed

  boolean  isCollapsed()        {return bCollapsed;                         }
  /**
   * Sets up a one-column grid in which every child uses REMAINDER width, so each sits on its own
   * row. The header width is the description width plus the edit width, the same sum that
   * updateSizes reapplies later.
   */
  RAAttribGrp( RAPdl inApp, String sGrpName) {
    theApp = inApp;
    sName = sGrpName;
    grpGridbag = new GridBagLayout();
    grpConstaints = new GridBagConstraints();
    grpLabel = new RAGrpHeader( theApp, this, "",  theApp.nAttDescWidth 
                                                     + theApp.nConfigEDWidth);
    grpLabel.setBackground ( theApp.bkColGrpHdr);
    grpLabel.setForeground ( theApp.fgColGrpHdr);
    grpLabel.setFont(theApp.fntPresGrps);
    setLayout( grpGridbag);
    grpConstaints.gridwidth = GridBagConstraints.REMAINDER; //end row
    grpConstaints.weightx = 1.0;  //Let the thing grow
    grpConstaints.weighty = 1.0;
    grpConstaints.fill = GridBagConstraints.BOTH; //Fill 'EEM
    grpGridbag.setConstraints ( grpLabel, grpConstaints);
    add( grpLabel);
  }
  
  Vector getAttributes()        
  { 
      return attribs;                                 //  Caller should CLONE!
  }

    //---------------------------------------
    void toggleCollapse () { 
    //---------------------------------------

        bCollapsed = !bCollapsed;
        // The flag only changes what updateContents shows, so the form update is requested right
        // after the flip.
        theApp.updateForm();
    }

  /**
   * Linear search for an exact name match that returns the first hit. On a miss, a null attrib
   * list gives null. A non-null list creates the attribute from those pairs and appends it, so a
   * later lookup of the same name finds it without the list.
   */
  RAAttribute getAttribForName( String sName, Vector attrib) {     //  attrib REALLY only necessary for NEW
  int n = 0;
  RAAttribute  rval = null;

      n = attribs.size();
      for( int i=0; i< n; i++) {
        RAAttribute attr = (RAAttribute) attribs.elementAt(i);

        if( attr.getName().compareTo( sName) == 0) {
            rval = attr;
            break;
        }
      }
      if( rval == null) {   //  Let's add and return new RAAttribute here.
        if ( attrib == null)    
            return null;
        rval = newAttribForName( sName, attrib);
        attribs.addElement( rval);
      } 
      return rval;
  }

  void updateSizes() {
  int n;
      // Pushes the current widths to the header and to every attribute, then invalidates so the
      // layout is redone.
      grpLabel.setWidth ( theApp.nAttDescWidth + theApp.nConfigEDWidth);
      n = attribs.size();
      for(int i = 0; i < n; i++) {

        RAAttribute attr = (RAAttribute) attribs.elementAt(i);

        attr.updateSizes();
      }
      invalidate();
  }

  /**
   * Only the display-text key is used; every other pair is printed to the console and skipped. If
   * the key appears twice, the last value wins.
   */
  void setData ( Vector vals) {
  int nElements = vals.size();

    for( int i=0; i < nElements; i++) {
        RAStateExchange.KeyValPair attrPairs = (RAStateExchange.KeyValPair)
                                                         vals.elementAt(i);
       if(attrPairs.sKey.compareTo( RAConst.dspTxt) == 0) {
        sDisplayText = attrPairs.sValue;
                       continue;
       } else
          System.out.println("AttribGrp unrecognized: "+attrPairs.toString());
    }
  }

  /**
   * The constraints object is shared, so every field is set again before each use. GridBagLayout
   * copies constraints in setConstraints, so rows added earlier keep their own settings. nLoc is
   * the child position within this container.
   */
  void addAttrComponent ( RAAttribute attr, int nLoc)
  {
     grpConstaints.gridwidth = GridBagConstraints.REMAINDER; //end row
     grpConstaints.anchor    = GridBagConstraints.NORTHWEST; // anchor to NW
     grpConstaints.weightx = 1.0;  //Let the thing grow
     grpConstaints.weighty = 1.0;
     grpConstaints.fill    = GridBagConstraints.BOTH; //Fill 'EEM
     grpGridbag.setConstraints ( attr, grpConstaints);
     add(attr, nLoc);
  }

  public String getName() { return sName;}

  /**
   * The first pass numbers the visible attributes starting at 1, because index 0 is the header. In
   * a collapsed group every attribute gets -1, and hidden attributes get -1 too. Example: three
   * attributes where the second is hidden get 1, -1 and 2.
   */
  void updateContents() {
    
    grpLabel.setText( getDisplayText());
    int nComps = attribs.size();
    boolean bEven=false;
    //  Build cmp index refs
    int nLocation = 1;    // Skip group label
        for( int i=0; i<nComps; i++) {
            RAAttribute attr = (RAAttribute) attribs.elementAt(i);
            attr.updateContents();

            if((bCollapsed || !attr.shouldBeDisplayed()))
                 attr.setComponentIndex(-1);
            else
                attr.setComponentIndex(nLocation++);
        }
    
    //  Building comparison lists:
    Vector cmpAttrs = new Vector();
    // Snapshot of the attribute children, taken before any add or remove so the membership checks
    // below see the old layout.
    int nOldCmps = getComponentCount();
    for( int i=1; i< nOldCmps; i++) {

        cmpAttrs.addElement( getComponent(i));
    }
    // Attributes already present stay where they are. Newly visible ones are inserted at their
    // computed index, and those now at -1 are removed if present.
    for( int i=0; i<nComps; i++) {
        
        RAAttribute attr = (RAAttribute) attribs.elementAt(i);
        int nIdx = attr.getComponentIndex();
        if ( nIdx > -1) {
        
            if ( cmpAttrs.contains( attr)) {

                //  Already displayed, so
                //  just leave it there.
            } else {

                addAttrComponent ( attr, nIdx);
            }
        } else { // nIdx < 0

            if ( cmpAttrs.contains( attr)) {
            
                remove (  attr);
            }
        }
    }

    // Resetting colorations
    bEven = true;
    // Stripes the rows after the header, starting with the first attribute colour, so children 1,
    // 2 and 3 get colours 1, 2 and 1.
    nComps = getComponentCount();
    for( int i=1; i< nComps; i++) {

      getComponent(i).setBackground( bEven? theApp.bkColAttVal1: theApp.bkColAttVal2);
      bEven = (bEven?false:true);
    }
  }

  //--------------------------------------------
  boolean shouldBeDisplayed() {
  //--------------------------------------------
    
      int  nSize = attribs.size();

      // Returns true as soon as one attribute wants display; an empty group returns false.
      for( int i=0; i< nSize; i++){

          if ( ((RAAttribute)(attribs.elementAt(i))).shouldBeDisplayed()) {
            return true;
          }
      }
      return       false;
  }

  
  //-----------------------------------
  void setComponentIndex( int nIdx) { nCmpIndex = nIdx; }
  int  getComponentIndex() { return nCmpIndex;          }
          
  //-----------------------------------
  String getDisplayText() {
  //-----------------------------------

    return sDisplayText;
  }


  /**
   * Takes the style from the first UI-style pair, and no such pair means single-select.
   * Multi-select and single-select both build an enumerated attribute that differs only in its
   * boolean flag. Real, string and integer styles build their own types, and any other style
   * prints a warning and falls back to single-select.
   */
  RAAttribute  newAttribForName( String Nm, Vector attrPairs) {

    RAAttribute rval;

      //
      // parse the pairs for the style of the attribute
      // 
    String  sStyle = new String(); 
    int nElements = attrPairs.size();
    for( int i=0; i < nElements; i++) {

         RAStateExchange.KeyValPair attrPair = (RAStateExchange.KeyValPair)
                                                              attrPairs.elementAt(i);
         if ( attrPair.sKey.compareTo( RAConst.UIStyle) == 0) {
            
            sStyle = attrPair.sValue;
            break;
         }
    }
    if ( sStyle.length() == 0)  sStyle = new String( RAConst.selectSingle);

    if (    sStyle.compareTo( RAConst.selectMulti) == 0 ) 

                                rval = new RAEnumAttrib( theApp, Nm, true);
    else if(sStyle.compareTo( RAConst.editReal) == 0) 

                                rval = new RARealAttrib( theApp, Nm);
    else if(sStyle.compareTo( RAConst.editString) == 0)       

                                rval = new RAStringAttrib( theApp, Nm);

    else if(sStyle.compareTo( RAConst.editInteger) == 0) {

                                rval = new RAIntAttrib( theApp, Nm);

    } else if (sStyle.compareTo( RAConst.selectSingle) == 0) {

                                rval = new RAEnumAttrib( theApp, Nm, false);
    } else {
                                System.out.println("Unrecognized attribute style: "+
                                                                    sStyle + "  --- Defaulting to Enumerated style!");
                                rval  = new RAEnumAttrib( theApp, Nm, false); }
    return rval;
  }

} // end class RAAttribGrp
