/*
 * Sends each item event, for selection and deselection alike, to jRadioButton2_itemStateChanged on
 * the stored SearchGUIIntern; the handler must tell the two apart.
 */
package searchtool;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchGUIIntern_jRadioButton2_itemAdapter implements ItemListener {
	SearchGUIIntern adaptee;

	SearchGUIIntern_jRadioButton2_itemAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.jRadioButton2_itemStateChanged(e);
	}
}
