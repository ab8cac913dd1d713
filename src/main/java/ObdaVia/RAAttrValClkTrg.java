/*
 * Declares one callback that receives an RAEnum value when it is triggered.
 */
package ObdaVia;

public interface RAAttrValClkTrg
//================================
{

   abstract void onAttrValLblClick ( RAEnum val);

}
