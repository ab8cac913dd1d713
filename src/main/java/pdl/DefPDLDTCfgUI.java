/*
 * Java binding for a COM class whose IDTConfigUI methods are all native, so each call is carried
 * out outside Java code. clsid identifies this class, and iid identifies the interface it
 * implements, with the same value as IDTConfigUI.iid.
 */
package pdl;

import com.ms.com._Guid;

public class DefPDLDTCfgUI implements com.ms.com.IUnknown, com.ms.com.NoAutoScripting, IDTConfigUI {
	public native String GetContextString(String jpString);
	public native void RemoveAllContextVars();
	public native com.ms.com.IUnknown XCommand(String jpCommand);
	public native void SaveContextString(String jpString, String jpString2);
	public native int DoModal(com.ms.com.IUnknown ipOwner, int iReserved);

	//CLSID_DefPDLDTCfgUI
	public static final _Guid clsid = new _Guid(0x3A19C721, (short)0x6637, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);

	//IID_IDTConfigUI
	public static final _Guid iid = new _Guid(0x3A19C720, (short)0x6637, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);
}
