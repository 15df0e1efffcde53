/*
 * Sends every mouse click to buttonText_mouseClicked on the stored SearchGUI; presses, releases
 * and moves fall to MouseAdapter's empty defaults.
 */
package searchtool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SearchGUI_buttonText_mouseAdapter extends MouseAdapter {
	SearchGUI adaptee;

	SearchGUI_buttonText_mouseAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.buttonText_mouseClicked(e);
	}
}
