/*
 * Static table from four-character error code strings to string resource ids, filled once when the
 * class loads. A code not listed gets null from get, so callers need a fallback for such codes.
 */
package app.ui2;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;

public abstract class ErrorCodeMap {
	public static final Logger LOG = LoggerFactory.getLogger(ErrorCodeMap.class);
	/**
	 * Raw HashMap with String keys and Integer values.
	 */
	public static final HashMap CODE_TO_RES_ID = new HashMap();

	static {
		CODE_TO_RES_ID.put("0017", Integer.valueOf(R.string.error_unknownFR));
		CODE_TO_RES_ID.put("004F", Integer.valueOf(R.string.error_filenameFR));
		CODE_TO_RES_ID.put("0065", Integer.valueOf(R.string.error_invalidFR));
		CODE_TO_RES_ID.put("009B", Integer.valueOf(R.string.error_macFR));
	}
}
