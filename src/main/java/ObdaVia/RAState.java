/*
 * Keeps a process-wide list of saved UI snapshots, each keyed by the state ID string that RAPdl
 * reports. A snapshot holds the active attribute's name and the vertical scroll positions of the
 * configuration and selection panes. saveState replaces any earlier snapshot with the same ID, and
 * restoreState reapplies one only when a snapshot with the current ID exists.
 */
package ObdaVia;

import java.io.PrintStream;
import java.util.Vector;

public class RAState
{

	/**
	 * Only saveState adds to this list, and it removes first, so each ID appears at most once.
	 */
	private static Vector vStates = new Vector();

	String sStateID = new String();
	String sActiveAttr = new String();
	int nConfigYPos = 0;
	int nSelectYPos = 0;

	
	public static void saveState(RAPdl theApp)
	{
		RAState.removeState(theApp);
		RAState newState = new RAState();
		newState.sStateID = theApp.getStateID();
		if (theApp.activeAttr != null)
			newState.sActiveAttr = theApp.activeAttr.getName();
		newState.nConfigYPos = theApp.cfgScrollPane.getScrollPosition().y;
		newState.nSelectYPos = theApp.selectScrollPane.getScrollPosition().y;
		RAState.vStates.addElement(newState);
	}
		
	static RAState getState(String sStateID)
	{
		RAState ret = null;
		int nStates = RAState.vStates.size();
		for (int i = 0; i < nStates; i++)
		{
			RAState tmp = (RAState)RAState.vStates.elementAt(i);
			// The IDs must match exactly, including case, since compareTo returns 0 only for equal
			// strings.
			if (tmp.sStateID.compareTo(sStateID) == 0)
			{
				return tmp;
			}
		}
		return ret;
	}
		
	static void removeState(RAPdl theApp)
	{	
		RAState removeIt = RAState.getState(theApp.getStateID());
		if (removeIt != null)
		{
			RAState.vStates.removeElement(removeIt);
		}
	}

	public static void restoreState(RAPdl theApp)
	{
		RAState retState = RAState.getState(theApp.getStateID());
		if (retState != null)
		{
			theApp.setActiveAttrByName(retState.sActiveAttr);
			// Only the y positions are stored, so each pane is always restored to x = 0.
			theApp.cfgScrollPane.setScrollPosition(0,retState.nConfigYPos);
			theApp.selectScrollPane.setScrollPosition(0,retState.nSelectYPos);
		}
	}
	
	static void reportStates(String sText)
	{
		int nStates = RAState.vStates.size();
		System.out.println(sText);
		System.out.println("States saved: " + String.valueOf(nStates));
		System.out.println("");
		for (int i = 0; i < nStates; i++)
		{
			RAState tmp = (RAState)RAState.vStates.elementAt(i);
			System.out.println("StateID: " + tmp.sStateID);
			System.out.println("ActiveAttr: " + tmp.sActiveAttr);
			System.out.println("ConfigYpos: " + String.valueOf(tmp.nConfigYPos));
			System.out.println("SelectYpos: " + String.valueOf(tmp.nSelectYPos));
			System.out.println("");
		}
	}

}
