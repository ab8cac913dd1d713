package ObdaVia;

import java.awt.Dimension;
import java.awt.Image;
import java.io.BufferedReader;

/**
 * Interface for functions that an intermediary object must
 * implement to reside between the PDL and its browser container.
 */
public interface RAIntermediary
{

	// make window act as an output device for PDL developemnt
	void trace(String m);

	// store and retrieve internal state
	String getStateID();
	/**
	 * saveState, restoreState and clearState act on internal state that getStateID identifies.
	 */
	void saveState();
	void restoreState();
	void clearState();
	
	// display a line of text somewhere
	void displayStatusMsg(String m);
	
	// indicate if the environment is Microsoft VM
	boolean isMicrosoftVM();
	
	// return the PDL component
	RAPdl getPDLComponent();
	
	// indicate if we should preload and display active photos
	boolean showActivePhotos();
	
	// give back the pixels required for the validation/results panel
	int getValPanelHeight();
	
	// indicate if we should show the price on the result
	boolean showPrice();

	// tell the browser to show the doc base as a crumb
	void leaveDocBaseCrumb();

	// return whatever size was put into the intermediary
	Dimension getAlternateSize();
	/**
	 * getAlternateSize returns whatever was last passed here.
	 */
	void setAlternateSize(Dimension d);

	// function to execute a client-server command
	BufferedReader doCommand(String sCommand);
	
	// indicates that the PDL is fully loaded
	void pdlLoadComplete();
	
	// image load based on a relative URL
	Image getImageCodeRelative(String relativeURL);
	
	// image load based on a relative URL, but in the doc space, not the code space
	Image getImageDocRelative(String relativeURL);
	
	// based on external jump, such as from a help file or a manual
	void doExternalJump(String sJump);
	
	// get the default photo name specified by the intermediary's invocation
	// (given by a parameter or elsewhere)
	String getDefaultPhoto();

}
