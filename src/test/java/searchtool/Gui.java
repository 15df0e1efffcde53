package searchtool;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Test helper: starts the window of SearchGUI.main, clicks its buttons, fills its file choosers
 * and answers the dialogs of a run.
 */
class Gui {
	static final File KORPUS = new File("src/test/resources/korpus").getAbsoluteFile();
	static final File ABEND = new File(KORPUS, "Plauder/Abend/abend.xml");

	/** Messages of every dialog answered so far. */
	static final List<String> dialogs = Collections.synchronizedList(new ArrayList<String>());
	/** The answer every dialog gets. */
	static volatile Object answer = Integer.valueOf(JOptionPane.NO_OPTION);
	/** While set, dialogs stay open. */
	static volatile boolean hold;
	/** The dialog seen at the last tick. */
	static JOptionPane seen;

	static {
		// A dialog is answered at its second tick, once its componentShown, which resets its
		// value, has been handled.
		new Timer(20, e -> {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = find(w, JOptionPane.class);
				if (!hold && w.isShowing() && pane != null) {
					if (pane == seen) {
						dialogs.add(String.valueOf(pane.getMessage()));
						pane.setValue(answer);
					}
					seen = pane;
				}
			}
		}).start();
	}

	static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	static <T> T await(Callable<T> found) throws Exception {
		for (int i = 0; i < 1000; i++) {
			T t = found.call();
			if (t != null && !Boolean.FALSE.equals(t))
				return t;
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** SearchGUI.main, and the window it shows. */
	static SearchGUI start() throws Exception {
		List<Frame> before = java.util.Arrays.asList(Frame.getFrames());
		SearchGUI.main(new String[0]);
		return await(() -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof SearchGUI && f.isShowing() && !before.contains(f))
					return (SearchGUI) f;
			return null;
		});
	}

	static MouseEvent click(JButton button) {
		return new MouseEvent(button, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false);
	}

	/** Clicks a run button and waits until its run has ended. */
	static void run(JButton button) throws Exception {
		Thread before = SearchGUI.thread;
		onEdt(() -> button.dispatchEvent(click(button)));
		if (SearchGUI.thread != before)
			SearchGUI.thread.join(60000);
	}

	/** Clicks a "Wählen" button; picks the file, or cancels inside the folder when file is null. */
	static void choose(JButton button, File folder, File file) throws Exception {
		SwingUtilities.invokeLater(() -> button.dispatchEvent(click(button)));
		JFileChooser fc = await(() -> {
			for (Window w : Window.getWindows()) {
				JFileChooser chooser = find(w, JFileChooser.class);
				if (w.isShowing() && chooser != null)
					return chooser;
			}
			return null;
		});
		onEdt(() -> {
			fc.setCurrentDirectory(folder);
			if (file != null) {
				fc.setSelectedFile(file);
				fc.approveSelection();
			} else {
				fc.cancelSelection();
			}
		});
		onEdt(() -> { });
	}

	/** The file's text with its line breaks removed. */
	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath())).replace(System.lineSeparator(), "");
	}
}
