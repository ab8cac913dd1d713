/*
 * Builds form-encoded command strings for validate, select or unselect, set value, set quantity,
 * reset and init, sends them through RAPdl.DoCommand, and parses the text reply. A reply is split
 * into "[header]" groups and into ungrouped key/value pairs. doCommand appends to stGrps and
 * keyValPairs without clearing them, so results from several calls on one instance accumulate.
 * updateConfig then hands the ungrouped pairs to the configuration, and hands each group to a
 * group, attribute or enum chosen by the dot-separated header path. numStateGrps, getGroupAt and
 * updateConfig see no groups until some exchange has succeeded.
 */
package ObdaVia;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public class RAStateExchange
{

	/**
	 * Set by the first reply with no malformed header and not cleared afterwards.
	 */
	boolean bExchangeOK = false;
	boolean bBadInput = false;
	String sMsg = new String();
	/**
	 * One StateGroup per "[...]" header line, in reply order.
	 */
	Vector stGrps = new Vector();
	/**
	 * Pairs that arrive before any header line.
	 */
	Vector keyValPairs = new Vector();
	boolean bTest = false;
	private RAPdl theApp;
	
	boolean setEnumQty(String sEnumName, String sValue)
	{
		String sCmd = getExchangeStrForSetQty(sEnumName,sValue);
		return this.doCommand(sCmd);
	}
	
	public boolean ExchangeOK()
	{
		return(bExchangeOK);
	}

	boolean toggleEnum(RAEnum theEnum)
	{
		// The command depends on the enum's current state: a selected enum is sent "unselect",
		// otherwise "select".
		String sCmd = this.getExchangeStrForEnumToggle(theEnum);
		return this.doCommand(sCmd);
	}

	RAStateExchange(RAPdl theApp)
	{
		this.theApp = theApp;
	}
	
	boolean doValidate(String sPID)
	{
		String sCmd = this.getExchangeStrForValidate(sPID);
		return this.doCommand(sCmd);
	}
	
	/**
	 * The PID is uppercased, trimmed and URL-encoded, so " ab1 " gives "cmd=validate&PID=AB1".
	 */
	String getExchangeStrForValidate(String sPID)
	{
		sPID = sPID.toUpperCase();
		sPID = sPID.trim();
		return("cmd=validate&PID="+URLEncoder.encode(sPID, StandardCharsets.UTF_8));
	}

	boolean setAttrValue(String sName, String sValue)
	{
		String sCmd = this.getExchangeStrForSetValue(sName,sValue);
		return this.doCommand(sCmd);
	}

	/**
	 * Returns true only when a reader came back and no malformed header was seen in its reply.
	 * bExchangeOK is set on success and never cleared here. On IOException it returns false and
	 * sMsg holds the message.
	 */
	boolean doCommand(String sCmd)
	{
		boolean bRet = false;
		bBadInput = false;
		StateGroup tmpGrp = null;
		String tmpStr = new String();
		try
		{
			BufferedReader inStrm;
			// A null reader skips all parsing, so the result stays false.
			inStrm = theApp.DoCommand(sCmd);
			if (inStrm != null)
			{
				// Lines are "[group.key]" headers or "key=value" pairs; a closing tag ends the data
				while ((tmpStr = inStrm.readLine()) != null)
				{
					tmpStr = tmpStr.trim();
					int nStrLen = tmpStr.length();
					if (nStrLen > 0)
					{
						// Lines starting with '<' are ignored unless the second character is '/',
						// as in "</body>", which ends reading.
						if (tmpStr.charAt(0) == '<')
						{
							if (tmpStr.charAt(1) == '/')
							{
								break;
							}
						}
						else if (tmpStr.charAt(0) == '[')
						{
							if (tmpStr.charAt(nStrLen-1) == ']')
							{
								// "[a.b]" gives the header key "a.b".
								String sGrp = tmpStr.substring(1,nStrLen-1);
								tmpGrp = new StateGroup(sGrp);
								this.stGrps.addElement(tmpGrp);
							}
							else
							{
								bBadInput = true;
								this.sMsg = "Malformed Header Key: ";
								this.sMsg = this.sMsg.concat(tmpStr);
								System.out.println(this.sMsg);
								break;
							}
						}
						else
						{
							// After the first header, every pair line goes to the most recent
							// group.
							if (tmpGrp != null)
							{
								tmpGrp.addKeyValFromString(tmpStr);
							}
							else
							{
								KeyValPair pair = this.getKeyValPair(tmpStr);
								if (pair != null)
								{
									keyValPairs.addElement(pair);
								}
							}
						}
					}
				}
				inStrm.close();
				// A malformed header leaves the result false, but groups and pairs parsed before
				// it stay in the vectors.
				if (bBadInput != true)
				{
					bRet = true;
					bExchangeOK = true;
				}
			}
		}
		catch (IOException ex1)
		{
			this.sMsg = "IOException reading from exchange URL";
			System.out.println(this.sMsg);
		}
		return(bRet);
	}

	String getExchangeStrForSetValue(String sName, String sValue)
	{
		// The value is URL-encoded, e.g. "cmd=setVal&tar=Color&val=Dark+Red".
		return("cmd="+"setVal"+"&tar="+sName+"&val="+URLEncoder.encode(sValue, StandardCharsets.UTF_8));
	}

	/**
	 * Drops the backslash from each \" so that say \"hi\" becomes say "hi"; the search restarts
	 * from the beginning after each removal.
	 */
	String cleanString(String sIn)
	{
		String sTmpStr = sIn;
		int nEscPos = sTmpStr.indexOf("\\\"");
		while (nEscPos > -1)
		{
			sTmpStr = sTmpStr.substring(0,nEscPos).concat(sTmpStr.substring(nEscPos+1));
			nEscPos = sTmpStr.indexOf("\\\"");
		}
		return(sTmpStr);
	}

	String getExchangeStrForEnumToggle(RAEnum theEnum)
	{
		String sCmd;
		if (theEnum.isSelected())
			sCmd = "unselect";
		else
			sCmd = "select";
		return("cmd="+ sCmd +"&tar="+theEnum.getName());
	}

	KeyValPair getKeyValPair(String sStr)
	{
		KeyValPair retPair = null;
		// Splits at the first '=', so ` name = "A\"B" ` gives the key name and the value A"B: the
		// outer quotes are stripped, then cleanString removes the backslash.
		int nPos = sStr.indexOf('=');
		if (nPos > -1)
		{
			String sKey = sStr.substring(0,nPos).trim();
			String sVal = sStr.substring(nPos+1).trim();
			int nVallen = sVal.length();
			if (nVallen > 0)
			{
				if ((sVal.charAt(0) == '\"') && (sVal.charAt(nVallen-1) == '\"'))
					sVal = sVal.substring(1,nVallen-1);
				sVal = cleanString(sVal);
			}
			// Both "key=" and key="" produce a pair with no value.
			boolean bHasValue = (sVal.length() > 0);
			retPair = new KeyValPair(sKey,sVal,bHasValue);
		}
		else
		{
			// A line with no '=' is logged and yields null, so the callers drop it.
			String sBadMsg = "Bad Input: ".concat(sStr);
			System.out.println(sBadMsg);
		}
	return(retPair);
	}

	class KeyValPair
	{
		String sKey = new String();
		String sValue = new String();
		boolean bPairHasValue = false;
		
		public String toString()
		{
			return("Key:"+this.sKey+", Value:"+this.sValue);
		}
		
		KeyValPair(String sKey, String sValue, boolean bPairHasValue)
		{
			this.sKey = sKey;
			this.sValue = sValue;
			this.bPairHasValue = bPairHasValue;
		}
	}

	public String GetLastMessage()
	{
		return(this.sMsg);
	}

	/**
	 * Holds a header path and the pairs listed under it; as an inner class it parses them with the
	 * enclosing getKeyValPair.
	 */
	public class StateGroup
	{
		String sHeaderKey = new String();
		Vector keyValPairs = new Vector();

		StateGroup(String sKey)
		{
			this.sHeaderKey = sKey;
		}
		
		void addKeyValFromString(String sInput)
		{
			KeyValPair pair = getKeyValPair(sInput);
			if (pair != null)
			{
				keyValPairs.addElement(pair);
			}
		}
		
		String getHeaderKey()
		{
			return(this.sHeaderKey);
		}
	}

	public int numStateGrps()
	{
		int retval = 0;
		if (ExchangeOK())
		{
			retval = stGrps.size();
		}
		return(retval);
	}
	
	public StateGroup getGroupAt(int nIndex)
	{
		// Returns null for an index at or past the group count, which includes every index before
		// a successful exchange.
		if (numStateGrps()>nIndex)
			return((StateGroup)stGrps.elementAt(nIndex));
		return(null);
	}

	String getInitExchangeStr()
	{
		return("cmd=init");
	}

	boolean doReset()
	{
		String sCmd = this.getExchangeStrForReset();
		return this.doCommand(sCmd);
	}

	boolean initialLoad()
	{
		String sCmd = this.getInitExchangeStr();
		// leaveDocBaseCrumb runs before the init command is sent.
		this.theApp.leaveDocBaseCrumb();
		return this.doCommand(sCmd);
	}

	/**
	 * Unlike setVal, the quantity is sent without URL encoding.
	 */
	String getExchangeStrForSetQty(String sName, String sQty)
	{
		return("cmd=setQty&tar="+sName+"&val="+sQty);
	}

	String getExchangeStrForReset()
	{
		return("cmd=reset");
	}

	void updateConfig(RAConfiguration cfg)
	{
		if (ExchangeOK())
		{
			// Ungrouped pairs go to the configuration before any group is applied.
			cfg.setData(keyValPairs);
			int stGrpSize = numStateGrps();
			for (int i=0;i<stGrpSize;i++)
			{
				StateGroup sGrp = getGroupAt(i);
				String sHdrKey = sGrp.getHeaderKey();
				// The number of parts picks the target when the first part equals RAConst.progGrp:
				// two parts set a group, three an attribute, four an enum, so "p.g.a.e" reaches
				// enum e of attribute a in group g. One part logs "Non-PG key", and more than four
				// logs a bad key.
				Vector keys = theApp.breakString(sHdrKey,'.');
				int nKeys = keys.size();
				switch(nKeys)
				{
					default:
					{
						System.out.println("Bad key read in updateConfig");
						break;
					}
					case 1: case 2: case 3: case 4:
					{
						String sKey1 = (String)keys.elementAt(0);
						if (sKey1.compareTo(RAConst.progGrp)==0)
						{
							if (nKeys >= 2)
							{
								String sKey2 = (String)keys.elementAt(1);
								RAAttribGrp agrp = cfg.getGroupForName(sKey2);
								if (nKeys >= 3)
								{
									String sKey3 = (String)keys.elementAt(2);
									RAAttribute attr = agrp.getAttribForName(sKey3,sGrp.keyValPairs);
									if (nKeys >= 4)
									{
										String sKey4 = (String) keys.elementAt(3);
										RAEnum aenum = attr.getEnumForName(sKey4);
										aenum.setData(sGrp.keyValPairs);
									}
									else
									{
										attr.setData(sGrp.keyValPairs);
									}
								}
								else
								{
									agrp.setData(sGrp.keyValPairs);
								}
							}
							else
							{
								System.out.println("Non-PG key in updateConfig");
							}
						}
						else
						{
							System.out.println("Unrecognized key in updateConfig");
						}
						break;
					}
				}
			}
			// Problems are reported once, after all groups have been applied.
			cfg.reportProblems();
		}
		else
		{
			System.out.println("ExchangeOK false in updateConfig");
		}
	}

}
