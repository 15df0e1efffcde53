/*
 * Passes each mouse click straight to buttonSimpleSearch_mouseClicked of the SearchGUI it was
 * built with; remaining mouse callbacks do nothing.
 */
package searchtool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SearchGUI_buttonSimpleSearch_mouseAdapter extends MouseAdapter {
	SearchGUI adaptee;

	SearchGUI_buttonSimpleSearch_mouseAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.buttonSimpleSearch_mouseClicked(e);
	}
}
