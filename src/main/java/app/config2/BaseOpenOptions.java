package app.config2;

import app.database.DbUtils;
import app.io.PathDefaults;

import java.nio.file.OpenOption;

/**
 * Abstract with no members of its own; it adds only the class-load side effect below.
 */
public abstract class BaseOpenOptions extends DbUtils {

	static {
		// Loads the shared default open options together with this class.
		OpenOption[] options = PathDefaults.OPEN_OPTIONS;
	}

}
