package searchtool;

import java.io.File;
import java.util.Stack;
import java.util.Vector;

/**
 * Diese Klasse ist zuständig für die Suche nach XML-Dateien.
 *
 */
public class FileFinder {

	static String extension = ".xml";
	static Vector files;

	/** If 'start' is a file, it simply returns this file. 
	 * If 'start' is a directory, then all XML-files with the extension 
	 * specified after all subdirectories are searched.
	 */
	public FileFinder(String start) {
		String[] s;
		// files is static, so each new FileFinder clears the list that every instance and
		// getVector() share.
		files = new Vector();
		// Directories are popped from a stack, so the search goes depth-first; the file order
		// follows list(), which has no fixed order.
		Stack dirs = new Stack(); // directories still to be searched
		File startdir = new File(start);
		if (startdir.isDirectory()) {
			dirs.push(new File(start));
		}
		// A start file is kept even without the .xml extension; a path that doesn't exist leaves
		// the list empty.
		if (startdir.isFile()) {
			files.addElement(new File(start));
		}
		while(dirs.size()>0)
		{
			File dirFiles = (File) dirs.pop();
			s=dirFiles.list();
			// list() returns null for unreadable directories or on I/O errors; those are skipped.
			if (s!=null){
				for (int i= 0; i<s.length; i++)
				{
					File file = new File(dirFiles.getAbsolutePath() + File.separator + s[i]);
					if (file.isDirectory())
					dirs.push(file);
					else if (match(s[i], extension))
					files.addElement(file);
				}
			}
		}
	}
    
    public Vector getVector () {
    	return files;
    }
    
    /** matches the end of string s1 with string s2 */
    private static boolean match (String s1, String s2) {//s1 ends with s2 "extension"
    	// The length check keeps the substring index from going negative. The match ignores case,
    	// so "a.XML" matches ".xml".
    	if ((s1.length() >= s2.length()) && 
    		((s1.substring(s1.length() - s2.length(), s1.length())).equalsIgnoreCase (s2))) {
    		return true;
		}
		else
		{
			return false;
		}
    }
    
    public void print () {
    	int noFiles = files.size();
    	if (noFiles == 0) {
    		System.out.println ("Keine XML-Dateien gefunden.");
    		return;
    	}
    	System.out.print (noFiles + " Dateien gefunden:\n");
		for (int i = 0; i<noFiles; i++) {
			System.out.println (((File) files.elementAt(i)).getAbsolutePath());
		}
    }
    
}
