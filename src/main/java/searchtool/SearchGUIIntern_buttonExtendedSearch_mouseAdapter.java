/*
 * Hands each mouse click, with its event, to buttonExtendedSearch_mouseClicked on the stored
 * SearchGUIIntern; presses, releases and moves fall through to MouseAdapter's empty defaults.
 */
package searchtool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SearchGUIIntern_buttonExtendedSearch_mouseAdapter extends MouseAdapter {
	SearchGUIIntern adaptee;

	SearchGUIIntern_buttonExtendedSearch_mouseAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.buttonExtendedSearch_mouseClicked(e);
	}
}
