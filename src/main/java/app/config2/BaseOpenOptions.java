package app.config2;

import app.database.DbUtils;

import java.nio.file.OpenOption;

import org.apache.commons.io.file.PathUtils;

/**
 * Abstract with no members of its own; it adds only the class-load side effect below.
 */
public abstract class BaseOpenOptions extends DbUtils {

	static {
		// Loads the shared default open options together with this class.
		OpenOption[] options = PathUtils.EMPTY_OPEN_OPTION_ARRAY;
	}

}
