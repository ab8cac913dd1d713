/*
 * Java binding for the COM class behind IRAISEObjRegistry, whose three native methods are the
 * registry calls. iid matches the interface's identifier, and clsid identifies this class.
 */
package pdl;

import com.ms.com._Guid;

public class RAISEObjRegistry implements com.ms.com.IUnknown, com.ms.com.NoAutoScripting, IRAISEObjRegistry {
	public native int RegisterObject(String jpName, com.ms.com.IUnknown ipObject);
	public native int UnRegisterObject(String jpName);
	public native com.ms.com.IUnknown GetObject(String jpName);

	//IID_IRAISEObjRegistry
	public static final _Guid iid = new _Guid(0x83337B61, (short)0x66E9, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);

	//CLSID_RAISEObjRegistry
	public static final _Guid clsid = new _Guid(0x83337B62, (short)0x66E9, (short)0x11D5, (byte)0xB7, (byte)0x9C, (byte)0x00, (byte)0xA0, (byte)0xCC, (byte)0x33, (byte)0x49, (byte)0xCC);

}
