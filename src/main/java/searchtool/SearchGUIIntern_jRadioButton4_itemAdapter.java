/*
 * Passes every item state change of its source, in either direction, to
 * jRadioButton4_itemStateChanged on the SearchGUIIntern set at construction.
 */
package searchtool;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchGUIIntern_jRadioButton4_itemAdapter implements ItemListener {
	SearchGUIIntern adaptee;

	SearchGUIIntern_jRadioButton4_itemAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.jRadioButton4_itemStateChanged(e);
	}
}
