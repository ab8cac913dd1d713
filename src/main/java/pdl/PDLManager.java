/*
 * Java binding whose native FlushCache implements IPDLManager; iid matches the interface's
 * identifier, and clsid identifies the class.
 */
package pdl;

import com.ms.com._Guid;

public class PDLManager implements com.ms.com.IUnknown, com.ms.com.NoAutoScripting, IPDLManager {
	public native int FlushCache();

	//IID_IPDLManager
	public static final _Guid iid = new _Guid(0xF02F8151, (short)0x5B64, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);

	//CLSID_PDLManager
	public static final _Guid clsid = new _Guid(0xF02F8152, (short)0x5B64, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);

}
