package searchtool;

import java.io.IOException;

/**
 * Öffnet eine Datei oder URL im Browser des Systems.
 */
public class BrowserControl {

	/**
	 * Startet den Öffner der Plattform: unter Windows rundll32, sonst xdg-open. Scheitert der
	 * Start, wird der Fehler nur ausgegeben.
	 */
	static void displayURL(String url) {
		String[] cmd;
		if (System.getProperty("os.name").startsWith("Windows")) {
			cmd = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
		} else {
			cmd = new String[] {"xdg-open", url};
		}
		try {
			Runtime.getRuntime().exec(cmd);
		} catch (IOException e) {
			System.out.println("Der Browser konnte nicht gestartet werden: " + url);
			e.printStackTrace();
		}
	}
}
