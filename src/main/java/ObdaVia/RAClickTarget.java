package ObdaVia;

/**
 * The interface for classes that can be clicked on.
 */

public interface RAClickTarget
{
	/**
	 * oClicked is the component that received the press. RAClkLabel passes itself, and
	 * RAConfigIcon's parent receives the icon.
	 */
	public void onClick(Object oClicked);
}
