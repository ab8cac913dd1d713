// Stands in for the Microsoft VM's com.ms.com.IUnknown: the marker every COM object carries.
package com.ms.com;

public interface IUnknown
{
}
