/*
 * Holds a single static SLF4J logger named after this class.
 */
package app.policy2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class MdmLogHolder {

    public static final Logger logger = LoggerFactory.getLogger((Class<?>) MdmLogHolder.class);
}
