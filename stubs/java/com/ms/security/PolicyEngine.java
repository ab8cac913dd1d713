// Stands in for the Microsoft VM's com.ms.security.PolicyEngine: a stock JVM has no permission to assert.
package com.ms.security;

public class PolicyEngine
{
  public static void assertPermission(PermissionID id)
  {
  }
}
