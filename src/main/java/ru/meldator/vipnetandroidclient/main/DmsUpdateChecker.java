/*
 * A static holder for a logger, a C_2 Boolean starting at false and an e_2 instance; the private
 * constructor leaves INSTANCE as the only instance.
 */
package ru.meldator.vipnetandroidclient.main;

import P3.e_2;

import androidx.annotation.Keep;
import androidx.lifecycle.C_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public final class DmsUpdateChecker {

    public static final DmsUpdateChecker INSTANCE = new DmsUpdateChecker();

    private static final Logger L = LoggerFactory.getLogger(DmsUpdateChecker.class.getSimpleName());


    private static final C_2<Boolean> isDMSUpdatePending = new C_2<>(false);

    private static final e_2 publishRelay = new e_2();



    private DmsUpdateChecker(){}


}
