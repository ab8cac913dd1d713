/*
 * Declares a COM interface that registers, unregisters and looks up objects by string name,
 * returning int results for the first two and an IUnknown for lookup.
 */
package pdl;

import com.ms.com._Guid;

public interface IRAISEObjRegistry extends com.ms.com.IUnknown {
	public int RegisterObject(String jpName, com.ms.com.IUnknown ipObject);
	public int UnRegisterObject(String jpName);
	public com.ms.com.IUnknown GetObject(String jpName);

	//IID_IRAISEObjRegistry
	public static final _Guid iid = new _Guid(0x83337B61, (short)0x66E9, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);
}
