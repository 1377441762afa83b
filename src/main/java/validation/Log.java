package validation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The log of the YAML checks (an opened file tried as custom user YAML). */
public final class Log {
    private Log() {
    }

    public static final Logger LOGGER = LoggerFactory.getLogger("YamlValidation");
}
