/*
 * Forwards each item event, selecting or deselecting, to jCheckBox3_itemStateChanged on the stored
 * SearchGUI, which must check the state.
 */
package searchtool;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchGUI_jCheckBox3_itemAdapter implements ItemListener {
	SearchGUI adaptee;

	SearchGUI_jCheckBox3_itemAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.jCheckBox3_itemStateChanged(e);
	}
}
