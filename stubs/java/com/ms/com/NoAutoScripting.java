// Stands in for the Microsoft VM's com.ms.com.NoAutoScripting: a marker that keeps a class from scripting.
package com.ms.com;

public interface NoAutoScripting
{
}
