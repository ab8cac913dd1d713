/*
 * A text-valued attribute that takes its display text, units, value, read-only flag and visibility
 * from key/value pairs. It treats any non-empty value as set and accepts every entry.
 */
package ObdaVia;

import java.util.Vector;

public class RAStringAttrib extends RAScalarAttrib
{
	
	String getDisplayValue()
	{
		// An empty value is shown as the "<no value>" placeholder.
		if (!this.isValueSet())
			return(new String("<no value>"));
		else
			return(this.sValue);
	}

	String valueAsString()
	{
		return(this.sValue);
	}
	
	private String sUnits=new String();
	private String sValue=new String();
	
	RAStringAttrib(RAPdl theApp, String sName)
	{
		super(theApp,sName);
	}

	int getFieldWidth()
	{
		return(30);
	}

	String getInstruction()
	{
		return(new String("Please enter a value"));
	}
	
	void setData(Vector inData)
	{
		int dataLen = inData.size();
		for (int i=0;i<dataLen;i++)
		{
			RAStateExchange.KeyValPair tmpKVP = (RAStateExchange.KeyValPair)inData.elementAt(i);
			if (tmpKVP.sKey.compareTo(RAConst.dspTxt)==0)
			{
				setDisplayText(tmpKVP.sValue);
			}
			else if (tmpKVP.sKey.compareTo(RAConst.units)==0)
			{
				this.sUnits = tmpKVP.sValue;
			}
			else if (tmpKVP.sKey.compareTo(RAConst.value)==0)
			{
				this.sValue = tmpKVP.sValue;
			}
			else if (tmpKVP.sKey.compareTo(RAConst.UIStyle)==0)
			{
				// UI style is accepted but not used for string attributes
			}
			else if (tmpKVP.sKey.compareTo(RAConst.RO)==0)
			{
				// The flag is true only when the value equals RAConst.y exactly; any other value
				// clears it.
				if (tmpKVP.sValue.compareTo(RAConst.y)==0)
				{
					this.bReadOnly = true;
				}
				else
				{
					this.bReadOnly = false;
				}
			}
			else if (tmpKVP.sKey.compareTo(RAConst.visible)==0)
			{
				if (tmpKVP.sValue.compareTo(RAConst.y)==0)
				{
					this.setVisibleFlag(true);
				}
				else
				{
					this.setVisibleFlag(false);
				}
			}
			else
			{
				// Unknown keys are logged and skipped, so later pairs are still applied.
				System.out.println("StringAttrib unrecognized: "+tmpKVP.toString());
			}
		}
	}

	boolean isEntryValid(String sEnt)
	{
		// Every entry is accepted, because string attributes have no format to check.
		return(true);
	}
	
	boolean isValueSet()
	{
		if (this.sValue.length() > 0)
		{
			return(true);
		}
		return(false);
	}
}
