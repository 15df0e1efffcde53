/*
 * Relays every mouse click to buttonLP_mouseClicked on the SearchGUIIntern fixed at construction;
 * all other mouse callbacks keep MouseAdapter's empty bodies.
 */
package searchtool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SearchGUIIntern_buttonLP_mouseAdapter extends MouseAdapter {
	SearchGUIIntern adaptee;

	SearchGUIIntern_buttonLP_mouseAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.buttonLP_mouseClicked(e);
	}
}
