/*
 * Java binding for a COM class that implements IConfigEngine entirely through native methods. iid
 * has the same value as IConfigEngine.iid, and clsid identifies this class itself.
 */
package pdl;

import com.ms.com._Guid;

public class PDLConfigEngine implements com.ms.com.IUnknown, com.ms.com.NoAutoScripting, IConfigEngine {
	public native int XRequest(int iWhat, String jpCommand);
	public native com.ms.com.IUnknown XCommand(String jpCommand);
	public native short GetHandle();
	public native int IsActive();

	//IID_IPDLConfigEngine
	public static final _Guid iid = new _Guid(0x8626D903, (short)0x5BEC, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);

	//CLSID_PDLConfigEngine
	public static final _Guid clsid = new _Guid(0x8626D904, (short)0x5BEC, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);

}
