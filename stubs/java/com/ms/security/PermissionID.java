// Stands in for the Microsoft VM's com.ms.security.PermissionID: the named permission SYSTEM.
package com.ms.security;

public final class PermissionID
{
  public static final PermissionID SYSTEM = new PermissionID("SYSTEM");

  String m_sName;

  private PermissionID(String sName)
  {
    m_sName = sName;
  }
}
