/*
 * Relays every mouse click to buttonLP_mouseClicked on the SearchGUI fixed at construction; other
 * mouse events stay unhandled no-ops.
 */
package searchtool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SearchGUI_buttonLP_mouseAdapter extends MouseAdapter {
	SearchGUI adaptee;

	SearchGUI_buttonLP_mouseAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.buttonLP_mouseClicked(e);
	}
}
