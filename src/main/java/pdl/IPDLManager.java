/*
 * Declares a single-method COM interface, FlushCache, identified by iid.
 */
package pdl;

import com.ms.com._Guid;

public interface IPDLManager extends com.ms.com.IUnknown {
	public int FlushCache();

	//IID_IPDLManager
	public static final _Guid iid = new _Guid(0xF02F8151, (short)0x5B64, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);
}
