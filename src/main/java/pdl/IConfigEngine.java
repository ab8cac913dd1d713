/*
 * Declares a COM interface with an int-coded request and a command call that both take command
 * strings, plus a handle getter and an activity check, identified by iid.
 */
package pdl;

import com.ms.com._Guid;

public interface IConfigEngine extends com.ms.com.IUnknown {
	public int XRequest(int iWhat, String jpCommand);
	public com.ms.com.IUnknown XCommand(String jpCommand);
	public short GetHandle();
	public int IsActive();

	//IID_IPDLConfigEngine
	public static final _Guid iid = new _Guid(0x8626D903, (short)0x5BEC, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);
}
