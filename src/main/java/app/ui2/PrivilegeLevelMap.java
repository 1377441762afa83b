package app.ui2;

import ru.meldator.caltalio.dst.ap.PrivilegeLevel;

/* Ordinal lookup table for switches over PrivilegeLevel. */
public abstract class PrivilegeLevelMap {
	/**
	 * Sized to the number of PrivilegeLevel constants; slots for constants not listed below stay
	 * 0.
	 */
	public static final int[] $SwitchMap$ru$meldator$caltalio$dst$ap$PrivilegeLevel = new int[PrivilegeLevel.values().length];

	static {
		// Each assignment has its own try, so a missing constant leaves its slot at 0 and the rest
		// still load; if MEDIUM's ordinal is 1, slot 1 holds 2.
		try {
			$SwitchMap$ru$meldator$caltalio$dst$ap$PrivilegeLevel[PrivilegeLevel.MIN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ru$meldator$caltalio$dst$ap$PrivilegeLevel[PrivilegeLevel.MEDIUM.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ru$meldator$caltalio$dst$ap$PrivilegeLevel[PrivilegeLevel.MAXIMUM.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$ru$meldator$caltalio$dst$ap$PrivilegeLevel[PrivilegeLevel.SPECIAL.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}
