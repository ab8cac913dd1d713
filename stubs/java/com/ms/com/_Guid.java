// Stands in for the Microsoft VM's com.ms.com._Guid: a COM GUID held as its eleven fields.
package com.ms.com;

public final class _Guid
{
  int     m_nData1;
  short   m_nData2;
  short   m_nData3;
  byte[]  m_bData4;

  public _Guid(int n1, short n2, short n3, byte b0, byte b1, byte b2, byte b3,
               byte b4, byte b5, byte b6, byte b7)
  {
    m_nData1 = n1;
    m_nData2 = n2;
    m_nData3 = n3;
    m_bData4 = new byte[] { b0, b1, b2, b3, b4, b5, b6, b7 };
  }
}
