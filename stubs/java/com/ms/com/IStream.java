// Stands in for the Microsoft VM's com.ms.com.IStream: a COM byte stream, here with one read method.
package com.ms.com;

public interface IStream extends IUnknown
{
  // Copies up to nLen bytes into buf at nOff; returns how many, or -1 at the end of the stream.
  int read(byte[] buf, int nOff, int nLen);
}
