/*
 * Waits 10 ms on its own thread, starts the intermediary's form if one exists, and then reports
 * load completion.
 */
package ObdaVia;

public class RAPdlLoader extends Thread
{

  RAIntermediary m_intermediary = null;
  
  public RAPdlLoader(RAIntermediary intermed)
  {
	  m_intermediary = intermed;
  }
  
  public void run()
  {

	  try
	  {
		  sleep(10);
	  }
	  
	  catch(InterruptedException iex)
	  {
	  }
	  
  if ( m_intermediary != null )
  {
    RAPdl theApp = m_intermediary.getPDLComponent();
    if ( theApp != null )
      theApp.start();
    m_intermediary.pdlLoadComplete();
  }
}




}
