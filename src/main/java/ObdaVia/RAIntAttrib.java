package ObdaVia;

import java.util.Vector;

public class RAIntAttrib extends RAScalarAttrib
{
	// Attributes
	private String	sUnits = new String();
	/**
	 * nValue has meaning only while bValueSet is true; nMinVal and nMaxVal apply only while their
	 * range flags are set.
	 */
	private int     nValue 				= 0;
	private boolean bValueSet 			= false;
	private int     nMinVal    			= 0;
	private int     nMaxVal    			= 0;
	private boolean bMinRange			= false;
	private boolean bMaxRange			= false;


	/*********************************************************************************************
	 * 
	 * Return the units.
	 */
	String getUnits()
	{
		return sUnits;
	}
	
	
 /***********************************************************************************************
  * 
  * See how the value should be displayed.
  */
	String getDisplayValue()
	{
		if (isValueSet() == false)
			return new String("<no value>");
		
		// E.g. 5 with units "mm" gives "5 mm"; empty units still leave the trailing space.
		return String.valueOf(nValue) + " " + sUnits;
	}
	
	
	String valueAsString()
	{
		String sVal = new String();
		// An unset value gives an empty string, not "0".
		if (bValueSet)
		{
			sVal = intAsString(nValue);
		}
		return sVal;
	}
	
	/*****************  PUBLIC METHODS  **********************************************************
	 * 
	 * Constructor
	 * 
	 * param  theApp   				top level app object
	 * param  displayText   		display text
	 */
	RAIntAttrib(RAPdl theApp, String displayText)
	{
		super(theApp, displayText);
	}


 /*********************************************************************************************
  * 
  * See what instruction should be displayed.
  */
	String getInstruction()
	{
		String sInstruct = new String();
		if (bMinRange && bMaxRange)
			sInstruct = "Please enter an integer between " + String.valueOf(nMinVal) +
																	" and " + String.valueOf(nMaxVal);
		else if (bMinRange)
			sInstruct = "Please enter an integer greater than or equal to " + String.valueOf(nMinVal);
		else if (bMaxRange)
			sInstruct = "Please enter an integer less than or equal to " + String.valueOf(nMaxVal);
		else
			sInstruct = "Please enter a valid integer";
			
		return sInstruct;
	}
	
	
  /********************************************************************************************
   * 
   * See if the argument meets the range specifications of this attribute
   */
	boolean checkRange(int nTest)
	{
		// Both bounds are inclusive, and a missing bound leaves that side open.
		boolean bInRange = true;
		if (bMinRange)
		{
			if (nTest < nMinVal)
				bInRange = false;
		}
			
		if (bMaxRange)
		{
			if (nTest > nMaxVal)
				bInRange = false;
		}
			
		return bInRange;
	}


  /**************************************************************
   * 
   * Set the data in this attribute by accepting a vector of pairs,
   * each of which is a key/value pair that came from a StateExchange.
   *
   *param pairs    vector of key/value pairs
   */
  void setData(Vector pairs)
  {
    RAStateExchange.KeyValPair pair;
    int nPairs = pairs.size();
    for (int i = 0; i < nPairs; i++)
    {
      pair = (RAStateExchange.KeyValPair)pairs.elementAt(i);
      if (pair.sKey.compareTo(RAConst.dspTxt) == 0)
        setDisplayText(pair.sValue);				// SCALARATTRIB 
      else if (pair.sKey.compareTo(RAConst.units) == 0)
         sUnits = pair.sValue;
      else if (pair.sKey.compareTo(RAConst.value) == 0)
      {
				if (pair.bPairHasValue == true)
				{
					// A non-integer value makes new Integer throw out of setData, and the pairs
					// already handled stay applied.
					nValue = (new Integer(pair.sValue)).intValue();
					bValueSet = true;
				}
				else
				{
					nValue = 0;
					bValueSet = false;
				}
			} 
      else if (pair.sKey.compareTo(RAConst.minValue) == 0)
			{
				if (pair.bPairHasValue == true)
				{
					nMinVal = (new Integer(pair.sValue)).intValue();
					bMinRange = true;
				}
				else
					bMinRange = false;
			}
      else if (pair.sKey.compareTo(RAConst.maxValue) == 0)
			{
				if (pair.bPairHasValue == true)
				{
					nMaxVal = (new Integer(pair.sValue)).intValue();
					bMaxRange = true;
				}
				else
					bMaxRange = false;
			}
      else if (pair.sKey.compareTo(RAConst.UIStyle) == 0)
        { }	// discard
      else if (pair.sKey.compareTo(RAConst.RO) == 0)
      {
        // Only the exact value RAConst.y means read-only; any other value clears it.
        if (pair.sValue.compareTo(RAConst.y) == 0)
          bReadOnly = true;
        else
          bReadOnly = false;
      }
      else if (pair.sKey.compareTo(RAConst.visible) == 0)
      {
        if (pair.sValue.compareTo(RAConst.y) == 0)
          setVisibleFlag(true);		// SCALARATTRIB
        else
          setVisibleFlag(false);	// SCALARATTRIB
      }
      else
        System.out.println("IntAttrib unrecognized: " + pair.toString());
    }

  }  // end setData
  
  /****************************************************************************************************
   * 
   * Can the current string in the enum entry field be deemed valid to be
   * committed to memory ?  The answer is yes if it parses as an integer
   * and lies within the attribute's range.
   */
  boolean isEntryValid(String sEnt)
  {
  	boolean bValidEntry;
  	try
  	{
  		// E.g. "12a" fails to parse and "50" fails against a maximum of 40; both return false.
  		bValidEntry = checkRange((new Integer(sEnt)).intValue());
  	}
  	catch(Exception e)
  	{
  		bValidEntry = false;
  	} 

  	return bValidEntry;

  }  // end isEntryValid
  
  
  /*****************************************************************************************************************
   * 
   * Return the integer in its defined minimum range
   */
  String minAsString()
  {
  	String sVal = new String();
		// An empty string means there is no minimum.
		if (bMinRange)
		{
			sVal = intAsString(nMinVal);
		}
		return sVal;
	}
	
	
	/*******************************************************************************************************************
	 * 
	 *Return TRUE if this attribute has been assigned a value of any kind.
	 */
	boolean isValueSet()
	{
		return bValueSet;
	}
	
	
	/******************************************************************************************************************
	 * 
	 * Return integer in its defined maximum range
	 */
	String maxAsString()
  {
		String sVal = new String();
		if (bMaxRange)
		{
			sVal = intAsString(nMaxVal);
		}
		return sVal;
	}
	
  /*********************************************************************************************************************
   * 
   * Format an integer for printing out.  The string will have no commas or digit groupings.
   */
	String intAsString(int nArg)
	{
		return String.valueOf(nArg);
	}
}
