// Stands in for the desktop program's COM object registry: objects kept by name for pdl.RAISEObjRegistry.
package host;

import com.ms.com.IUnknown;

import java.util.HashMap;

public class ObjectRegistry
{
  private static HashMap<String, IUnknown> objects = new HashMap<String, IUnknown>();

  public static synchronized void register(String sName, IUnknown obj)
  {
    objects.put(sName, obj);
  }

  // Called by the COM bridge (stubs/native/combridge.c); null for a name nobody registered.
  public static synchronized IUnknown lookup(String sName)
  {
    return objects.get(sName);
  }
}
