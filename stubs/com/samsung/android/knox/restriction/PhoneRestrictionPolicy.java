// Stand-in for the Samsung Knox SDK
// (com.samsung.android.knox.restriction.PhoneRestrictionPolicy), which cannot be had. Keeps the
// incoming/outgoing call restriction patterns it is given (null when none) and answers them back.
package com.samsung.android.knox.restriction;

public class PhoneRestrictionPolicy {
    private String incomingCallRestriction;
    private String outgoingCallRestriction;

    public synchronized boolean setIncomingCallRestriction(String pattern) {
        incomingCallRestriction = pattern;
        return true;
    }

    public synchronized boolean removeIncomingCallRestriction() {
        incomingCallRestriction = null;
        return true;
    }

    public synchronized String getIncomingCallRestriction(boolean allAdmins) {
        return incomingCallRestriction;
    }

    public synchronized boolean setOutgoingCallRestriction(String pattern) {
        outgoingCallRestriction = pattern;
        return true;
    }

    public synchronized boolean removeOutgoingCallRestriction() {
        outgoingCallRestriction = null;
        return true;
    }

    public synchronized String getOutgoingCallRestriction(boolean allAdmins) {
        return outgoingCallRestriction;
    }
}
