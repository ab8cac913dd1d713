/*
 * Declares a COM interface that saves, reads and clears named context strings, runs a text command
 * and opens a modal dialog under an owner object; iid identifies it.
 */
package pdl;

import com.ms.com._Guid;

public interface IDTConfigUI extends com.ms.com.IUnknown {
	public String GetContextString(String jpString);
	public void RemoveAllContextVars();
	public com.ms.com.IUnknown XCommand(String jpCommand);
	public void SaveContextString(String jpString, String jpString2);
	public int DoModal(com.ms.com.IUnknown ipOwner, int iReserved);

	//IID_IDTConfigUI
	public static final _Guid iid = new _Guid(0x3A19C720, (short)0x6637, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);
}
