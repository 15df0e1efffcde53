/*
 * Passes every item state change of its source, in either direction, to
 * jRadioButton4_itemStateChanged on the SearchGUI given at construction.
 */
package searchtool;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchGUI_jRadioButton4_itemAdapter implements ItemListener {
	SearchGUI adaptee;

	SearchGUI_jRadioButton4_itemAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.jRadioButton4_itemStateChanged(e);
	}
}
