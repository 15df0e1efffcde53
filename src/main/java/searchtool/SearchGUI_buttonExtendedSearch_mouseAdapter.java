/*
 * Hands each mouse click, event included, to buttonExtendedSearch_mouseClicked on the stored
 * SearchGUI; other callbacks keep MouseAdapter's empty bodies.
 */
package searchtool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SearchGUI_buttonExtendedSearch_mouseAdapter extends MouseAdapter {
	SearchGUI adaptee;

	SearchGUI_buttonExtendedSearch_mouseAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.buttonExtendedSearch_mouseClicked(e);
	}
}
