// Stands in for the Microsoft VM's com.ms.activeX.ActiveXInputStream: an InputStream over an IStream.
package com.ms.activeX;

import com.ms.com.IStream;

import java.io.InputStream;

public class ActiveXInputStream extends InputStream
{
  IStream m_stream;

  public ActiveXInputStream(IStream stream)
  {
    m_stream = stream;
  }

  public int read()
  {
    byte[] b = new byte[1];
    int n = read(b, 0, 1);
    return (n == 1) ? (b[0] & 0xff) : -1;
  }

  public int read(byte[] buf, int nOff, int nLen)
  {
    return m_stream.read(buf, nOff, nLen);
  }
}
