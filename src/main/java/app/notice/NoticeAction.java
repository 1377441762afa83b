/*
 * Defines one Function0 class whose behavior depends on the kind number given to the constructor;
 * the seven shared instances cover kinds 0 to 6. Kinds 3 and 4 produce the starting values behind
 * NoticeManager's two Lazy fields. Kind 1 enqueues upgrade work using NoticeManager.appContext().
 * Kind 0 hands a new ConfigProvider to another object. Kinds 2, 5 and 6 do nothing and return
 * Unit.
 */
package app.notice;

import androidx.lifecycle.C_2;

import auth.ui.ConfigProvider;

import b4.c_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.slf4j.Logger;

import ru.meldator.vipnetandroidclient.services.UpgradeSoftWork;

import w5.l;

public final class NoticeAction extends Lambda implements Function0 {
    public static final NoticeAction openNotices = new NoticeAction(0, 0);
    public static final NoticeAction showUpgrades = new NoticeAction(0, 1);
    public static final NoticeAction noOp = new NoticeAction(0, 2);
    public static final NoticeAction newLiveData = new NoticeAction(0, 3);
    public static final NoticeAction newArrayList = new NoticeAction(0, 4);
    public static final NoticeAction noOpFive = new NoticeAction(0, 5);
    public static final NoticeAction noOpSix = new NoticeAction(0, 6);
    /** The action a notice starts with (none): noOpSix under the name the status screen uses. */
    public static final NoticeAction NONE = noOpSix;
    public final int kind;

    /**
     * Each shared instance passes arity 0, which matches Function0's no-argument invoke.
     */
    public NoticeAction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        // A kind outside 0 to 6 matches no case and returns Unit, like the no-op kinds.
        switch (kind) {
            case 0: {
                c_2.c().i(new ConfigProvider());
                break;
            }
            case 1: {
                Logger locallogger = UpgradeSoftWork.logger;
                // The application context comes from NoticeManager rather than from a caller, so
                // invoke needs no arguments.
                UpgradeSoftWork.enqueue(NoticeManager.appContext(), "UpgradeSoftWork.SHOW_UPGRADES_ACTION");
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                // Kind 3 returns a C_2 (MutableLiveData) holding an empty list, not Unit. It seeds
                // NoticeManager.liveData.
                unit = new C_2(new ArrayList());
                break;
            }
            case 4: {
                // Returns at once instead of using the shared return. The result is a new empty
                // list, which NoticeManager.noticeList is built from.
                return new ArrayList(new ArrayList());
            }
            case 5: {
                break;
            }
            case 6: {
                break;
            }
        }
        return unit;
    }
}
