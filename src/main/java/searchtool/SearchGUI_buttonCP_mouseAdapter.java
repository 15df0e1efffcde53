/*
 * Forwards each mouse click to buttonCP_mouseClicked on the SearchGUI given at construction; other
 * mouse events do nothing.
 */
package searchtool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SearchGUI_buttonCP_mouseAdapter extends MouseAdapter {
	SearchGUI adaptee;

	SearchGUI_buttonCP_mouseAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.buttonCP_mouseClicked(e);
	}
}
