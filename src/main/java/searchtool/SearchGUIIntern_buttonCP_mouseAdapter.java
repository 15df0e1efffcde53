/*
 * Forwards each mouse click it receives, unchanged, to buttonCP_mouseClicked on the
 * SearchGUIIntern given at construction; other mouse events do nothing.
 */
package searchtool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SearchGUIIntern_buttonCP_mouseAdapter extends MouseAdapter {
	SearchGUIIntern adaptee;

	SearchGUIIntern_buttonCP_mouseAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.buttonCP_mouseClicked(e);
	}
}
